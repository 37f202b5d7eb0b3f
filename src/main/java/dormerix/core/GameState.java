/*
 * Holds the game's shared state in static fields and drives the app one frame at a time. initGame
 * must run first: its first call loads fonts, settings, resources, texts and manifest options and
 * picks the first scene, and later calls resume sound after a suspend. Each updateAndRender call
 * either draws a rotate-the-device message in portrait, or, in landscape, advances the engine and
 * the current scene by a clamped time step, draws them, dispatches the queued input and switches
 * scenes. gameState 3 means menu and 4 means play, and only state 4 updates and draws the engine
 * created by loadAppData.
 */
package dormerix.core;

import dormerix.gameplay.Assets;
import dormerix.gameplay.Effects;
import dormerix.gameplay.GameConfig;
import dormerix.gameplay.GameplayLogic;
import dormerix.gameplay.Resources;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.logic.GameLogic;
import dormerix.scene.Scene;
import dormerix.screens.HelpScreen;
import dormerix.screens.IntroScreen;
import dormerix.screens.LanguageScreen;
import dormerix.screens.MenuScreen;
import dormerix.screens.Overlay;
import dormerix.screens.SoundSetupScreen;
import dormerix.system.Application;
import dormerix.system.Platform;
import dormerix.system.Settings;
import dormerix.system.SoundPlayer;

import java.util.Random;
import java.util.Vector;

public final class GameState
{

    /**
     * Drawn centred only on the paused branch of updateAndRender, and only when it is non-empty.
     */
    private static String message = "";
    /**
     * Refreshed from the canvas every frame; in portrait the two are swapped, so they keep the
     * landscape orientation.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * While true, GameScreen drops key presses and releases, but pointer events still reach the
     * queue.
     */
    public static boolean inputLocked = false;

    public static Font defaultFont = null;
    private static Font mediumFont = null;
    private static Font largeFont = null;
    public static TextTable texts = null;
    public static SoundPlayer soundPlayer = new SoundPlayer();

    // soft key codes
    public static int keySoftLeft = -6;
    public static int keySoftRight = -7;

    private static boolean hasInit = false;
    private static long lastStamp = 0L;

    private static boolean upsellEnabled = false;
    private static String upsellUrl = null;

    public static boolean demoEnabled = false;
    private static boolean flagX = false;
    private static boolean flagY = false;
    private static boolean flagZ = false;
    private static String demoUrl = null;

    public static int unusedJ = -1;
    public static int unusedK = -1;
    private static boolean localeUnset = false;
    /**
     * True until the first initGame finishes. Later initGame calls take the resume branch, and
     * clearPauseRequest starts music only once this is false.
     */
    private static boolean firstRun = true;
    public static boolean paused = false;
    public static Random random = new Random();
    /**
     * Makes the first landscape frame use a zero time step, so time spent before it is never
     * simulated.
     */
    private static boolean firstFrame = true;

    public static boolean running = false;

    private static GameLogic engine;

    private static long lastFrameTime, elapsedTime;
    /**
     * Set to 3 by endPlay, showMenu and loadAppData, and to 4 by startPlay; the game starts in the
     * menu.
     */
    public static int gameState = 3;

    // Stats: number of frames
    private static long fpsTimer = 0L;
    private static int frameCount = 0;
    /**
     * Number of landscape frames counted in the last window of at least 1000 ms.
     */
    public static int fps=0;

    public static long currentTime()
    {
        return System.currentTimeMillis();
    }

    public static boolean isInMenu()
    {
        if (gameState == 3) {
            return true;
        }
        return false;
    }

    public static void startPlay() {
        gameState = 4;
    }

    public static void endPlay() {
        gameState = 3;
    }

    /**
     * Ids 0, 1 and 2 all return the same Font after initGame, because medium and large share the
     * default font. Any other id returns null.
     */
    public static Font getFont(int fontId)
    {
        switch (fontId)
        {
            case 0:
                return defaultFont;
            case 1:
                return mediumFont;
            case 2:
                return largeFont;
        }
        return null;
    }

    public static GameLogic getEngine()
    {
        return engine;
    }

