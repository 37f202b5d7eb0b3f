package dormerix.gameplay;

// a rectangle of the collision world: walls -1, the deck's body -2, blocks their index in the level
public final class Paddle {
    public double x, y, width, height;
    public int id;

    public Paddle(double x, double y, double width, double height, int id) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.id = id;
    }
}
