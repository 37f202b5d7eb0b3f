/*
 * A mutable 2D vector of doubles with shared static instances for callers to reuse. It can
 * normalise itself in place, build a direction from an angle by rotating the up vector (0,1) with
 * Matrix2, and turn a vector back into a heading in degrees measured from +y.
 */
package dormerix.core;

public final class Vector2
{
    public double x;
    public double y;
    public static Vector2 zero = new Vector2();
    public static Vector2 unitTemp = new Vector2();
    public static Vector2 unitTemp2 = new Vector2();
    public static Vector2 scratch1 = new Vector2();
    public static Vector2 scratch2 = new Vector2();
    public static Vector2 scratch3 = new Vector2();
    public static Vector2 scratch4 = new Vector2();
    public static Vector2 scratch5 = new Vector2();

    /**
     * Returns the length from before scaling. A zero vector stays (0,0) and returns 0.
     */
    public final double normalize()
    {
        double d = Math.sqrt(x * x + y * y);
        if (d > 0.0D)
        {
            x = (x / d);
            y = (y / d);
            return d;
        }
        x = 0.0D;
        y = 0.0D;
        return d;
    }

    public final double length()
    {
        return Math.sqrt(x * x + y * y);
    }

    /**
     * The result is written into out, and no other vector is changed.
     */
    public static void rotate(double degrees, Vector2 out)
    {
        Vector2 up = new Vector2();
        up.x = 0.0D;
        up.y = 1.0D;
        double radians = degrees * 3.1414999961853027D / 180.0D;
        Matrix2 rotation = new Matrix2();
        rotation.setRotation((float)Math.sin(radians), (float)Math.cos(radians));
        rotation.transform(up, out);
    }

    /**
     * Returns -3000 for a zero vector or one with squared length at most 1e-6. Otherwise
     * acos(y/len) gives the angle from +y, and vectors with x > 0 are mirrored to 360 minus that
     * angle. For example, (0,1) gives 0, (-1,0) gives 90 and (1,0) gives 270.
     */
    public static double heading(Vector2 paramVector2)
    {
        if ((paramVector2.x == 0.0D) && (paramVector2.y == 0.0D))
            return -3000.0D;
        double lengthSq = paramVector2.x * paramVector2.x + paramVector2.y * paramVector2.y;
        if (lengthSq <= 1.0E-006D)
        {
            return -3000.0D;
        }
        double d1 = Math.sqrt(lengthSq);
        double d = KeyEvent.acos(paramVector2.x / d1 * 0.0F + paramVector2.y / d1 * 1.0F) * 57.29579162597656D;
        if(paramVector2.x > 0.0D){
        	d = 360D - d;
        }
        if(d < 0.0D){
            d += 360D;
        }
        return d;
    }

}
