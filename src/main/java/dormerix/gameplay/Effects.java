/*
 * Draws hit effects only while their frames are loaded.
 */
package dormerix.gameplay;

public final class Effects {
    public static void draw() {
        if (HitEffectPool.hitFrames != null) {
            HitEffectPool.draw();
        }
    }
}
