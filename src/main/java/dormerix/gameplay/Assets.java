/*
 * Loads sprites and hit-effect frames; release drops only the frames.
 */
package dormerix.gameplay;

public final class Assets {
    public static void load() {
        SpriteRenderer.loadSprites();
        HitEffectPool.init();
    }

    public static void release() {
        HitEffectPool.hitFrames = null;
    }
}
