package dormerix.gameplay;

public final class SpawnTable {
    // {kind, percent}: laser, fire ball, glue, double deck, three balls, slow,
    // inverted controls, speed up, blocker ball, shrink deck, +10 s
    public static int[][] entries = {
        {0, 10}, {1, 8}, {2, 10}, {3, 10}, {4, 12}, {5, 10},
        {6, 8}, {7, 8}, {8, 8}, {9, 8}, {10, 8}
    };
}
