/*
 * Moves one laser shot. While its sprite animates, the beam follows the paddle's x. After that it
 * moves a fixed step per call and sweeps each step against GameConfig.collisions to report which
 * paddle it hit.
 */
package dormerix.gameplay;

import dormerix.core.Vector2;

public final class LaserBeam {

    private int elapsed;
    private float step;
    private int frameIndex;
    private double startX;
    public double currentY;
    private boolean hitting = false;
    public int hitId = -1;
    private static float speed = 15.0f;
    public static float hitWidth = 25f, hitHeight = 25f;

    public final void start(double sx, double sy) {
        startX = sx;
        currentY = sy;
        elapsed = 0;
        frameIndex = 0;
        step = speed;
    }

    public final double advance(final int delta) {

        double cy, ny;
        elapsed += delta;
        step = speed;
        // Frames change every 50 ms across laserSprites. With five sprites, the first call whose
        // elapsed falls in a last-frame window (200 to 249 ms, 450 to 499 ms, and so on) switches
        // the beam to hitting.
        frameIndex = elapsed / 50 % SpriteRenderer.laserSprites.length;

        if (frameIndex >= SpriteRenderer.laserSprites.length - 1) {
            hitting = true;
            frameIndex = SpriteRenderer.laserSprites.length - 1;
        }

        if (hitting) {
            cy = currentY;
            ny = currentY;
            frameIndex = SpriteRenderer.laserSprites.length - 1;

            // The move is 15 units toward smaller y on every call, whatever delta is.
            currentY -= step;
            ny -= step;

            hitId = -1;
            // sweep the beam over this step's movement
            double t = GameConfig.collisions.sweep(startX, cy, startX, ny, Vector2.zero, Vector2.unitTemp);

            // hit within this step
            if (t <= 1.0 && t >= 0) {
                // A t from 0 to 1 means the sweep hit inside this step. The hit counts only when
                // the hit object's id is non-negative, and t is returned as the fraction of the
                // step travelled.
                Paddle paddle = GameConfig.collisions.getPaddle(GameConfig.collisions.lastHit);

                if (paddle.id >= 0) {
                    hitId = paddle.id;
                    return t;
                }
            }
        }

        else {
            // Until hitting starts, the beam stays at the paddle's x.
            startX = GameConfig.paddle.x;
        }
        // -1 means no paddle was hit in this call.
        return -1;
    }

    public final void draw() {
        SpriteRenderer.drawLaser((float) startX, (float) currentY, frameIndex);
     }
}
