/*
 * Runs one level of play on the 480x800 field. load builds the Collisions world from walls, the
 * deck's body and one block per level cell, and resets every counter. update then moves the deck,
 * sweeps each ball through the world, advances capsules and laser beams, and counts time toward
 * the mode's end. Each hit passes from hit to damage to destroy, which share the blocks, types and
 * shields arrays by block index and tally combo, stars and remaining. end freezes play, and update
 * opens the menu once the banner time runs out. load must run before update or draw.
 */
package dormerix.gameplay;

import dormerix.core.GameState;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.core.Vector2;
import dormerix.logic.GameLogic;
import dormerix.scene.Scene;
import dormerix.system.Application;
import dormerix.system.BaseCanvas;

import java.util.Vector;

// Play on a 480x800 field: blocks in rows of 8 cells of 60x30 from y = 100, the deck at y = 740
public final class GameplayLogic implements GameLogic {
    /**
     * Field units per millisecond: in a 20 ms frame a ball moves 0.4 × 20 = 8 units and the deck
     * 10.
     */
    private static final double BALL_SPEED = 0.4, DECK_SPEED = 0.5;
    private static final int BANNER_MS = 1400;

    // the level's blocks by index, null once broken, and their hits left (read by the tests)
    Paddle[] blocks;
    int[] shields;
    Vector balls = new Vector();
    boolean ended;

    /**
     * Block type per index: 10 takes four hits, 11 is never broken and not counted in remaining,
     * and 12 is a bomb.
     */
    private int[] types;
    private Vector beams = new Vector();
    /**
     * combo counts blocks destroyed since the ball last touched the deck or a new ball came;
     * remaining counts breakable blocks left.
     */
    private int lives, stars, combo, played, remaining;
    private Collisions world;
    private Deck deck;
    private Paddle deckBody;
    private boolean laser, glue, inverted, pointerDown;
    private double speed;
    private int frame, bannerTime;
    private Vector2 extent = new Vector2(), normal = new Vector2();

    /**
     * Returns 0 when there are no levels, else 1; GameConfig.collisions and GameConfig.paddle must
     * already be set.
     */
    public int load() {
        if (Resources.levels == null || Resources.levels.size() == 0) {
            return 0;
        }
        String[] rows = (String[]) Resources.levels.elementAt(GameConfig.level);
        world = GameConfig.collisions;
        deck = GameConfig.paddle;
        world.clear();
        // Left, right and top walls with id -1; there is no bottom wall, so a ball falls past y
        // 800 and moveBall reports it lost.
        world.add(new Paddle(-100, -100, 100, 1000, -1));
        world.add(new Paddle(480, -100, 100, 1000, -1));
        world.add(new Paddle(0, -100, 480, 100, -1));
        deck.x = 240;
        // The deck's collision body, 20 high; update keeps its x and width in step with the deck.
        deckBody = new Paddle(0, deck.y, deck.width, 20, -2);
        world.add(deckBody);

        // Eight cells per row, so each row string needs at least 8 characters; index 13 is row 1,
        // column 5, a block at x 300, y 130.
        blocks = new Paddle[rows.length * 8];
        types = new int[blocks.length];
        shields = new int[blocks.length];
        remaining = 0;
        for (int i = 0; i < blocks.length; i++) {
            char cell = rows[i / 8].charAt(i % 8);
            if (cell != '.') {
                // '0' to '9' give 0 to 9, and 'A', 'B', 'C' give 10, 11, 12; '.' leaves the cell
                // null.
                types[i] = (cell <= '9') ? cell - '0' : cell - 'A' + 10;
                shields[i] = (types[i] == 10) ? 4 : 1;
                blocks[i] = new Paddle(i % 8 * 60, 100 + i / 8 * 30, 60, 30, i);
                world.add(blocks[i]);
                if (types[i] != 11) {
                    remaining++;
                }
            }
        }

        ObjectSpawner.clear();
        beams.removeAllElements();
        HitEffectPool.recycleAll();
        lives = (GameConfig.mode == 1) ? 3 : 1;
        stars = 0;
        played = 0;
        ended = false;
        pointerDown = false;
        // 60 s to survive in mode 2, and a 90 s countdown in mode 3.
        GameConfig.timeLimit = (GameConfig.mode == 2) ? 60000 : (GameConfig.mode == 3) ? 90000 : 0;
        newBall();
        return 1;
    }