    /**
     * Keeps the last wrapped portrait message; only updateAndRender assigns it.
     */
    private static Vector landscapeLines = new Vector();
    /**
     * Portrait means strictly taller than wide, so a square screen counts as landscape. For
     * example, 240x320 is portrait and 320x240 is not.
     */
    public static boolean isPortrait() {
        if (screenWidth < screenHeight) {
            return true;
        }
        return false;
    }

    /**
     * The help screen is made current with no previous scene. Unlike the scene change at the end
     * of updateAndRender, start() is not called here.
     */
    public static void pushHelp()
    {
        HelpScreen help = new HelpScreen();
        help.setPrevious(null);
        Scene.setCurrent(help);
    }

    public static void showMenu()
    {
        gameState = 3;
        Scene.setCurrent(new MenuScreen());
    }

    public static void showSoundSetup()
    {
        // Reads from texts, so it can only run after initGame has loaded the text table.
        Scene.setCurrent(new SoundSetupScreen(texts.get(Settings.language, "GAME_TITLE"), texts.get(Settings.language, "TID_ENABLE_SOUND"), -15001317, "/sndTube", 4, 100L));
    }

    public static void showIntro()
    {
        Scene.setCurrent(new IntroScreen());
    }

    /**
     * The first call does the full setup. Later calls mark the canvas as resumed and resume sound
     * unless skipSoundResume is set, then clear that flag for next time. Either way the pause flag
     * is cleared.
     */
    public static void initGame()
    {
        if (firstRun) {
            // Only one font file is loaded, and the medium and large slots point at the same
            // object.
            defaultFont = new Font();
            defaultFont.load("/font.txt");
            mediumFont = defaultFont;
            largeFont = defaultFont;

            // A fixed seed gives the same random sequence on every run.
            random.setSeed(10000000L);

            Image.init(0, 0);

            Settings.load();
            Resources.create();
            Resources.load();
            Assets.load();
            soundPlayer.init();

            // The default "NULL" means the property is absent, which leads to the language screen.
            // Any other value sets the language index, and an unknown code keeps 0. For example,
            // "de" gives 2 and "ja" gives 0. When the property is absent, Settings.language keeps
            // whatever Settings.load restored.
            String str = Application.getInstance().getProperty("Glu-Locale", "NULL");
            if (str.compareTo("NULL") == 0)
            {
                localeUnset = true;
            } else {
                localeUnset = false;
                Settings.language = 0; // set English by default
                if (str.compareTo("en") == 0) {
                    Settings.language = 0;
                }
                if (str.compareTo("fr") == 0) {
                    Settings.language = 1;
                }
                if (str.compareTo("de") == 0) {
                    Settings.language = 2;
                }
                if (str.compareTo("it") == 0) {
                    Settings.language = 3;
                }
                if (str.compareTo("es") == 0) {
                    Settings.language = 4;
                }
                if (str.compareTo("pt") == 0) {
                    Settings.language = 5;
                }

                // other locales are ignored, English will be used
            }

            // Loaded after the language is settled, so the table is built for the chosen index.
            texts = TextTable.load("/gameTexts.EEE", Settings.language);

            // Each option stays on only when its flag is true and its URL property is present. A
            // missing URL switches the option off.
            upsellEnabled = Application.getInstance().getBooleanProperty("Glu-Upsell-Enabled", false);
            if (upsellEnabled) {
                upsellUrl = Application.getInstance().getProperty("Glu-Upsell-URL", null);
                if (upsellUrl == null) {
                    upsellEnabled = false;
                }
            }
            demoEnabled = Application.getInstance().getBooleanProperty("Glu-Demo-Enabled", false);
            if (demoEnabled) {
                demoUrl = Application.getInstance().getProperty("Glu-Demo-URL", null);
                if (demoUrl == null) {
                    demoEnabled = false;
                }
            }

            Platform.init();
            // Starts frame timing here, although the first landscape frame resets it again through
            // firstFrame.
            lastFrameTime = System.currentTimeMillis();
            elapsedTime = 0L;
            running = true;
            firstRun = false;
            // The first scene is the language picker when no locale was given, and the sound setup
            // screen otherwise.
            if (localeUnset) {
                Scene.setCurrent(new LanguageScreen());
            } else {
                showSoundSetup();
            }

        } else {
            Application.canvas.resumed=true;
            if ((soundPlayer != null) && (!Application.canvas.skipSoundResume)) {
                soundPlayer.resume();
            }
            Application.canvas.skipSoundResume=false;
        }

        paused = false;
    }

