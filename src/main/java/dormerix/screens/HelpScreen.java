/*
 * Shows the help text in the chosen language, wrapped at spaces and drawn from a scroll line down.
 * UP and DOWN scroll, and any other key press or any pointer press ends the scene. skipRawCode
 * makes the press that follows an arrow be swallowed rather than closing the screen. Every key
 * press and every pointer event is consumed.
 */
package dormerix.screens;

import dormerix.core.GameState;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.core.TextLayout;
import dormerix.graphics.Graphics;
import dormerix.scene.Scene;
import dormerix.system.BaseCanvas;
import dormerix.system.Settings;

import java.util.Vector;

public final class HelpScreen extends Scene
{
    private int scroll = 0;
    // GameScreen queues a key's raw code right after its game action
    private boolean skipRawCode = false;

    public void update(float seconds)
    {
    }

    public void draw()
    {
        Graphics.setColor(0x101830);
        Graphics.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
        // The text is looked up and wrapped again on every draw.
        Vector lines = TextLayout.wrapText(GameState.texts.get(Settings.language, "TID_HELP_TEXT"), " ");
        int height = GameState.defaultFont.getHeight();
        // Scrolling past the end stops at the last line, which stays shown.
        scroll = Math.min(scroll, lines.size() - 1);
        for (int i = scroll; i < lines.size(); i++)
        {
            // The first shown line sits two font heights from the top.
            TextLayout.drawString((String) lines.elementAt(i), GameState.screenWidth / 2, height * (i - scroll + 2), 17, 0);
        }
    }

    public boolean onKey(KeyEvent event)
    {
        if (!event.pressed)
        {
            return false;
        }
        if ((event.keyCode == BaseCanvas.UP) || (event.keyCode == BaseCanvas.DOWN))
        {
            // The lower bound is set here; draw sets the upper one.
            scroll = Math.max(0, scroll + ((event.keyCode == BaseCanvas.UP) ? -1 : 1));
            skipRawCode = true;
        }
        else if (skipRawCode)
        {
            skipRawCode = false;
        }
        else
        {
            done = true;
        }
        return true;
    }

    public boolean onPointer(PointerEvent event)
    {
        // Once set, done stays set; a release does not clear it.
        done = done || event.pressed;
        return true;
    }
}
