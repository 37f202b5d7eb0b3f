/*
 * Creates the gameplay world: a fresh collision list and deck in GameConfig, plus a reset spawner.
 * Also loads /levels.txt into levels, where each level is a String[] of trimmed non-blank lines.
 * release nulls each of these, so create and load must run again before play.
 */
package dormerix.gameplay;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public final class Resources {
    // each level its rows of 8 cells
    public static Vector levels = null;

    public static void create() {
        GameConfig.collisions = new Collisions();
        GameConfig.paddle = new Deck();
        ObjectSpawner.reset();
    }

    // levels are separated by a blank line
    public static void load() {
        levels = new Vector();
        Vector rows = new Vector();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(Resources.class.getResourceAsStream("/levels.txt"), "UTF-8"));
            String line;
            // The do-while makes one more pass with line == null, which stores the last level even
            // when the file has no trailing blank line.
            do {
                line = reader.readLine();
                if (line != null && line.trim().length() > 0) {
                    rows.addElement(line.trim());
                } else if (rows.size() > 0) {
                    String[] level = new String[rows.size()];
                    // The rows are copied out before the Vector is cleared for reuse.
                    rows.copyInto(level);
                    levels.addElement(level);
                    rows.removeAllElements();
                }
            } while (line != null);
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /levels.txt", e);
        }
    }

    public static void release() {
        levels = null;
        GameConfig.collisions = null;
        GameConfig.paddle = null;
        ObjectSpawner.objects = null;
    }
}
