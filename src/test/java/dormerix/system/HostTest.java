/*
 * Tests the host layer. AWT key and mouse events go straight into the listeners on
 * Application.canvas, and the test checks what lands in EventQueue. It also covers Settings
 * persistence, the track chosen by GameState.playMusic, and the pause and resume path. All tests
 * share one canvas and game state, built once in start, so queue contents, Settings fields and the
 * sound player carry over; each test sets the fields it depends on before acting.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.core.EventQueue;
import dormerix.core.GameScreen;
import dormerix.core.GameState;
import dormerix.core.PointerEvent;
import dormerix.gameplay.GameConfig;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.BeforeClass;
import org.junit.Test;

// input, the music, minimising and restoring, and the settings kept between runs
public class HostTest
{
    @BeforeClass
    public static void start()
    {
        // The canvas is created first because pressKey and the mouse test reach its listeners
        // through this static field.
        Application.canvas = new GameScreen();
        GameState.initGame();
    }

    private static void pressKey(int awtKeyCode)
    {
        // Calls the first registered key listener directly, so no window or focus is needed; with
        // no modifiers and an undefined character, the key code is the only input the listener
        // gets.
        Application.canvas.getKeyListeners()[0].keyPressed(new KeyEvent(Application.canvas, KeyEvent.KEY_PRESSED, 0L, 0, awtKeyCode, KeyEvent.CHAR_UNDEFINED));
    }

    /**
     * Peeks without removing, checks the code, then pops, so consecutive calls walk the queue one
     * entry at a time.
     */
    private static void assertNextKey(int keyCode)
    {
        assertEquals(keyCode, EventQueue.peekKey(false).keyCode);
        EventQueue.popKey();
    }

    @Test
    public void keysAndPointerReachTheQueueAsGameActionAndRawCode()
    {
        // One press queues two entries: the game action first, then the raw device code, which is
        // -3 for Left.
        pressKey(KeyEvent.VK_LEFT);
        assertNextKey(BaseCanvas.LEFT);
        assertNextKey(-3);
        assertTrue(Application.canvas.leftPressed);
        // D is expected to map to the LEFT action as well, followed by its own character code.
        pressKey(KeyEvent.VK_D);
        assertNextKey(BaseCanvas.LEFT);
        assertNextKey('D');
        // Escape queues only the soft-right key, so the queue must be empty afterwards.
        pressKey(KeyEvent.VK_ESCAPE);
        assertNextKey(GameState.keySoftRight);
        assertNull(EventQueue.peekKey(false));

        // A left-button press at (30, 40) with one click; the queued pointer must keep those
        // coordinates.
        Application.canvas.getMouseListeners()[0].mousePressed(new MouseEvent(Application.canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, 30, 40, 1, false));
        PointerEvent pointer = EventQueue.peekPointer(false);
        assertEquals(30, pointer.x);
        assertEquals(40, pointer.y);
        assertTrue(pointer.pressed);
    }

    @Test
    public void settingsSavedThenLoadedGiveBackLanguageAndSound()
    {
        Settings.language = 4;
        Settings.soundEnabled = true;
        Settings.save();
        // Resetting the fields between save and load shows that the asserted values came back from
        // storage.
        Settings.language = 0;
        Settings.soundEnabled = false;
        Settings.load();
        assertEquals(4, Settings.language);
        assertTrue(Settings.soundEnabled);
    }

    @Test
    public void musicFollowsTheStateAndTheSoundSetting()
    {
        SoundPlayer player = GameState.soundPlayer;
        // With sound off, playMusic must leave no track loaded, even in the menu state set by
        // endPlay.
        Settings.soundEnabled = false;
        GameState.endPlay();
        GameState.playMusic();
        assertNull(player.track);

        Settings.soundEnabled = true;
        GameState.playMusic();
        assertEquals("/mainmenu.mid", player.track);
        assertTrue(player.sequencer.isRunning());
        // Once play starts, the expected track follows GameConfig.galaxy, here galaxy 2.
        GameState.startPlay();
        GameConfig.galaxy = 2;
        GameState.playMusic();
        assertEquals("/galaxy_2.mid", player.track);
    }

    @Test
    public void minimisingPausesAndRestoringResumes()
    {
        Settings.soundEnabled = true;
        GameState.endPlay();
        GameState.playMusic();
        // as Application's window listener does
        GameState.requestPause();
        GameState.soundPlayer.pause();
        assertTrue(GameState.paused);
        assertFalse(GameState.soundPlayer.sequencer.isRunning());

        // Restoring is checked after a fresh initGame: clearing the pause request should unpause
        // the game, flag the canvas as resumed and restart the sequencer.
        GameState.initGame();
        GameState.clearPauseRequest();
        assertFalse(GameState.paused);
        assertTrue(Application.canvas.resumed);
        assertTrue(GameState.soundPlayer.sequencer.isRunning());
    }
}
