package dormerix.core;

public class PointerEvent
{
    public int x;
    public int y;
    public boolean pressed;

    public PointerEvent(int paramInt1, int paramInt2, boolean paramBoolean)
    {
        this.x = paramInt1;
        this.y = paramInt2;
        this.pressed = paramBoolean;
    }
}
