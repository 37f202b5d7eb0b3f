/*
 * A menu of six languages, each named in its own language, opening on the current setting. A
 * choice by key or pointer stores the language in Settings and moves on to the sound setup screen.
 */
package dormerix.screens;

import dormerix.core.GameState;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.scene.Scene;
import dormerix.system.Settings;

public final class LanguageScreen extends Scene
{
    private static final int LANGUAGES = 6;

    public LanguageScreen()
    {
        // The menu opens on the language already set.
        selected = Settings.language;
    }

    public void update(float seconds)
    {
    }

    public void draw()
    {
        String[] names = new String[LANGUAGES];
        for (int i = 0; i < LANGUAGES; i++)
        {
            // The index is passed as the language, so each entry reads in its own language.
            names[i] = GameState.texts.get(i, "TID_LANGUAGE");
        }
        drawItems(names, selected);
    }

    private boolean choose(int language)
    {
        // -1 from selectItem or getItemAt means no choice; the event is then not consumed.
        if (language < 0)
        {
            return false;
        }
        Settings.language = language;
        GameState.showSoundSetup();
        return true;
    }

    public boolean onKey(KeyEvent event)
    {
        return choose(selectItem(event, LANGUAGES));
    }

    public boolean onPointer(PointerEvent event)
    {
        return choose(getItemAt(event, LANGUAGES));
    }
}
