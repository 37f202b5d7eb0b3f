/*
 * Holds a key event as a key code and a pressed flag, and also carries static maths helpers used
 * elsewhere, for example by Vector2.heading. atan reduces any argument to a small range and
 * applies a rational polynomial, and acos builds on atan through an arcsine identity.
 * collideLineLine writes both segments as line equations, solves for the crossing point, and
 * accepts it only inside both segments' bounding boxes. The result is a parameter along the first
 * segment, or -1 when there is no crossing.
 */
package dormerix.core;

public class KeyEvent
{
  public int keyCode;
  public boolean pressed;
  
  public KeyEvent(int keyCode, boolean pressed) {
    this.keyCode = keyCode;
    this.pressed = pressed;
  }

  public KeyEvent() {
  }

// Rational approximation of atan on the reduced range
private static double atanSeries(double paramDouble) {
	    double d1 = 16.15364129822302D;
	    double d2 = 268.42548195503974D;
	    double d3 = 1153.029351540485D;
	    double d4 = 1780.406316433197D;
	    double d5 = 896.7859740366387D;
	    // Numerator and denominator are polynomials in x squared, evaluated by Horner's rule. Both
	    // have the same constant term, so near 0 the ratio tends to 1 and the result is close to
	    // x.
	    double d6 = paramDouble * paramDouble;
	    d1 = d6 * d1 + d2;
	    d1 = d6 * d1 + d3;
	    d1 = d6 * d1 + d4;
	    d1 = d6 * d1 + d5;
	    d2 = d6 + 58.95697050844462D;
	    d2 = d6 * d2 + 536.2653740312153D;
	    d2 = d6 * d2 + 1666.7838148816338D;
	    d2 = d6 * d2 + 2079.33497444541D;
	    d2 = d6 * d2 + 896.7859740366387D;
	    d3 = d2;
	    double d7 = d1 / d3 * paramDouble;
	    return d7;
}

// Reduces a non-negative argument before applying the series
private static double atanReduce(double paramDouble)
{
	    // The limits are tan(pi/8) and tan(3pi/8). Large values use atan(x) = pi/2 - atan(1/x),
	    // and the middle band uses pi/4 + atan((x-1)/(x+1)). For example, x = 1 gives pi/4 +
	    // atanSeries(0), which is pi/4.
	    if (paramDouble < 0.41421356237309503D)
	    {
	      return atanSeries(paramDouble);
	    }
	    if (paramDouble > 2.414213562373095D)
	    {
	      return 1.5707963267948966D - atanSeries(1.0D / paramDouble);
	    }
	    return 0.7853981633974483D + atanSeries((paramDouble - 1.0D) / (1.0D + paramDouble));
}

public static double atan(double paramDouble)
{
	    // atan is odd, so negative input and zero take the mirrored call.
	    if (paramDouble > 0.0D)
	    {
	      return atanReduce(paramDouble);
	    }
	    return -atanReduce(-paramDouble);
}

public static double acos(double paramDouble)
{
	    if (!(paramDouble > 1.0D) && !(paramDouble < -1.0D))
	    {
	      // The arcsine of the absolute value is found through atan, its sign is restored through
	      // i, and acos = pi/2 - asin. For example, x = 0 gives asin 0 and acos pi/2, and x = -1
	      // gives asin -pi/2 and acos pi.
	      double d1 = paramDouble;
	      int i = 0;
	      if (d1 < 0.0D)
	      {
	        d1 = -d1;
	        i++;
	      }
	      double d2;
	      if (d1 > 1.0D)
	      {
	        d2 = Double.NaN;
	      }
	      else
	      {
	        double d3 = Math.sqrt(1.0D - d1 * d1);
	        double d4;
	        // Above 0.7 the complementary form keeps the small square root out of the denominator.
	        // At x = 1 the root is 0, asin is pi/2 - atan(0) = pi/2, and acos is 0.
	        if (d1 > 0.7D)
	        {
	          d4 = 1.5707963267948966D - atan(d3 / d1);
	        }
	        else
	        {
	          d4 = atan(d1 / d3);
	        }
	        if (i > 0)
	          d4 = -d4;
	        d2 = d4;
	      }
	      return 1.5707963267948966D - d2;
	    }
	    return Double.NaN;
}

public static double min(double paramDouble1, double paramDouble2)
{
	    if (paramDouble1 < paramDouble2)
	    {
	      return paramDouble1;
	    }
	    return paramDouble2;
}

public static double max(double paramDouble1, double paramDouble2)
{
	    if (paramDouble1 > paramDouble2)
	    {
	      return paramDouble1;
	    }
	    return paramDouble2;
}

// Whether the point (px, py) lies in the bounding box of the segment
private static boolean inBounds(double x1, double y1, double x2, double y2, double px, double py)
{
	    // The box test is inclusive, so endpoints and points on horizontal or vertical segments
	    // pass.
	    if ((px >= min(x1, x2)) && (px <= max(x1, x2)) && (py >= min(y1, y2)) && (py <= max(y1, y2)))
	      return true;
	    return false;
}

// Returns the position of the intersection along the first segment, or -1 if the segments do not cross
public static double collideLineLine(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4)
{
	    // Each segment becomes a line a*x + b*y + c = 0 through its two endpoints.
	    double a1 = y2 - y1;
	    double b1 = x1 - x2;
	    double c1 = -(a1 * x1 + b1 * y1);
	    double a2 = y4 - y3;
	    double b2 = x3 - x4;
	    double c2 = -(a2 * x3 + b2 * y3);
	    // Parallel or collinear segments give a zero determinant and return -1, even when they
	    // overlap.
	    double determinant = a1 * b2 - a2 * b1;
	    if (determinant == 0.0D)
	      return -1.0D;
	    double ix = (-c1 * b2 - -c2 * b1) / determinant;
	    double iy = (a1 * -c2 - a2 * -c1) / determinant;
	    // The crossing point is set exactly for horizontal and vertical segments, so rounding
	    // cannot push it just outside the inclusive bounds test.
	    if (x3 == x4)
	      ix = x3;
	    if (y3 == y4)
	      iy = y3;
	    if (x1 == x2)
	      ix = x1;
	    if (y1 == y2)
	      iy = y1;
	    if (!inBounds(x1, y1, x2, y2, ix, iy))
	      return -1.0D;
	    if (!inBounds(x3, y3, x4, y4, ix, iy))
	      return -1.0D;
	    // The result t is 0 at (x1,y1) and 1 at (x2,y2). For example, (0,0)-(4,0) against
	    // (1,-1)-(1,1) gives determinant 8 and a crossing at (1,0), so t = 1/4 = 0.25.
	    if (x1 != x2)
	      return (ix - x1) / (x2 - x1);
	    // The first segment is vertical here. If it were also a single point, a1 and b1 would both
	    // be 0 and the zero determinant would already have returned, so a1 is never 0.
	    return (iy - y1) / a1;
}
}