    /**
     * Creates the engine. Returns 0 and leaves gameState unchanged when the engine's load returns
     * 0; otherwise returns 1 and enters the menu state.
     */
    public static int loadAppData()
    {
        engine = new GameplayLogic();
        if (engine.load() == 0)
        {
            return 0;
        }
        System.out.println("ApplicationData.loadApp()... OK");
        gameState = 3;
        return 1;
    }

    public static boolean isSuspended() {
        if (Application.canvas.isSuspended()) {
            return true;
        }
        return false;
    }

    public static boolean isBackgrounded() {
        if (Application.canvas.isBackgrounded()) {
            return true;
        }
        return false;
    }

    public static boolean isShowing() {
        if (Application.canvas.isShowing()) {
            return true;
        }
        return false;
    }

    public static boolean isDisplayed() {
        if (Application.canvas.isDisplayed()) {
            return true;
        }
        return false;
    }

    public static void requestPause()
    {
        paused = true;
    }

    /**
     * Plays nothing when sound is off, or when a galaxy other than 1 to 3 is set during play.
     */
    public static void playMusic() {
        if (Settings.soundEnabled) {
            if (isInMenu()) {
                soundPlayer.play("/mainmenu.mid");
            } else {
                switch (GameConfig.galaxy) {
                    case 1 :
                        soundPlayer.play("/galaxy_1.mid");
                        break;
                    case 2 :
                        soundPlayer.play("/galaxy_2.mid");
                        break;
                    case 3 :
                        soundPlayer.play("/galaxy_3.mid");
                        break;
                }
            }
        }
    }

    /**
     * Music restarts only after the first initGame has finished.
     */
    public static void clearPauseRequest()
    {
        paused = false;
        if (!firstRun)
        {
            playMusic();
        }
    }

    public static void shutdown()
    {
        // Settings are saved before resources and sound are released.
        Settings.save();
        Resources.release();
        Assets.release();
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }

    public static void stopRunning()
    {
        running = false;
    }

