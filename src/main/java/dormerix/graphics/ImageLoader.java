/*
 * Reads an image from the class path into an Image, or gives null when the resource is missing or
 * reading fails.
 */
package dormerix.graphics;

import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class ImageLoader
{
    // the PNG on the class path, null where there is none
    public static Image load(String path)
    {
        InputStream in = ImageLoader.class.getResourceAsStream(path);
        if (in == null)
        {
            return null;
        }
        // new Image() may hold a blank image sized by Image.init, which is replaced by the read.
        Image image = new Image();
        try
        {
            // ImageIO.read gives null for an unknown format; Graphics.drawImage skips such an
            // image.
            image.data = ImageIO.read(in);
            in.close();
        }
        catch (IOException e)
        {
            return null;
        }
        return image;
    }
}
