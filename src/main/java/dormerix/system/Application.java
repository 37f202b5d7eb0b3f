/*
 * Entry point: puts the game canvas in an AWT frame, starts the game and drives it from the main
 * thread. Every 20 ms the loop updates and renders once while the canvas is displayed and not
 * suspended. The window listener suspends the canvas, requests a pause and pauses sound when
 * minimised, and undoes these on restore. Closing the window stops the loop, after which the game
 * shuts down and the process exits. The property helpers read system properties with defaults.
 */
package dormerix.system;

import dormerix.core.GameScreen;
import dormerix.core.GameState;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class Application
{
    public static GameScreen canvas;
    private static Application instance = new Application();

    public static Application getInstance()
    {
        return instance;
    }

    public String getProperty(String name, String def)
    {
        return System.getProperty(name, def);
    }

    public boolean getBooleanProperty(String name, boolean def)
    {
        String value = System.getProperty(name);
        if (value == null)
        {
            return def;
        }
        // Any other value, such as "yes", counts as false; case is ignored.
        return value.equalsIgnoreCase("true");
    }

    public static void main(String[] args) throws InterruptedException
    {
        Frame frame = new Frame();
        canvas = new GameScreen();
        frame.add(canvas);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowIconified(WindowEvent e)
            {
                // The main loop reads this flag through isSuspended and stops rendering.
                canvas.suspended = true;
                GameState.requestPause();
                GameState.soundPlayer.pause();
            }

            public void windowDeiconified(WindowEvent e)
            {
                canvas.suspended = false;
                GameState.initGame();
                GameState.clearPauseRequest();
            }

            public void windowClosing(WindowEvent e)
            {
                GameState.stopRunning();
            }
        });
        // pack sizes the frame to the canvas's preferred 800x480.
        frame.pack();
        frame.setVisible(true);

        GameState.initGame();
        frame.setTitle(GameState.texts.get(Settings.language, "GAME_TITLE"));
        while (GameState.running)
        {
            if (canvas.isDisplayed() && !canvas.isSuspended())
            {
                GameState.updateAndRender();
            }
            // The 20 ms sleep comes after each frame's work, so the loop runs below 50 frames a
            // second.
            Thread.sleep(20);
        }
        GameState.shutdown();
        frame.dispose();
        // exit ends the process even if other threads are still running.
        System.exit(0);
    }
}
