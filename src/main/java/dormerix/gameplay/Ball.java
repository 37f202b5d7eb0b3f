package dormerix.gameplay;

import dormerix.core.Vector2;

public final class Ball {
    public static float radius = 10;

    public Vector2 position = new Vector2();
    // unit direction
    public Vector2 velocity = new Vector2();
    public boolean fireBall, blockerBall;
    // stuck to the deck at stuckOffset from its centre
    public boolean stuck;
    public double stuckOffset;
}
