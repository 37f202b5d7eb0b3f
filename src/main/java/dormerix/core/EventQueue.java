package dormerix.core;

import java.util.Vector;

public final class EventQueue
{
    private static Vector keyQueue;
    private static Vector pointerQueue;

    static
    {
        keyQueue = new Vector();
        pointerQueue = new Vector();
    }

    EventQueue()
    {
    }

    public static void clearPointers()
    {
        pointerQueue.removeAllElements();
    }

    public static void clearKeys()
    {
        keyQueue.removeAllElements();
    }

    public static void addPointerEvent(int paramInt1, int paramInt2, boolean paramBoolean)
    {
        pointerQueue.addElement(new PointerEvent(paramInt1, paramInt2, paramBoolean));
    }

    public static void addKeyEvent(int paramInt, boolean paramBoolean)
    {
        keyQueue.addElement(new KeyEvent(paramInt, paramBoolean));
    }

    public static KeyEvent peekKey(boolean paramBoolean)
    {
        if (keyQueue.size() > 0)
        {
            KeyEvent localKeyEvent = (KeyEvent)keyQueue.elementAt(0);
            return localKeyEvent;
        }
        return null;
    }

    public static void popKey()
    {
        if (keyQueue.size() > 0)
        {
            keyQueue.removeElementAt(0);
        }
    }

    public static PointerEvent peekPointer(boolean paramBoolean)
    {
        if (pointerQueue.size() > 0)
        {
            PointerEvent localPointerEvent;

            localPointerEvent = (PointerEvent)pointerQueue.elementAt(0);
            return localPointerEvent;
        }
        return null;
    }

    public static void popPointer()
    {
        if (pointerQueue.size() > 0)
        {
            pointerQueue.removeElementAt(0);
        }
    }
}
