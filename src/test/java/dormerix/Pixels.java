/*
 * Test helper that tells whether any pixel in a rectangle of Graphics.screen has the given RGB,
 * ignoring alpha.
 */
package dormerix;

import dormerix.graphics.Graphics;

// reads what the game drew off screen
public final class Pixels
{
    public static boolean contains(int rgb, int x, int y, int width, int height)
    {
        for (int i = x; i < x + width; i++)
        {
            for (int j = y; j < y + height; j++)
            {
                if ((Graphics.screen.getRGB(i, j) & 0xFFFFFF) == rgb)
                {
                    return true;
                }
            }
        }
        return false;
    }
}
