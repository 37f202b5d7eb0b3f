/*
 * Drives GameplayLogic as the menu does, on short levels written into slot 0 of Resources.levels.
 * The tests check breaking, block types, capsule drops, power-ups, each mode's ending and the
 * collision sweep. They read the package-private fields and step update in 20 ms frames.
 */
package dormerix.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.Pixels;
import dormerix.core.GameScreen;
import dormerix.core.GameState;
import dormerix.core.KeyEvent;
import dormerix.core.Vector2;
import dormerix.graphics.Graphics;
import dormerix.scene.Scene;
import dormerix.screens.MenuScreen;
import dormerix.system.Application;
import dormerix.system.BaseCanvas;

import org.junit.BeforeClass;
import org.junit.Test;

// play in the three modes, power-ups and hit effects, and the rules under them
public class GameplayTest
{
    @BeforeClass
    public static void start()
    {
        System.setProperty("Glu-Locale", "en");
        Application.canvas = new GameScreen();
        GameState.initGame();
        GameState.loadAppData();
    }

    // the menu's way into play, on a level of the given rows
    private static GameplayLogic play(int mode, String[] rows)
    {
        // Same steps as MenuScreen.choose, plus clearing the current scene, since update does
        // nothing while one is set.
        Resources.levels.setElementAt(rows, 0);
        GameConfig.level = 0;
        GameConfig.galaxy = 1;
        GameConfig.mode = mode;
        GameState.getEngine().load();
        GameState.startPlay();
        Scene.setCurrent(null);
        return (GameplayLogic) GameState.getEngine();
    }

    private static void run(GameplayLogic game, int ms)
    {
        // Rounds up to whole 20 ms frames: 59000 ms is 2950 updates.
        for (int t = 0; t < ms; t += 20)
        {
            game.update(20);
        }
    }

    private static Ball firstBall(GameplayLogic game)
    {
        return (Ball) game.balls.elementAt(0);
    }

    // the first ball in the given column at y, going straight up (-1) or down (1)
    private static void sendBall(GameplayLogic game, int column, double y, int direction)
    {
        Ball ball = firstBall(game);
        ball.stuck = false;
        // The column's centre, column × 60 + 30; one update then moves the ball 8 units and
        // resolves any hit.
        ball.position.x = column * 60 + 30;
        ball.position.y = y;
        ball.velocity.x = 0;
        ball.velocity.y = direction;
        game.update(20);
    }

    private static void fire(GameplayLogic game)
    {
        game.onKey(new KeyEvent(BaseCanvas.FIRE, true));
    }

    @Test
    public void launchedBallBreaksABlockAddsAStarAndShowsItsEffect()
    {
        // The deck starts at x 240, block 4's left edge, so the ball launched straight up breaks
        // block 4 and not 5.
        GameplayLogic game = play(1, new String[] {"....11.."});
        fire(game);
        for (int i = 0; i < 200 && game.blocks[4] != null; i++)
        {
            game.update(20);
        }
        assertNull(game.blocks[4]);
        assertNotNull(game.blocks[5]);
        assertEquals(1, TextIds.starLabelId);

        Graphics.setColor(0);
        Graphics.fillRect(0, 0, 800, 480);
        Effects.draw();
        assertTrue(Pixels.contains(0x00C0FF, 395, 255, 10, 10));
    }

    @Test
    public void blocksFollowTheirRules()
    {
        // A (four hits) at 0, B (type 11) at 2, and bomb C at 14 among 1s at 5, 6, 7, 13 and 15; B
        // is not counted, so seven blocks must go.
        GameplayLogic game = play(1, new String[] {"A.B..111", ".....1C1"});
        // From y 145 the ball's top, at 135, reaches row 0's bottom, 130, within one 8-unit step.
        sendBall(game, 0, 145, -1);
        assertEquals(3, game.shields[0]);
        assertNotNull(game.blocks[0]);
        sendBall(game, 2, 145, -1);
        assertNotNull(game.blocks[2]);
        sendBall(game, 6, 175, -1);
        // the bomb (14) and its neighbours 5, 6, 7, 13, 15
        for (int i = 5; i < 16; i++)
        {
            assertNull(game.blocks[i]);
        }
        // Three more hits break A; only B is left, so the level counts as cleared.
        for (int i = 0; i < 3; i++)
        {
            sendBall(game, 0, 145, -1);
        }
        assertNull(game.blocks[0]);
        assertTrue(game.ended);
    }

