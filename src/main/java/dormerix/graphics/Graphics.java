/*
 * A static draw layer: every call paints into an off-screen image the size of the canvas.
 * getTarget creates the image lazily and rebuilds it whenever the canvas size changes. The current
 * colour is kept in a field so a new image and drawString can reapply it. Anchor bits turn a point
 * into a top-left position for images and text. init must come before any drawing, since getTarget
 * reads the component's size.
 */
package dormerix.graphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

// Draws to an off-screen image the size of the canvas; flush() shows it.
public final class Graphics
{
    /**
     * Anchor bits. Any other bit leaves x or y as the left or top side.
     */
    private static final int HCENTER = 1;
    private static final int VCENTER = 2;
    private static final int RIGHT = 8;
    private static final int BOTTOM = 32;

    public static BufferedImage screen;
    private static Graphics2D target;
    private static Component surface;
    /**
     * The fill colour, restored after each drawString and on each new image.
     */
    private static int color = 0;

    public static void init(Component canvas)
    {
        surface = canvas;
    }

    private static Graphics2D getTarget()
    {
        // At least 1 because BufferedImage rejects a zero size, which a canvas can have before
        // layout.
        int width = Math.max(1, surface.getWidth());
        int height = Math.max(1, surface.getHeight());
        if ((screen == null) || (screen.getWidth() != width) || (screen.getHeight() != height))
        {
            // A resize discards the old picture; the new image starts all black.
            screen = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            target = screen.createGraphics();
            target.setColor(new Color(color));
        }
        return target;
    }

    // position of the top or left side of a box of the given size at the anchor
    private static int anchor(int position, int size, int anchor, int centre, int far)
    {
        // Centre wins when both bits are set. Anchor 3 with x=240 and width 100 gives a left side
        // of 190.
        if ((anchor & centre) != 0)
        {
            return position - size / 2;
        }
        if ((anchor & far) != 0)
        {
            return position - size;
        }
        return position;
    }

    public static void setColor(int rgb)
    {
        color = rgb;
        getTarget().setColor(new Color(rgb));
    }

    public static void setClip(int x, int y, int width, int height)
    {
        getTarget().setClip(x, y, width, height);
    }

    public static void fillRect(int x, int y, int width, int height)
    {
        getTarget().fillRect(x, y, width, height);
    }

    // draws the image's (u0,v0)-(u1,v1) corners in texture space, top-left at x, y
    public static void drawImage(Image image, float x, float y, int u0, int v0, int u1, int v1)
    {
        // A missing image, or one with no pixels, draws nothing.
        if ((image == null) || (image.data == null))
        {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // u and v are counted in whole image sizes: 0,0 to 1,1 copies the full image, and u0=1,
        // u1=0 mirrors it horizontally.
        getTarget().drawImage(image.data, (int) x, (int) y, (int) x + width, (int) y + height,
                u0 * width, v0 * height, u1 * width, v1 * height, null);
    }

    public static void drawImage(Image image, int x, int y, int anchor)
    {
        if ((image == null) || (image.data == null))
        {
            return;
        }
        getTarget().drawImage(image.data, anchor(x, image.getWidth(), anchor, HCENTER, RIGHT),
                anchor(y, image.getHeight(), anchor, VCENTER, BOTTOM), null);
    }

    public static void drawString(String text, int x, int y, int anchor, java.awt.Font font, int rgb)
    {
        Graphics2D g = getTarget();
        g.setFont(font);
        g.setColor(new Color(rgb));
        FontMetrics metrics = g.getFontMetrics();
        // y anchors the whole text box. The ascent is added because AWT draws text from the
        // baseline, so anchor 17 puts the text's top at y.
        g.drawString(text, anchor(x, metrics.stringWidth(text), anchor, HCENTER, RIGHT),
                anchor(y, metrics.getHeight(), anchor, VCENTER, BOTTOM) + metrics.getAscent());
        // Without this, later fillRect calls would use the text colour.
        g.setColor(new Color(color));
    }

    public static void flush()
    {
        // Nothing is shown while the component has no native peer. sync pushes the copy to the
        // display at once.
        if (surface.isDisplayable())
        {
            java.awt.Graphics g = surface.getGraphics();
            g.drawImage(screen, 0, 0, null);
            g.dispose();
            Toolkit.getDefaultToolkit().sync();
        }
    }
}
