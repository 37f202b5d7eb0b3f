/*
 * An AWT canvas that mimics the J2ME one. AWT key events are mapped to negative J2ME-style codes,
 * and getGameAction turns those into the UP / DOWN / LEFT / RIGHT / FIRE actions. Mouse presses,
 * drags and releases become pointer calls. The int key methods and the pointer methods are empty
 * hooks for subclasses, which receive only the mapped values. The flags are public fields other
 * classes set and read. The default size is 800x480.
 */
package dormerix.system;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

// The game's canvas on AWT, with J2ME's key codes, game actions and pointer calls.
public class BaseCanvas extends Canvas implements KeyListener, MouseListener, MouseMotionListener
{
    /**
     * These are the J2ME Canvas game action values.
     */
    public static final int UP = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 5;
    public static final int DOWN = 6;
    public static final int FIRE = 8;

    public boolean upPressed, downPressed, leftPressed, rightPressed;
    public boolean resumed, skipSoundResume;
    /**
     * Set and cleared by Application's window listener.
     */
    public boolean suspended = false;

    public BaseCanvas()
    {
        // The preferred size drives pack; setSize gives a size before layout.
        setPreferredSize(new Dimension(800, 480));
        setSize(800, 480);
    }

    public int getCanvasWidth()
    {
        return getWidth();
    }

    public int getCanvasHeight()
    {
        return getHeight();
    }

    public Component getSurface()
    {
        return this;
    }

    public int getGameAction(int keyCode)
    {
        switch (keyCode)
        {
            // The reverse of toKeyCode for arrows and fire: VK_LEFT becomes -3, which gives LEFT
            // (2). Soft keys and every other code give 0.
            case -1:
                return UP;
            case -2:
                return DOWN;
            case -3:
                return LEFT;
            case -4:
                return RIGHT;
            case -5:
                return FIRE;
        }
        return 0;
    }

    public boolean isSuspended()
    {
        return suspended;
    }

    public boolean isBackgrounded()
    {
        Window window = SwingUtilities.getWindowAncestor(this);
        // Backgrounded means its window has lost focus; with no window yet it counts as not
        // backgrounded.
        return window != null && !window.isFocused();
    }

    public boolean isDisplayed()
    {
        // Displayed only when it has a native peer and is visible.
        return isDisplayable() && isVisible();
    }

    /**
     * A hook called with the mapped key code from the AWT overload below.
     */
    public void keyPressed(int keyCode)
    {
    }

    public void keyReleased(int keyCode)
    {
    }

    protected void pointerPressed(int x, int y)
    {
    }

    protected void pointerDragged(int x, int y)
    {
    }

    protected void pointerReleased(int x, int y)
    {
    }

    // AWT key code to J2ME key code: arrows -1..-4, fire -5, soft keys -6 / -7
    private static int toKeyCode(KeyEvent e)
    {
        // Enter and Space both give fire, and F2 and Escape both give the right soft key.
        switch (e.getKeyCode())
        {
            case KeyEvent.VK_UP:
                return -1;
            case KeyEvent.VK_DOWN:
                return -2;
            case KeyEvent.VK_LEFT:
                return -3;
            case KeyEvent.VK_RIGHT:
                return -4;
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_SPACE:
                return -5;
            case KeyEvent.VK_F1:
                return -6;
            case KeyEvent.VK_F2:
            case KeyEvent.VK_ESCAPE:
                return -7;
        }
        // Other keys keep their AWT code, such as 65 for A, so only the keys listed above have
        // negative codes.
        return e.getKeyCode();
    }

    public void keyPressed(KeyEvent e)
    {
        keyPressed(toKeyCode(e));
    }

    public void keyReleased(KeyEvent e)
    {
        keyReleased(toKeyCode(e));
    }

    /**
     * Typed characters are ignored; keys are handled only on press and release.
     */
    public void keyTyped(KeyEvent e)
    {
    }

    public void mousePressed(MouseEvent e)
    {
        // Coordinates are in canvas pixels.
        pointerPressed(e.getX(), e.getY());
    }

    public void mouseDragged(MouseEvent e)
    {
        pointerDragged(e.getX(), e.getY());
    }

    public void mouseReleased(MouseEvent e)
    {
        pointerReleased(e.getX(), e.getY());
    }

    public void mouseClicked(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    /**
     * Moves with no button held are not reported; only drags are.
     */
    public void mouseMoved(MouseEvent e)
    {
    }
}
