package dormerix.core;

public class KeyEvent
{
  public int keyCode;
  public boolean pressed;
  
  public KeyEvent(int paramInt, boolean paramBoolean) {
    super();
    this.keyCode = paramInt;
    this.pressed = paramBoolean;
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

// Whether the point (paramDouble5, paramDouble6) lies in the bounding box of the segment
private static boolean inBounds(double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4, double paramDouble5, double paramDouble6)
{
	    if ((paramDouble5 >= min(paramDouble1, paramDouble3)) && (paramDouble5 <= max(paramDouble1, paramDouble3)) && (paramDouble6 >= min(paramDouble2, paramDouble4)) && (paramDouble6 <= max(paramDouble2, paramDouble4)))
	      return true;
	    return false;
}

// Returns the position of the intersection along the first segment, or -1 if the segments do not cross
public static double collideLineLine(double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4, double paramDouble5, double paramDouble6, double paramDouble7, double paramDouble8)
{
	    double d1 = paramDouble4 - paramDouble2;
	    double d2 = paramDouble1 - paramDouble3;
	    double d3 = -(d1 * paramDouble1 + d2 * paramDouble2);
	    double d4 = paramDouble8 - paramDouble6;
	    double d5 = paramDouble5 - paramDouble7;
	    double d6 = -(d4 * paramDouble5 + d5 * paramDouble6);
	    double d7 = d1 * d5 - d4 * d2;
	    if (d7 == 0.0D)
	      return -1.0D;
	    double d11 = -d3 * d5 - -d6 * d2;
	    double d12 = d1 * -d6 - d4 * -d3;
	    double d9 = d11 / d7;
	    double d10 = d12 / d7;
	    if (paramDouble5 == paramDouble7)
	      d9 = paramDouble5;
	    if (paramDouble6 == paramDouble8)
	      d10 = paramDouble6;
	    if (paramDouble1 == paramDouble3)
	      d9 = paramDouble1;
	    if (paramDouble2 == paramDouble4)
	      d10 = paramDouble2;
	    if (!inBounds(paramDouble1, paramDouble2, paramDouble3, paramDouble4, d9, d10))
	      return -1.0D;
	    if (!inBounds(paramDouble5, paramDouble6, paramDouble7, paramDouble8, d9, d10))
	      return -1.0D;
	    if (paramDouble1 != paramDouble3)
	      return (d9 - paramDouble1) / (paramDouble3 - paramDouble1);
	    return (d10 - paramDouble2) / d1;
}
}
