package dormerix.system;

public final class Platform
{
    // hands the host's keys and mouse to the game, once it is loaded
    public static void init()
    {
        Application.canvas.addKeyListener(Application.canvas);
        Application.canvas.addMouseListener(Application.canvas);
        Application.canvas.addMouseMotionListener(Application.canvas);
        Application.canvas.requestFocus();
    }
}
