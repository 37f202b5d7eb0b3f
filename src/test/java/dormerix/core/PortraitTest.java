/*
 * Checks that a window taller than wide drops queued keys, opens HelpScreen, leaves the top half
 * without white and draws a wrapped, centred line.
 */
package dormerix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.Pixels;
import dormerix.graphics.Graphics;
import dormerix.scene.Scene;
import dormerix.screens.HelpScreen;
import dormerix.system.Application;
import dormerix.system.BaseCanvas;

import org.junit.Test;

// the portrait window
public class PortraitTest
{
    @Test
    public void portraitWindowDropsKeysAndShowsTheMessage()
    {
        System.setProperty("Glu-Locale", "en");
        Application.canvas = new GameScreen();
        GameState.initGame();
        GameState.loadAppData();
        GameState.startPlay();
        Scene.setCurrent(null);

        // 200x600, taller than wide.
        Application.canvas.setSize(200, 600);
        EventQueue.addKeyEvent(BaseCanvas.FIRE, true);
        GameState.updateAndRender();

        // The FIRE press is gone from the queue.
        assertNull(EventQueue.peekKey(false));
        assertTrue(Scene.getCurrent() instanceof HelpScreen);
        assertEquals(200, Graphics.screen.getWidth());
        assertFalse(Pixels.contains(0xFFFFFF, 0, 0, 200, 300));
        // wrapped: a line below the first one, centred
        int height = GameState.defaultFont.getHeight();
        // The second line sits one font height below y 300, in a 20-wide strip around the centre,
        // x 100.
        assertTrue(Pixels.contains(0xFFFFFF, 90, 300 + height, 20, height));
    }
}
