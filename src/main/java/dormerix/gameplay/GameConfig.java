package dormerix.gameplay;

public final class GameConfig {
    public static int level = 0;
    public static int galaxy = 1;
    // 1 classic, 2 survival, 3 time attack
    public static int mode = 1;
    // ms: to survive in mode 2, left in mode 3
    public static int timeLimit = 0;
    // screen pixels a playfield unit
    public static float scale = 0.6f;
    public static Collisions collisions = null;
    public static Deck paddle = null;
}
