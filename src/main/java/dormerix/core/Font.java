/*
 * Loads a font from the first line of a class-path text file, split on commas into face, style,
 * size and hex colour, and builds the AWT face and its metrics from them. load must run before any
 * other method, since it is the only place the face, metrics and colour are set. drawString passes
 * text through encode, so characters the face can't show are drawn as '?'. It then hands the face
 * and colour to Graphics.drawString.
 */
package dormerix.core;

import dormerix.graphics.Graphics;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

// A font described by one line of a text file: face,style,size,RRGGBB
public final class Font
{
    private java.awt.Font face;
    private FontMetrics metrics;
    private int color;

    public void load(String path)
    {
        String[] parts;
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(Font.class.getResourceAsStream(path), "UTF-8"));
            // Only the first line is read; fields after the fourth are ignored.
            parts = reader.readLine().split(",");
            reader.close();
        }
        catch (IOException e)
        {
            throw new IllegalStateException("cannot read " + path, e);
        }
        // Font.decode reads "name-style-size", so the line "Dialog,BOLD,14" becomes
        // "Dialog-BOLD-14".
        face = java.awt.Font.decode(parts[0] + "-" + parts[1] + "-" + parts[2]);
        // Read as hex with no prefix: "FF8000" gives 0xFF8000, which is 16744448.
        color = Integer.parseInt(parts[3], 16);
        // Metrics come from a 1x1 off-screen image, so text can be measured without the game's
        // canvas.
        metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(face);
    }

    // the text in the font's characters: one that the face can't show becomes '?'
    public String encode(String text)
    {
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            out.append(face.canDisplay(c) ? c : '?');
        }
        return out.toString();
    }

    public String translate(String text)
    {
        return encode(text);
    }

    public int getHeight()
    {
        return metrics.getHeight();
    }

    public int stringWidth(String text)
    {
        return metrics.stringWidth(text);
    }

    public void drawString(String text, int x, int y, int anchor)
    {
        Graphics.drawString(encode(text), x, y, anchor, face, color);
    }
}
