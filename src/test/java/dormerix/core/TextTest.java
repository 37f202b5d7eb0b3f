/*
 * Checks line wrapping with the loaded font, the text table's language columns, and the round trip
 * between Vector2.rotate and heading.
 */
package dormerix.core;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextTest
{
    @BeforeClass
    public static void loadFont()
    {
        // Loaded once for all tests, since the width checks measure with it.
        GameState.defaultFont = new Font();
        GameState.defaultFont.load("/font.txt");
    }

    @Test
    public void wrapLinesBreaksAtCharacter255AndAtTheWidth()
    {
        // Character 255 breaks the line even though width 1000 leaves room.
        Vector lines = TextLayout.wrapLines("one two\u00FFthree", " ", 1000, 0);
        assertEquals(2, lines.size());
        assertEquals("one two", lines.elementAt(0));
        assertEquals("three", lines.elementAt(1));

        // One pixel wider than "aaa bbb ", so "ccc" must wrap and the first line keeps its
        // trailing space.
        int width = GameState.defaultFont.stringWidth("aaa bbb ") + 1;
        lines = TextLayout.wrapLines("aaa bbb ccc", " ", width, 0);
        assertEquals(2, lines.size());
        assertEquals("aaa bbb ", lines.elementAt(0));
        assertEquals("ccc", lines.elementAt(1));
    }

    @Test
    public void textTableGivesEachLanguagesColumn()
    {
        // Column i holds language i's text.
        TextTable texts = TextTable.load("/gameTexts.EEE", 0);
        String[] names = {"English", "Français", "Deutsch", "Italiano", "Español", "Português"};
        for (int i = 0; i < names.length; i++)
        {
            assertEquals(names[i], texts.get(i, "TID_LANGUAGE"));
        }
    }

    @Test
    public void headingOfRotateGivesTheAngleBack()
    {
        Vector2 v = new Vector2();
        double[] angles = {10, 90, 180, 250, 330};
        for (int i = 0; i < angles.length; i++)
        {
            Vector2.rotate(angles[i], v);
            assertEquals(angles[i], Vector2.heading(v), 0.05);
        }
        // a length that a float would round down
        v.x = 0;
        v.y = 0.7;
        // Heading 0 points along +y, checked exactly at length 0.7.
        assertEquals(0, Vector2.heading(v), 0);
    }
}
