package dormerix.graphics;

import java.awt.image.BufferedImage;

public final class Image
{
    private static int blankWidth = 0;
    private static int blankHeight = 0;

    BufferedImage data;

    // a blank image of the size last given to init; none where that size is 0
    public Image()
    {
        if ((blankWidth > 0) && (blankHeight > 0))
        {
            data = new BufferedImage(blankWidth, blankHeight, BufferedImage.TYPE_INT_ARGB);
        }
    }

    public static void init(int width, int height)
    {
        blankWidth = width;
        blankHeight = height;
    }

    public int getWidth()
    {
        return (data == null) ? 0 : data.getWidth();
    }

    public int getHeight()
    {
        return (data == null) ? 0 : data.getHeight();
    }
}