    // one ball stuck on the deck; the power-ups end with the last ball
    private void newBall() {
        laser = false;
        glue = false;
        inverted = false;
        speed = BALL_SPEED;
        deck.setType(0);
        combo = 0;
        Ball ball = new Ball();
        ball.stuck = true;
        Vector2.rotate(180, ball.velocity);
        balls.removeAllElements();
        balls.addElement(ball);
        // With 0 ms the stuck ball is only placed on the deck, so it is drawn there before the
        // first update.
        moveBall(ball, 0);
    }

    public void update(int ms) {
        // Play pauses while any scene is current.
        if (Scene.getCurrent() != null) {
            return;
        }
        frame++;
        // Fits the 800-high field to the screen and centres its 480 width: a 1280x1600 screen
        // gives scale 2 and offsetX (1280 - 960) / 2 = 160.
        GameConfig.scale = GameState.screenHeight / 800f;
        SpriteRenderer.offsetX = (GameState.screenWidth - 480 * GameConfig.scale) / 2;
        HitEffectPool.update(ms);
        if (ended) {
            bannerTime -= ms;
            if (bannerTime <= 0) {
                HitEffectPool.recycleAll();
                GameState.showMenu();
            }
            return;
        }

        boolean left = Application.canvas.leftPressed, right = Application.canvas.rightPressed;
        if (inverted) {
            boolean swap = left;
            left = right;
            right = swap;
        }
        if (left) {
            deck.x -= DECK_SPEED * ms;
        }
        if (right) {
            deck.x += DECK_SPEED * ms;
        }
        // Keeps the deck inside the field, including an x set by onPointer: with width 100, x
        // stays in 50 to 430.
        deck.x = Math.max(deck.width / 2, Math.min(480 - deck.width / 2, deck.x));
        deckBody.x = deck.x - deck.width / 2;
        deckBody.width = deck.width;

        for (int i = balls.size() - 1; i >= 0; i--) {
            if (!moveBall((Ball) balls.elementAt(i), ms)) {
                balls.removeElementAt(i);
            }
        }
        if (balls.size() == 0) {
            ballLost();
        }

        ObjectSpawner.update(ms);
        ObjectSpawner.updateAll();

        // A beam that hit a block damages it and is dropped, as is a beam gone above y 0.
        for (int i = beams.size() - 1; i >= 0; i--) {
            LaserBeam beam = (LaserBeam) beams.elementAt(i);
            beam.advance(ms);
            if (beam.hitId >= 0) {
                damage(beam.hitId);
            }
            if (beam.hitId >= 0 || beam.currentY < 0) {
                beams.removeElementAt(i);
            }
        }

        played += ms;
        // Mode 3 fails when its countdown reaches 0; mode 2 clears once played reaches timeLimit,
        // which the +10 s capsule raises.
        if (GameConfig.mode == 3) {
            GameConfig.timeLimit = Math.max(0, GameConfig.timeLimit - ms);
            if (GameConfig.timeLimit == 0) {
                end(false);
            }
        } else if (GameConfig.mode == 2 && played >= GameConfig.timeLimit) {
            end(true);
        }
        TextIds.timeValueId = played / 1000;
        TextIds.starLabelId = stars;
        TextIds.ballCountId = lives;
        // Seconds left: the countdown itself in mode 3, else timeLimit minus played, floored at 0.
        TextIds.timeLabelId = Math.max(0, GameConfig.timeLimit - (GameConfig.mode == 3 ? 0 : played)) / 1000;
    }

    // false once the ball is lost below the field
    private boolean moveBall(Ball ball, int ms) {
        if (ball.stuck) {
            ball.position.x = deck.x + ball.stuckOffset;
            ball.position.y = deck.y - Ball.radius;
            return true;
        }
        double dx = ball.velocity.x * speed * ms, dy = ball.velocity.y * speed * ms;
        extent.x = Ball.radius;
        extent.y = Ball.radius;
        // sweep gives a negative value on no hit, else the fraction of the path to first contact;
        // the ball stops there and the rest of this frame's motion is dropped.
        double t = world.sweep(ball.position.x, ball.position.y, ball.position.x + dx, ball.position.y + dy, extent, normal);
        if (t < 0) {
            ball.position.x += dx;
            ball.position.y += dy;
        } else {
            ball.position.x += dx * t;
            ball.position.y += dy * t;
            hit(ball, world.getPaddle(world.lastHit));
        }
        return ball.position.y <= 800;
    }

