/*
 * A 2x2 matrix, the identity until setRotation, that maps one Vector2 into another.
 */
package dormerix.core;

public final class Matrix2
{
    private float m00 = 1.0F, m01 = 0.0F;
    private float m10 = 0.0F, m11 = 1.0F;

    // counter-clockwise rotation
    public final void setRotation(float sin, float cos)
    {
        m00 = cos;
        m01 = -sin;
        m10 = sin;
        m11 = cos;
    }

    public final void transform(Vector2 in, Vector2 out)
    {
        // Both results are computed before either is written, so in and out may be the same
        // vector.
        double x = m00 * in.x + m01 * in.y;
        double y = m10 * in.x + m11 * in.y;
        out.x = x;
        out.y = y;
    }
}
