/*
 * Menu scene listing the three play modes, help and exit, chosen by key or pointer through the
 * base Scene's selection helpers. A mode choice loads the engine, starts play and finishes the
 * scene; help is chained as the next scene with this menu to return to; exit stops the game.
 */
package dormerix.screens;

import dormerix.core.GameState;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.gameplay.GameConfig;
import dormerix.gameplay.SpriteRenderer;
import dormerix.scene.Scene;
import dormerix.system.Settings;

public final class MenuScreen extends Scene
{
    /**
     * Text ids looked up in the current language on each draw; their order fixes the mode numbers
     * 1 to 3.
     */
    private static final String[] ITEMS = {"TID_CLASSIC", "TID_SURVIVAL", "TID_TIME_ATTACK", "TID_HELP", "TID_EXIT"};

    public MenuScreen()
    {
        GameState.playMusic();
    }

    public void update(float seconds)
    {
    }

    public void draw()
    {
        SpriteRenderer.drawMenuBackground();
        String[] items = new String[ITEMS.length];
        for (int i = 0; i < ITEMS.length; i++)
        {
            items[i] = GameState.texts.get(Settings.language, ITEMS[i]);
        }
        drawItems(items, selected);
    }

    private boolean choose(int item)
    {
        // A negative item means nothing was chosen, and onKey and onPointer then return false.
        if (item < 0)
        {
            return false;
        }
        selected = item;
        if (item < 3)
        {
            // Classic, Survival, Time attack: play starts when the menu ends with no next scene
            GameConfig.mode = item + 1;
            GameState.getEngine().load();
            GameState.startPlay();
            GameState.playMusic();
            done = true;
        }
        else if (item == 3)
        {
            HelpScreen help = new HelpScreen();
            help.setPrevious(this);
            next = help;
            done = true;
        }
        else
        {
            GameState.stopRunning();
        }
        return true;
    }

    public boolean onKey(KeyEvent event)
    {
        return choose(selectItem(event, ITEMS.length));
    }

    public boolean onPointer(PointerEvent event)
    {
        return choose(getItemAt(event, ITEMS.length));
    }
}