    /**
     * A landscape frame runs in this order: timing, engine and scene update, drawing, key
     * dispatch, pointer dispatch, then the scene change. Input handled here therefore shows up in
     * the next frame's update and drawing.
     */
    public static void updateAndRender()
    {
        long elapsed;
        long currentTime;
        long delta;

        screenWidth = Application.canvas.getWidth();
        screenHeight = Application.canvas.getHeight();

        // Queued events are thrown away so that nothing left over from portrait is acted on back
        // in landscape.
        if (isPortrait())
        {
            // Clear events
            EventQueue.clearKeys();
            EventQueue.clearPointers();

			// After the swap the two fields hold landscape values, so the drawing below uses them
			// crosswise to cover the real canvas. For a 240x320 canvas, screenWidth becomes 320,
			// screenHeight becomes 240, and the fill covers 240 by 320.
			screenWidth = Application.canvas.getHeight();
			screenHeight = Application.canvas.getWidth();

            // During play with no scene current, the help screen is made current.
            if (gameState != 3) {
                if (Scene.getCurrent() == null) {
                    pushHelp();
                }
            }
            Graphics.setColor(0);

            Graphics.setClip(0, 0, screenHeight, screenWidth);
            Graphics.fillRect(0, 0, screenHeight, screenWidth);
            String str = texts.get(Settings.language, "ID_NO_LANDSCAPE");

            // The message is wrapped to the canvas width, centred horizontally, and drawn downward
            // from the vertical middle, one font height per line.
            Vector lines = landscapeLines = TextLayout.wrapLines(str, defaultFont.encode("+"), screenHeight, 0);
            int x = screenHeight/2;
            int y = screenWidth/2;
            int height = defaultFont.getHeight();

            for (int i = 0; i < lines.size(); i++) {
                TextLayout.drawString((String)lines.elementAt(i), x, height * i + y, 17, 0);
            }

            Graphics.flush();
            return;
        }

        // Stats: track frames
		frameCount++;

		// Stats: track time
		if (System.currentTimeMillis() - fpsTimer >= 1000) {
			fps = frameCount;
			fpsTimer = System.currentTimeMillis();
			frameCount = 0;
		}

        // On the first frame lastFrameTime equals currentTime, so elapsed and delta are both 0.
        if (firstFrame)
        {
            firstFrame = false;
            elapsedTime = 0L;
            currentTime = System.currentTimeMillis();
            lastFrameTime = currentTime;
            elapsed = currentTime - lastFrameTime;
            delta = elapsed;
        }
        else
        {
            currentTime = System.currentTimeMillis();
            elapsed = currentTime - lastFrameTime;

            // The step is capped at 100 ms. For example, a 350 ms gap updates the game by only 100
            // ms, and the remaining 250 ms is dropped because lastFrameTime still jumps to the
            // real time.
            if (elapsed > 100L)
            {
                delta = 100L;
            }
            else
            {
                delta = elapsed;
            }
        }

        elapsedTime += delta;
        lastFrameTime = currentTime;
        // While paused nothing is updated or drawn and the timers restart each frame. The input
        // loops below still run, so the current scene can still react to keys and pointers.
        if (paused)
        {
            lastFrameTime = System.currentTimeMillis();
            elapsedTime = 0L;
        }
        else
        {
            if (!paused)
            {
                // The engine updates and draws before the scene, so the scene, then Effects, then
                // Overlay are drawn on top of the game.
                if (gameState == 4) {
                    engine.update((int)delta);
                }
                if (Scene.getCurrent() != null) {
                    Scene.getCurrent().beginFrame();
                    Scene.getCurrent().tick();
                    // Scenes take the step in seconds, so a 40 ms delta becomes 0.04.
                    Scene.getCurrent().update((float)delta / 1000.0F);

                }
                if (gameState == 4) {
					engine.draw();
                }
                if (Scene.getCurrent() != null) {
                    Scene.getCurrent().draw();
                }
                Effects.draw();
                Overlay.draw();
                Graphics.flush();
            }
            else
            {
                lastFrameTime = System.currentTimeMillis();
                elapsedTime = 0L;
                if (Scene.getCurrent() != null) {
                    Scene.getCurrent().beginFrame();
                    Scene.getCurrent().tick();
                    Scene.getCurrent().update((float)delta / 1000.0F);
                }
                if (Scene.getCurrent() != null) {
                    Scene.getCurrent().draw();
                }
                if (message != null)
                {
                    if (message.length() > 0)
                    {
                        TextLayout.drawString(message, screenWidth >> 1, screenHeight >> 1, 3, 0);
                    }
                }
                Graphics.flush();
            }
        }

        // Each key goes to the current scene first. The engine receives it only when no scene is
        // current, because handled can only be true when a scene exists. The current scene is read
        // again for every event, so a scene change made by a handler takes effect for the next
        // event.
        while (true)
        {
            KeyEvent localKeyEvent = EventQueue.peekKey(false);
            if (localKeyEvent == null) {
                break;
            }
            boolean handled = false;
            if (Scene.getCurrent() != null) {
                handled = Scene.getCurrent().onKey(localKeyEvent);
            }
            if ((!handled) && (engine != null) && (Scene.getCurrent() == null)) {
                engine.onKey(localKeyEvent);
            }
            EventQueue.popKey();
        }
        EventQueue.clearKeys();

        // Pointer events follow the same routing: the current scene first, and the engine only
        // when no scene is current.
        while (true)
        {
            PointerEvent localPointerEvent = EventQueue.peekPointer(false);
            if (localPointerEvent == null) {
                break;
            }
            boolean handled = false;
            if (Scene.getCurrent() != null) {
                handled = Scene.getCurrent().onPointer(localPointerEvent);
            }
            if ((!handled) && (engine != null) && (Scene.getCurrent() == null)) {
                engine.onPointer(localPointerEvent);
            }
            EventQueue.popPointer();
        }
        EventQueue.clearPointers();

        // A finished scene is replaced by its next scene, which is then started. A null next scene
        // leaves no scene current, so later input goes to the engine.
        if (Scene.getCurrent() != null)
        {
            if (Scene.getCurrent().isDone())
            {
            	Scene scene = Scene.getCurrent().getNextScene();
                Scene.setCurrent(scene);
                if (scene != null) {
                    scene.start();
                }
            }

        }
    }
}
