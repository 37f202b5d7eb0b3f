/*
 * Holds the collision world's rectangles and sweeps a moving segment against each one, every
 * rectangle grown by an extent on all sides. For each box, only the edges facing the motion are
 * tested. testEdge keeps the nearest crossing t, writes that edge's outward normal into the
 * caller's vector and records the box's list index. sweep stores the segment and output vector in
 * fields that testEdge reads, so testEdge gives a meaningful result only inside a sweep.
 */
package dormerix.gameplay;

import dormerix.core.KeyEvent;
import dormerix.core.Vector2;

import java.util.Vector;

public final class Collisions {
    private Vector paddles = new Vector();
    /**
     * Index into the list, not Paddle.id. sweep leaves it unchanged when nothing is hit.
     */
    public int lastHit = -1;

    // the segment being swept and its nearest hit so far
    private double x0, y0, x1, y1, nearest;
    private Vector2 normal;

    public void add(Paddle paddle) {
        paddles.addElement(paddle);
    }

    public void remove(Paddle paddle) {
        paddles.removeElement(paddle);
    }

    public void clear() {
        paddles.removeAllElements();
    }

    public Paddle getPaddle(int index) {
        return (Paddle) paddles.elementAt(index);
    }

    // nearest t in [0,1] where the segment meets a paddle grown by extent, with that edge's normal; -1 for none
    public double sweep(double x0, double y0, double x1, double y1, Vector2 extent, Vector2 normalOut) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        normal = normalOut;
        nearest = -1;
        // The search runs over the whole list, so the nearest hit among all boxes wins.
        for (int i = 0; i < paddles.size(); i++) {
            Paddle p = getPaddle(i);
            // Growing the box by the extent lets a box-shaped mover be swept as its centre point.
            // With x=100, width=50 and extent.x=10, the edges are at 90 and 160.
            double left = p.x - extent.x, right = p.x + p.width + extent.x;
            double top = p.y - extent.y, bottom = p.y + p.height + extent.y;
            // only the edges that face the motion
            if (x1 > x0) testEdge(i, left, top, left, bottom, -1, 0);
            if (x1 < x0) testEdge(i, right, top, right, bottom, 1, 0);
            if (y1 > y0) testEdge(i, left, top, right, top, 0, -1);
            if (y1 < y0) testEdge(i, left, bottom, right, bottom, 0, 1);
        }
        return nearest;
    }

    private void testEdge(int index, double ex0, double ey0, double ex1, double ey1, double nx, double ny) {
        double t = KeyEvent.collideLineLine(x0, y0, x1, y1, ex0, ey0, ex1, ey1);
        // Only t within the segment counts. The comparison is strict, so on a tie the edge tested
        // first keeps the hit.
        if (t >= 0 && t <= 1 && (nearest < 0 || t < nearest)) {
            nearest = t;
            lastHit = index;
            normal.x = nx;
            normal.y = ny;
        }
    }
}
