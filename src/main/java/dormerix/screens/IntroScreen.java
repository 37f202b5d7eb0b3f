/*
 * Shows the game title centred on the screen. On its first update it loads the app data, and after
 * two seconds of updates it shows the menu. Once loading is done, a key press skips the wait.
 */
package dormerix.screens;

import dormerix.core.GameState;
import dormerix.core.KeyEvent;
import dormerix.core.TextLayout;
import dormerix.scene.Scene;
import dormerix.system.Settings;

public final class IntroScreen extends Scene
{
    private boolean loaded = false;
    private float shown = 0.0F;

    public void update(float seconds)
    {
        if (!loaded)
        {
            // Loading runs only once, on the first update.
            GameState.loadAppData();
            loaded = true;
        }
        // seconds is summed over updates, so 0.5 a frame reaches 2.0 on the fourth.
        shown += seconds;
        if (shown >= 2.0F)
        {
            GameState.showMenu();
        }
    }

    public void draw()
    {
        TextLayout.drawString(GameState.texts.get(Settings.language, "GAME_TITLE"), GameState.screenWidth / 2, GameState.screenHeight / 2, 3, 0);
    }

    // a key skips the intro once the game is loaded
    public boolean onKey(KeyEvent event)
    {
        // Before loading, key presses are not consumed.
        if (loaded && event.pressed)
        {
            GameState.showMenu();
            return true;
        }
        return false;
    }
}
