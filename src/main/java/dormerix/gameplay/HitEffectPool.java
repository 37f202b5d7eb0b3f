/*
 * Loads ten rows of effect images and keeps 32 reusable effect objects that move between an idle
 * pool and an active list. init must run before anything else, since it creates both lists and the
 * hitFrames table that update and SpriteRenderer.drawHitEffect index by kind. spawn takes an idle
 * object and update ages each active one, choosing its frame from its age and returning it to the
 * pool once its lifetime has passed. draw hands each live effect to SpriteRenderer.
 */
package dormerix.gameplay;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

import java.util.Vector;

public final class HitEffectPool {
    private float x, y;
    /**
     * Milliseconds since spawn; -1 marks an expired effect that update recycles in the same pass.
     */
    private int life = -1;
    /**
     * Only a default for a new object; spawn always overwrites it with 1400.
     */
    private int lifetime = 500;

    // current frame and kind (row of hitFrames), read by SpriteRenderer.drawHitEffect
    int frameIndex, kind = -1;

    // life time can over 1000ms

    public static Image[][] hitFrames = null;

    /**
     * Idle effects; spawn takes from its end and update appends to it, so it behaves as a stack.
     */
    private static Vector pool = null;
    private static Vector active = null;

    /**
     * Rows 0 to 3 hold 16 animation frames each and rows 4 to 9 a single image, so a kind's frame
     * count is its row length.
     */
    public static void init() {
        hitFrames = new Image[10][];

        // bug hit frames
        hitFrames[0] = new Image[16];
        for (int j = 0; j < 16; j++) {
            hitFrames[0][j] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/" + "bug_hit_" + (j + 1) + ".png");
        }

        // bomb frames
        hitFrames[1] = new Image[16];
        for (int j = 0; j < 16; j++) {
            hitFrames[1][j] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/" + "bomb_" + (j + 1) + ".png");
        }

        // fire frames
        hitFrames[2] = new Image[16];
        for (int j = 0; j < 16; j++) {
            hitFrames[2][j] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/" + "fire_" + (j + 1) + ".png");
        }

        // color frames
        hitFrames[3] = new Image[16];
        for (int j = 0; j < 16; j++) {
            hitFrames[3][j] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/" + "color_" + (j + 1) + ".png");
        }

        // combo x2 image
        hitFrames[4] = new Image[1];
        hitFrames[4][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/" + "hud_combo_x2.png");

        // combo x3 image
        hitFrames[5] = new Image[1];
        hitFrames[5][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/" + "hud_combo_x3.png");

        // lvl_cleared_time image
        hitFrames[6] = new Image[1];
        hitFrames[6][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/" + "lvl_cleared_time.png");

        // lvl_cleared_survival image
        hitFrames[7] = new Image[1];
        hitFrames[7][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/" + "lvl_cleared_survival.png");

        // lvl_cleared image
        hitFrames[8] = new Image[1];
        hitFrames[8][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/" + "lvl_cleared.png");

        // level failed image
         hitFrames[9] = new Image[1];
         hitFrames[9][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/" + "lvl_failed.png");


        pool = new Vector();
        active = new Vector();
        // preallocate 32 effects
        for (int i = 0; i < 32; i++) {
            HitEffectPool e = new HitEffectPool();
            pool.addElement(e);
        }
    }

    /**
     * Moves every active effect back to the pool without resetting life; spawn resets it when the
     * object is reused.
     */
    public static void recycleAll() {
        int as = active.size();
        if (as > 0) {

            for (int i = as - 1; i >= 0; i--) {
                pool.addElement(active.elementAt(i));
            }
            active.removeAllElements();
        }
    }

    /**
     * An empty pool drops the request, so no more than 32 effects are ever active. kind must be 0
     * to 9, or update fails when it indexes hitFrames.
     */
    public static void spawn(int kind, float sprX, float sprY, long msTimeMillis) {
        int ps = pool.size();

        if (ps > 0) {

            HitEffectPool de = (HitEffectPool) pool.elementAt(ps - 1);

            pool.removeElementAt(ps - 1);

            de.kind = kind;

            de.life = 1;
            de.lifetime = 1400;
            de.frameIndex = 0;

            // effects are always shown at the same fixed position
            de.x = 240;
            de.y = 400;

            active.addElement(de);
        }
    }

    public static void update(int ms) {
        int as = active.size();
        // Walking backwards lets an expired entry be removed at i without skipping the next one.
        for (int i = as - 1; i >= 0; i--) {
            HitEffectPool de = (HitEffectPool) active.elementAt(i);

            de.life += ms;
            // A marked effect still gets a frame below and is then recycled at the end of this
            // iteration.
            if (de.life > de.lifetime) {
                de.life = -1;
            }

            // t falls from 1 at spawn to 0 at lifetime, and tt = 1 - t^4 eases out. For a 16-frame
            // row at life 700 of 1400, t = 0.5 and tt = 0.9375, giving frame 15, so most frames
            // play in the first half.
            float t = 1.0f - (float) de.life / (float) de.lifetime;
            float tt = 1.0f - (t * t) * (t * t);
            int frames = hitFrames[de.kind].length;
            de.frameIndex = (int) (frames * tt);

            // Keeps the index inside the row; for single-image rows frames * tt stays below 1, so
            // the index is 0.
            if (de.frameIndex >= frames) {
                de.frameIndex = frames - 1;
            }

            if (de.life < 0) {
                active.removeElementAt(i);
                pool.addElement(de);
            }

        }
    }

    public static void draw() {
        int as = active.size();
        for (int i = as - 1; i >= 0; i--) {
            HitEffectPool de = (HitEffectPool) active.elementAt(i);

            // Skips any entry carrying the -1 expired marker.
            if (de.life < 0)
                continue;
            SpriteRenderer.drawHitEffect(de, de.x, de.y);
        }
    }

}