    @Test
    public void brokenBlocksDropCapsulesAtTheSpawnChance()
    {
        ObjectSpawner.reset();
        for (int i = 0; i < 1000; i++)
        {
            ObjectSpawner.trySpawn(240, 400);
        }
        // 26 in 100 (draws 0 to spawnChance 25)
        int dropped = ObjectSpawner.objects.size();
        assertTrue(dropped > 200 && dropped < 320);
    }

    private static void catchCapsule(GameplayLogic game, int kind)
    {
        SpawnedObject capsule = new SpawnedObject();
        // Dropped at the deck's x just above its top at 740, so the next update catches it.
        capsule.init((float) GameConfig.paddle.x, 735, 60, 60, kind, 9000);
        ObjectSpawner.objects.addElement(capsule);
        game.update(20);
        assertTrue(ObjectSpawner.objects.isEmpty());
    }

    @Test
    public void caughtCapsulesApplyTheirKind()
    {
        GameplayLogic game = play(1, new String[] {"....1.1."});
        catchCapsule(game, 0);
        fire(game);
        // Column 6's centre; the first fire only launched the stuck ball, so this one shoots the
        // laser at block 6.
        GameConfig.paddle.x = 390;
        fire(game);
        for (int i = 0; i < 100 && game.blocks[6] != null; i++)
        {
            game.update(20);
        }
        assertNull(game.blocks[6]);

        game = play(1, new String[] {"....11.."});
        catchCapsule(game, 4);
        assertEquals(3, game.balls.size());

        game = play(1, new String[] {"....11.."});
        catchCapsule(game, 2);
        fire(game);
        run(game, 100);
        assertFalse(firstBall(game).stuck);
        // Waits until the ball comes back down onto the deck, where glue holds it.
        for (int i = 0; i < 400 && !firstBall(game).stuck; i++)
        {
            game.update(20);
        }
        assertTrue(firstBall(game).stuck);
    }

    private static void assertEndsInTheMenu(GameplayLogic game, int level)
    {
        assertTrue(game.ended);
        assertEquals(level, GameConfig.level);
        assertEquals(level + 1, GameConfig.galaxy);
        // 1500 ms outlasts the 1400 ms banner, after which update opens the menu.
        run(game, 1500);
        assertTrue(Scene.getCurrent() instanceof MenuScreen);
        assertEquals(3, GameState.gameState);
    }

    @Test
    public void eachModeEndsInTheMenu()
    {
        // classic: out of balls fails
        GameplayLogic game = play(1, new String[] {"....11.."});
        // Each ball sent down from y 795 passes 800 in one step; three losses use up every life,
        // and the level stays 0.
        for (int i = 0; i < 3; i++)
        {
            sendBall(game, 0, 795, 1);
        }
        assertEquals(0, TextIds.ballCountId);
        assertEndsInTheMenu(game, 0);

        // survival: time reached clears
        game = play(2, new String[] {"....11.."});
        // Nothing fires, so the ball stays stuck and is never lost; at 60 s survival clears and
        // the level moves on to 1.
        run(game, 59000);
        assertFalse(game.ended);
        run(game, 1000);
        assertEndsInTheMenu(game, 1);

        // time attack: time out fails
        game = play(3, new String[] {"....11.."});
        // play reset the level to 0; the countdown runs out and the level stays.
        run(game, 90000);
        assertEquals(0, GameConfig.timeLimit);
        assertEndsInTheMenu(game, 0);
    }

    @Test
    public void sweepGivesTheNearestHitItsNormalAndLastHit()
    {
        Collisions world = new Collisions();
        world.add(new Paddle(0, 50, 60, 30, 8));
        world.add(new Paddle(0, 100, 60, 30, 7));
        Vector2 extent = new Vector2();
        extent.x = 10;
        extent.y = 10;
        Vector2 normal = new Vector2();

        // The box top starts at 190 and travels 60 of 200 to the lower block's bottom at 130;
        // lastHit is the index in add order, 1, not the id 7.
        assertEquals(0.3, world.sweep(30, 200, 30, 0, extent, normal), 1e-9);
        assertEquals(1, world.lastHit);
        assertEquals(0.0, normal.x, 0);
        assertEquals(1.0, normal.y, 0);

        // From the left, the box's right edge moves from -40 to 60 and meets x 0 after 40 of 100.
        assertEquals(0.4, world.sweep(-50, 115, 50, 115, extent, normal), 1e-9);
        assertEquals(1, world.lastHit);
        assertEquals(-1.0, normal.x, 0);

        // At x 100 the box spans 90 to 110, clear of both blocks.
        assertEquals(-1.0, world.sweep(100, 0, 100, 300, extent, normal), 0);
    }
}