    private void hit(Ball ball, Paddle paddle) {
        // The deck sets a new heading from where the ball landed instead of reflecting it; with
        // glue the ball also sticks at that offset.
        if (paddle.id == -2) {
            combo = 0;
            if (glue) {
                ball.stuck = true;
                ball.stuckOffset = ball.position.x - deck.x;
            }
            leaveDeck(ball);
            return;
        }
        // Walls only reflect the ball; a blocker ball reflects off blocks without damaging them.
        if (paddle.id >= 0 && !ball.blockerBall) {
            if (ball.fireBall && types[paddle.id] != 11) {
                // a fire ball goes through
                destroy(paddle.id, 2);
                return;
            }
            damage(paddle.id);
        }
        // Reflects v - 2(v·n)n: moving up, (0, -1), onto normal (0, 1) gives d = -1 and (0, 1).
        double d = ball.velocity.x * normal.x + ball.velocity.y * normal.y;
        ball.velocity.x -= 2 * d * normal.x;
        ball.velocity.y -= 2 * d * normal.y;
    }

    // up, turned by up to 60 degrees by where the ball is on the deck
    private void leaveDeck(Ball ball) {
        // Runs from -1 at the left edge to 1 at the right, clamped: 25 right of centre on a
        // 100-wide deck gives 0.5, heading 210.
        double offset = (ball.position.x - deck.x) / (deck.width / 2);
        Vector2.rotate(180 + 60 * Math.max(-1, Math.min(1, offset)), ball.velocity);
    }

    private void damage(int id) {
        // Type 11 never loses shields and only gets the hit effect at the block's corner.
        if (types[id] != 11 && --shields[id] <= 0) {
            destroy(id, 3);
        } else {
            HitEffectPool.spawn(0, (float) blocks[id].x, (float) blocks[id].y, 0);
        }
    }

    private void destroy(int id, int effect) {
        Paddle block = blocks[id];
        // Empty cells, broken blocks and type 11 are skipped, which the bomb's neighbour loop
        // relies on.
        if (block == null || types[id] == 11) {
            return;
        }
        world.remove(block);
        blocks[id] = null;
        remaining--;
        float x = (float) block.x + 30, y = (float) block.y + 15;
        HitEffectPool.spawn((types[id] == 12) ? 1 : effect, x, y, 0);
        ObjectSpawner.trySpawn(x, y);
        combo++;
        // 1 star per block up to a combo of 4, 2 from 5, and 3 from 10: six in a row give
        // 1+1+1+1+2+2 = 8.
        stars += (combo >= 10) ? 3 : (combo >= 5) ? 2 : 1;
        if (combo == 5 || combo == 10) {
            HitEffectPool.spawn((combo == 5) ? 4 : 5, x, y, 0);
        }
        if (types[id] == 12) {
            // the bomb takes its 8 neighbours
            for (int row = -1; row <= 1; row++) {
                for (int col = -1; col <= 1; col++) {
                    // The column check stops the 3x3 square wrapping into another row; the bomb
                    // itself is already null, and a neighbouring bomb chains on.
                    int column = id % 8 + col, next = id + row * 8 + col;
                    if (column >= 0 && column < 8 && next >= 0 && next < blocks.length) {
                        destroy(next, 1);
                    }
                }
            }
        }
        // end ignores repeats, so a bomb chain that empties the level ends it once.
        if (remaining == 0) {
            end(true);
        }
    }

    private void ballLost() {
        // Mode 3 always gets a new ball; classic does while lives stay above 0, so its 3 lives
        // allow two new balls; survival ends on its first loss.
        if (GameConfig.mode == 3 || (GameConfig.mode == 1 && --lives > 0)) {
            newBall();
        } else {
            lives = 0;
            end(false);
        }
    }

