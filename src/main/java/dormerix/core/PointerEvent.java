/*
 * One pointer report: a screen position and whether it is a press or a release.
 */
package dormerix.core;

public class PointerEvent
{
    public int x;
    public int y;
    public boolean pressed;

    public PointerEvent(int x, int y, boolean pressed)
    {
        this.x = x;
        this.y = y;
        this.pressed = pressed;
    }
}
