/*
 * Keeps two static first-in-first-out lists of input events, one for keys and one for pointer
 * events, shared by the whole program. Input callbacks append to the tail, and the frame loop
 * reads the head with a peek method and then removes it with the matching pop method. Peeking
 * returns null and popping does nothing when a list is empty. The boolean argument of the peek
 * methods is not read.
 */
package dormerix.core;

import java.util.Vector;

public final class EventQueue
{
    /**
     * Holds KeyEvent objects in arrival order, so index 0 is always the oldest unread event.
     */
    private static Vector keyQueue;
    /**
     * Holds PointerEvent objects in the same oldest-first order.
     */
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

    public static void addPointerEvent(int x, int y, boolean pressed)
    {
        pointerQueue.addElement(new PointerEvent(x, y, pressed));
    }

    public static void addKeyEvent(int keyCode, boolean pressed)
    {
        keyQueue.addElement(new KeyEvent(keyCode, pressed));
    }

    public static KeyEvent peekKey(boolean paramBoolean)
    {
        if (keyQueue.size() > 0)
        {
            return (KeyEvent)keyQueue.elementAt(0);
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
            return (PointerEvent)pointerQueue.elementAt(0);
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
