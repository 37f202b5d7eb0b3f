/*
 * Breaks text into lines that fit a pixel width, and measures and draws strings through
 * GameState's fonts, so it needs initGame to have loaded them. Text is first cut at every
 * character 255 into separate parts, which forces line breaks. Each part is then filled greedily,
 * word by word, at font-encoded spaces. wrapText uses the current screen width and wrapTextToWidth
 * uses a given width.
 */
package dormerix.core;

import java.util.Vector;

public final class TextLayout
{
    public static Vector wrapText(String text, String separator)
    {
        return wrapLines(text, separator, GameState.screenWidth, 0);
    }

    public static Vector wrapTextToWidth(String text, String separator, int width)
    {
        return wrapLines(text, separator, width, 0);
    }

    /**
     * Spaces and the separator are encoded with the default font, whatever fontId is, while fontId
     * controls only the width measurement.
     */
    public static Vector wrapLines(String text, String separator, int width, int fontId)
    {
        int start = 0;
        Vector segments = new Vector();

        GameState.defaultFont.encode(separator);

        // split at character 255 first, then wrap each part to the width
        while (true)
        {
            // Character 255 forces a break. For example, "ab" + (char)255 + "cd" gives the parts
            // "ab" and "cd". A trailing 255 adds no empty last part, and an empty text is kept as
            // one empty part.
            int end = text.indexOf(255, start);
            if (end == -1)
            {
                if (start < text.length())
                {
                    segments.addElement(text.substring(start, text.length()));
                }
                if (segments.size() == 0)
                {
                    segments.addElement(text);
                }
                return wrapSegments(segments, width, fontId);
            }
            segments.addElement(text.substring(start, end));
            start = end + 1;
        }
    }

    /**
     * Words keep their trailing space and are added to a line while its width stays below the
     * limit. A line exactly as wide as the limit counts as too wide and breaks. A single word
     * wider than the limit stays whole on its own line, and the line emitted before it can be
     * empty when that word comes first.
     */
    private static Vector wrapSegments(Vector segments, int width, int fontId)
    {
        int i = 0;
        Vector lines = new Vector();

        // Searching for the encoded space matches how the text itself is encoded.
        String space = GameState.defaultFont.encode(" ");
        String line = null;
        String segment;
        String candidate;
        for (i = 0; ; i++)
        {
            if (i >= segments.size())
            {
                return lines;
            }
            segment = (String)segments.elementAt(i);
            int start = 0;
            line = "";
            while (true)
            {
                int spacePos = segment.indexOf(space, start);
                if (spacePos == -1)
                {
                    candidate = line + segment.substring(start);
                    // When the last word does not fit, the current line and that word are added as
                    // two separate lines.
                    if (getStringWidth(candidate, fontId) >= width)
                    {
                        lines.addElement(line);
                        lines.addElement(segment.substring(start));
                    }
                    else
                    {
                        lines.addElement(candidate);
                    }
                    break;
                }
                candidate = line + segment.substring(start, spacePos + 1);
                if (getStringWidth(candidate, fontId) >= width)
                {
                    lines.addElement(line);
                    line = segment.substring(start, spacePos + 1);
                }
                else
                {
                    line = line + segment.substring(start, spacePos + 1);
                }
                start = spacePos + 1;
            }
        }
    }

    public static int getStringWidth(String text, int fontId)
    {
        return GameState.getFont(fontId).stringWidth(text);
    }

    public static void drawString(String text, int x, int y, int anchor, int fontId)
    {
        GameState.getFont(fontId).drawString(text, x, y, anchor);
    }
}
