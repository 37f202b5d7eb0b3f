package dormerix.gameplay;

public final class Difficulty {
    // percent of broken blocks that drop a capsule
    public static int spawnChance = 25;
}
