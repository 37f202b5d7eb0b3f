/*
 * Keeps the language index and sound switch in static fields and persists them in
 * .dormerix.properties in the user's home directory. load overwrites the fields from that file,
 * and save writes their current values back, so callers change the fields first and then call
 * save.
 */
package dormerix.system;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public final class Settings
{
    public static int language = 0;
    public static boolean soundEnabled = false;

    private static File getFile()
    {
        return new File(System.getProperty("user.home"), ".dormerix.properties");
    }

    public static void load()
    {
        Properties properties = new Properties();
        try
        {
            FileInputStream in = new FileInputStream(getFile());
            properties.load(in);
            in.close();
        }
        catch (IOException e)
        {
            // A missing or unreadable file leaves both fields unchanged, which is 0 and false
            // before anything sets them.
            return;
        }
        // Keys absent from the file fall back to the fields' initial defaults.
        language = Integer.parseInt(properties.getProperty("language", "0"));
        soundEnabled = Boolean.valueOf(properties.getProperty("soundEnabled", "false")).booleanValue();
    }

    public static void save()
    {
        Properties properties = new Properties();
        properties.setProperty("language", "" + language);
        properties.setProperty("soundEnabled", "" + soundEnabled);
        try
        {
            FileOutputStream out = new FileOutputStream(getFile());
            properties.store(out, "Dormerix");
            out.close();
        }
        catch (IOException e)
        {
            // A failed write is only printed, so the settings simply stay unsaved.
            System.out.println("Settings.save: " + e);
        }
    }
}
