/*
 * The base of the game's screens. One static field holds the scene in front, and each scene keeps
 * previous and next for moving between them, a done flag, a frame counter and a menu selection.
 * getNextScene prefers next over previous, and start clears both next and done so a scene can be
 * reused. The menu helpers build a centred vertical list: selectItem moves the selection with
 * keys, and drawItems draws the list with a bar behind the selected item. getItemAt maps a pointer
 * press to an item, and all three share getItemTop and getItemHeight, so pointer hits line up with
 * what is drawn.
 */
package dormerix.scene;

import dormerix.core.GameState;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.core.TextLayout;
import dormerix.graphics.Graphics;
import dormerix.system.BaseCanvas;

public abstract class Scene
{
    /**
     * One scene for the whole game; setCurrent does not call start.
     */
    private static Scene current = null;

    protected Scene previous = null;
    protected Scene next = null;
    protected boolean done = false;
    protected int frame = 0;
    /**
     * The menu index; it persists between frames.
     */
    protected int selected = 0;

    public static void setCurrent(Scene scene)
    {
        current = scene;
    }

    public static Scene getCurrent()
    {
        return current;
    }

    public void setPrevious(Scene scene)
    {
        previous = scene;
    }

    public void beginFrame()
    {
        // Clears the whole screen to black at its current size.
        Graphics.setColor(0);
        Graphics.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    public void tick()
    {
        frame++;
    }

    public abstract void update(float seconds);

    public abstract void draw();

    public boolean onKey(KeyEvent event)
    {
        return false;
    }

    public boolean onPointer(PointerEvent event)
    {
        return false;
    }

    public boolean isDone()
    {
        return done;
    }

    // the scene asked for, else the previous one; null goes back to play
    public Scene getNextScene()
    {
        if (next != null)
        {
            return next;
        }
        return previous;
    }

    public void start()
    {
        // Without this reset, a reused scene would report done or jump to its old next scene at
        // once.
        done = false;
        next = null;
    }

    // UP / DOWN move the selection through count items; FIRE or soft left give the item chosen, else -1
    protected int selectItem(KeyEvent event, int count)
    {
        if (event.pressed && (event.keyCode == BaseCanvas.UP))
        {
            // Adding count before subtracting keeps the result non-negative: with selected 0 and
            // count 4, UP gives 3. count must be positive.
            selected = (selected + count - 1) % count;
        }
        else if (event.pressed && (event.keyCode == BaseCanvas.DOWN))
        {
            selected = (selected + 1) % count;
        }
        else if (event.pressed && ((event.keyCode == BaseCanvas.FIRE) || (event.keyCode == GameState.keySoftLeft)))
        {
            // Other keys and releases return -1 and leave the selection as it is.
            return selected;
        }
        return -1;
    }

    // a list of items centred on the screen, the selected one on a bar
    protected static int getItemTop(int count)
    {
        // screenHeight 480, item height 40 and 3 items give 240 - 60 = 180.
        return GameState.screenHeight / 2 - count * getItemHeight() / 2;
    }

    protected static int getItemHeight()
    {
        return GameState.defaultFont.getHeight() * 2;
    }

    protected static void drawItems(String[] items, int selected)
    {
        int top = getItemTop(items.length);
        for (int i = 0; i < items.length; i++)
        {
            int y = top + i * getItemHeight();
            if (i == selected)
            {
                Graphics.setColor(0x3050A0);
                // A bar 300 pixels wide, centred on the screen.
                Graphics.fillRect(GameState.screenWidth / 2 - 150, y, 300, getItemHeight());
            }
            TextLayout.drawString(items[i], GameState.screenWidth / 2, y + getItemHeight() / 2, 3, 0);
        }
    }

    // the item under a pointer press, or -1
    protected static int getItemAt(PointerEvent event, int count)
    {
        int top = getItemTop(count);
        // Releases, drags and presses above the list hit nothing. x is not checked, so the whole
        // row counts.
        if (!event.pressed || (event.y < top))
        {
            return -1;
        }
        // With top 180 and height 40, y=265 gives 85/40 = 2. Below the list the index reaches
        // count and gives -1.
        int item = (event.y - top) / getItemHeight();
        return (item < count) ? item : -1;
    }
}
