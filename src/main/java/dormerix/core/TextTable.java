/*
 * Reads a UTF-8 class-path file of KEY=value lines into a table keyed by KEY. Each value is split
 * on '|' into one string per language, and get picks the entry for a language index.
 */
package dormerix.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

// The game's texts: one line a key, KEY=en|fr|de|it|es|pt
public final class TextTable
{
    private Hashtable texts = new Hashtable();

    public static TextTable load(String path, int language)
    {
        TextTable table = new TextTable();
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(TextTable.class.getResourceAsStream(path), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null)
            {
                int separator = line.indexOf('=');
                // A separator > 0 skips lines with no '=' and lines that start with '='. A later
                // line with the same key replaces the earlier one.
                if (separator > 0)
                {
                    // The pipe is escaped because split takes a regex. split drops trailing empty
                    // strings, so "A=x||" stores only {"x"}.
                    table.texts.put(line.substring(0, separator), line.substring(separator + 1).split("\\|"));
                }
            }
            reader.close();
        }
        catch (IOException e)
        {
            throw new IllegalStateException("cannot read " + path, e);
        }
        return table;
    }

    public String get(int language, String key)
    {
        // Index 2 of "en|fr|de" gives "de". An unknown key or a too-short array throws instead of
        // returning a default.
        return ((String[]) texts.get(key))[language];
    }
}
