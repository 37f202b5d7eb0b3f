/*
 * Runs the app from a fresh start through language choice, sound setup, intro, menu and play, then
 * help from the menu and from play, keys that choose nothing, and a pointer tap on Exit. Each key
 * goes in as the host delivers it, followed by one frame.
 */
package dormerix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dormerix.Pixels;
import dormerix.core.EventQueue;
import dormerix.core.GameScreen;
import dormerix.core.GameState;
import dormerix.gameplay.GameConfig;
import dormerix.scene.Scene;
import dormerix.system.Application;
import dormerix.system.Settings;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

// the start without Glu-Locale, the screens from language to help, and the frame rate
public class ScreensTest
{
    @BeforeClass
    public static void start()
    {
        // Without the locale property or the settings file in the user's home, start opens the
        // language screen.
        System.clearProperty("Glu-Locale");
        new File(System.getProperty("user.home"), ".dormerix.properties").delete();
        Application.canvas = new GameScreen();
        GameState.initGame();
    }

    // a key as the host hands it to the canvas: J2ME codes, arrows -1..-4, fire -5
    private static void press(int keyCode)
    {
        Application.canvas.keyPressed(keyCode);
        GameState.updateAndRender();
    }

    @Test
    public void newUserGoesFromLanguageToPlay()
    {
        assertTrue(Scene.getCurrent() instanceof LanguageScreen);
        GameState.updateAndRender();
        assertTrue(Pixels.contains(0xFFFFFF, 0, 0, 40, 20)); // the frame rate

        // Two steps down then fire choose language 2.
        press(-2);
        press(-2);
        press(-5);
        assertEquals(2, Settings.language);
        assertTrue(Scene.getCurrent() instanceof SoundSetupScreen);

        // Soft right on the sound screen turns sound off.
        press(GameState.keySoftRight);
        assertFalse(Settings.soundEnabled);
        assertTrue(Scene.getCurrent() instanceof IntroScreen);
        // One more frame, after which the engine exists.
        GameState.updateAndRender();
        assertNotNull(GameState.getEngine());

        press(-5);
        assertTrue(Scene.getCurrent() instanceof MenuScreen);
        // One step down then fire choose Survival, mode 2; the next frame starts play with no
        // scene and gameState 4.
        press(-2);
        press(-5);
        GameState.updateAndRender();
        assertEquals(2, GameConfig.mode);
        assertEquals(4, GameState.gameState);
        assertNull(Scene.getCurrent());
    }

    @Test
    public void helpReturnsToTheMenuOrToPlay()
    {
        GameState.loadAppData();
        GameState.showMenu();
        Scene menu = Scene.getCurrent();
        // Two steps up then fire reach Help.
        press(-1);
        press(-1);
        press(-5);
        assertTrue(Scene.getCurrent() instanceof HelpScreen);
        // Down keeps Help open; soft left returns to the very menu that opened it.
        press(-2);
        assertTrue(Scene.getCurrent() instanceof HelpScreen);
        press(GameState.keySoftLeft);
        assertSame(menu, Scene.getCurrent());

        GameState.startPlay();
        Scene.setCurrent(null);
        // In play, soft right opens Help, and fire returns to play.
        press(GameState.keySoftRight);
        assertTrue(Scene.getCurrent() instanceof HelpScreen);
        press(-5);
        assertNull(Scene.getCurrent());
        assertEquals(4, GameState.gameState);
    }

    @Test
    public void otherKeysLeaveAScreenAndThePointerChooses()
    {
        GameState.loadAppData();
        GameState.showMenu();
        Scene menu = Scene.getCurrent();
        // The left arrow and 'X' leave the menu as it was.
        press(-3);
        press('X');
        assertSame(menu, Scene.getCurrent());

        // the fifth item, Exit
        EventQueue.addPointerEvent(400, GameState.screenHeight / 2 + 4 * GameState.defaultFont.getHeight(), true);
        GameState.updateAndRender();
        assertFalse(GameState.running);
    }
}
