package dormerix.gameplay;

// the player's deck: x its centre, y its top
public final class Deck {
    private static final double[] WIDTHS = {100, 200, 60};

    // 0 normal, 1 double, 2 shrink
    public int type = 0;
    public double x = 240, y = 740;
    public double width = WIDTHS[0];

    public void setType(int type) {
        this.type = type;
        width = WIDTHS[type];
    }
}
