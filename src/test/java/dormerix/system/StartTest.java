/*
 * Checks startup when the Glu-Locale system property names a language, and the exit path that ends
 * the loop and writes the settings file in the user's home directory. Both tests share one game
 * state, built once with the property set.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core.GameScreen;
import dormerix.core.GameState;
import dormerix.scene.Scene;
import dormerix.screens.SoundSetupScreen;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

// the start with Glu-Locale (the language screen without it: ScreensTest), and the exit
public class StartTest
{
    @BeforeClass
    public static void start()
    {
        // Set before initGame, since the expected language is chosen during startup; "de" should
        // give language index 2.
        System.setProperty("Glu-Locale", "de");
        Application.canvas = new GameScreen();
        GameState.initGame();
    }

    @Test
    public void localeSkipsToSoundSetupInItsLanguage()
    {
        // Startup is expected to fix the screen at 800 by 480 and go straight to the sound setup
        // screen.
        assertEquals(800, GameState.screenWidth);
        assertEquals(480, GameState.screenHeight);
        assertEquals(2, Settings.language);
        assertTrue(Scene.getCurrent() instanceof SoundSetupScreen);
        assertEquals("Ton einschalten?", GameState.texts.get(Settings.language, "TID_ENABLE_SOUND"));
    }

    @Test
    public void stoppingEndsTheLoopAndSavesTheSettings()
    {
        File file = new File(System.getProperty("user.home"), ".dormerix.properties");
        // Deleting the file first means its presence afterwards proves that shutdown wrote it.
        file.delete();
        assertTrue(GameState.running);
        // stopRunning clears the running flag; the file is expected only after shutdown.
        GameState.stopRunning();
        assertFalse(GameState.running);
        GameState.shutdown();
        assertTrue(file.exists());
    }
}