    private void end(boolean cleared) {
        if (ended) {
            return;
        }
        ended = true;
        bannerTime = BANNER_MS;
        HitEffectPool.recycleAll();
        if (cleared) {
            // banners 6 / 7 / 8: cleared in mode 3 / 2 / 1
            HitEffectPool.spawn(9 - GameConfig.mode, 240, 400, 0);
            GameConfig.level = (GameConfig.level + 1) % Resources.levels.size();
            GameConfig.galaxy = GameConfig.level + 1;
        } else {
            HitEffectPool.spawn(9, 240, 400, 0);
        }
    }

    // a capsule caught by the deck
    void applyPowerup(int kind) {
        switch (kind) {
            case 0:
                laser = true;
                break;
            case 2:
                glue = true;
                break;
            case 3:
                deck.setType(1);
                break;
            case 4:
                // Adds two balls at the first ball's position, heading ±30 degrees from it, with
                // its fire and blocker flags.
                Ball first = (Ball) balls.elementAt(0);
                double heading = Vector2.heading(first.velocity);
                for (int turn = -30; turn <= 30; turn += 60) {
                    Ball ball = new Ball();
                    ball.position.x = first.position.x;
                    ball.position.y = first.position.y;
                    ball.fireBall = first.fireBall;
                    ball.blockerBall = first.blockerBall;
                    Vector2.rotate(heading + turn, ball.velocity);
                    balls.addElement(ball);
                }
                break;
            case 5:
                // speed is shared by all balls and compounds: 0.4 × 0.75 × 1.25 = 0.375, until
                // newBall resets it.
                speed *= 0.75;
                break;
            case 6:
                inverted = true;
                break;
            case 7:
                speed *= 1.25;
                break;
            case 9:
                deck.setType(2);
                break;
            case 10:
                GameConfig.timeLimit += 10000;
                break;
            default:
                // 1 fire ball, 8 blocker ball
                for (int i = 0; i < balls.size(); i++) {
                    Ball ball = (Ball) balls.elementAt(i);
                    ball.fireBall = ball.fireBall || kind == 1;
                    ball.blockerBall = ball.blockerBall || kind == 8;
                }
        }
    }

    // launches a stuck ball, else fires the laser when it is held
    private void fire() {
        // Every stuck ball launches at once; a laser beam starts from the deck's top centre only
        // when none was stuck.
        boolean launched = false;
        for (int i = 0; i < balls.size(); i++) {
            Ball ball = (Ball) balls.elementAt(i);
            if (ball.stuck) {
                ball.stuck = false;
                leaveDeck(ball);
                launched = true;
            }
        }
        if (!launched && laser) {
            LaserBeam beam = new LaserBeam();
            beam.start(deck.x, deck.y);
            beams.addElement(beam);
        }
    }

    public void draw() {
        SpriteRenderer.drawMenuBackground();
        for (int i = 0; i < blocks.length; i++) {
            if (blocks[i] != null) {
                SpriteRenderer.drawBlock((float) blocks[i].x, (float) blocks[i].y, types[i], shields[i], frame);
            }
        }
        SpriteRenderer.drawDeck(deck);
        for (int i = 0; i < balls.size(); i++) {
            SpriteRenderer.drawBall((Ball) balls.elementAt(i));
        }
        for (int i = 0; i < ObjectSpawner.objects.size(); i++) {
            SpawnedObject capsule = (SpawnedObject) ObjectSpawner.objects.elementAt(i);
            SpriteRenderer.drawPowerup(capsule.kind, capsule.x, capsule.y);
        }
        for (int i = 0; i < beams.size(); i++) {
            ((LaserBeam) beams.elementAt(i)).draw();
        }
        SpriteRenderer.drawHud();
    }

    public void onKey(KeyEvent event) {
        if (!event.pressed) {
            return;
        }
        if (event.keyCode == BaseCanvas.FIRE) {
            fire();
        } else if (event.keyCode == GameState.keySoftRight) {
            GameState.pushHelp();
        }
    }

    // a press moves the deck under the pointer, its release is FIRE
    public void onPointer(PointerEvent event) {
        if (event.pressed) {
            pointerDown = true;
            // Screen x to field units: with offsetX 0 and scale 0.6, x 144 gives 240; update then
            // clamps it.
            deck.x = (event.x - SpriteRenderer.offsetX) / GameConfig.scale;
        } else if (pointerDown) {
            pointerDown = false;
            fire();
        }
    }
}
