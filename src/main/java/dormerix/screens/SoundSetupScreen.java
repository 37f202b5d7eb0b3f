/*
 * Asks whether to turn sound on. It shows a title, the question wrapped to the screen width, a
 * looping animation and yes / no labels in the bottom corners. update adds elapsed milliseconds
 * and draw uses them to pick the animation frame. FIRE or the left soft key says yes, the right
 * soft key says no, and a pointer press answers by screen half. An answer sets
 * Settings.soundEnabled and moves to the intro.
 */
package dormerix.screens;

import dormerix.core.GameState;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.core.TextLayout;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.scene.Scene;
import dormerix.system.BaseCanvas;
import dormerix.system.Settings;

import java.util.Vector;

public final class SoundSetupScreen extends Scene
{
    private String title;
    private String question;
    private int bgColor;
    private Image[] frames;
    /**
     * Milliseconds each frame is shown; it must be positive for the frame index.
     */
    private long frameMillis;
    private long elapsed = 0L;

    public SoundSetupScreen(String title, String question, int bgColor, String framePrefix, int frameCount, long frameMillis)
    {
        this.title = title;
        this.question = question;
        this.bgColor = bgColor;
        this.frameMillis = frameMillis;
        // frameCount must be at least 1 for draw's modulo. Frames that fail to load stay null, and
        // Graphics.drawImage skips them.
        frames = new Image[frameCount];
        for (int i = 0; i < frameCount; i++)
        {
            // A prefix of "/snd" with i=2 loads "/snd2.png".
            frames[i] = ImageLoader.load(framePrefix + i + ".png");
        }
    }

    public void update(float seconds)
    {
        // Fractions of a millisecond are dropped on each update, so 16.7 ms adds 16.
        elapsed += (long) (seconds * 1000.0F);
    }

    public void draw()
    {
        int width = GameState.screenWidth;
        int height = GameState.screenHeight;
        int lineHeight = GameState.defaultFont.getHeight();
        Graphics.setColor(bgColor);
        Graphics.fillRect(0, 0, width, height);
        TextLayout.drawString(title, width / 2, lineHeight, 17, 0);
        // The wrap leaves one line height of margin on each side.
        Vector lines = TextLayout.wrapTextToWidth(question, " ", width - 2 * lineHeight);
        for (int i = 0; i < lines.size(); i++)
        {
            // The question starts on row 3, below the title on row 1.
            TextLayout.drawString((String) lines.elementAt(i), width / 2, lineHeight * (3 + i), 17, 0);
        }
        // elapsed 1250, frameMillis 200 and 4 frames give 6 % 4 = frame 2, centred just below the
        // middle of the screen.
        Graphics.drawImage(frames[(int) (elapsed / frameMillis % frames.length)], width / 2, height / 2 + lineHeight, 3);
        // the answers at the soft keys
        TextLayout.drawString(GameState.texts.get(Settings.language, "TID_YES"), lineHeight, height - lineHeight, 36, 0);
        // The no label is placed at the bottom-right corner, in line with the yes label at the
        // bottom-left.
        TextLayout.drawString(GameState.texts.get(Settings.language, "TID_NO"), width - lineHeight, height - lineHeight, 40, 0);
    }

    private boolean answer(boolean soundEnabled)
    {
        // Returning true consumes the key or press that answered.
        Settings.soundEnabled = soundEnabled;
        GameState.showIntro();
        return true;
    }

    public boolean onKey(KeyEvent event)
    {
        // Keys other than these three are not consumed.
        if (event.pressed && ((event.keyCode == BaseCanvas.FIRE) || (event.keyCode == GameState.keySoftLeft)))
        {
            return answer(true);
        }
        if (event.pressed && (event.keyCode == GameState.keySoftRight))
        {
            return answer(false);
        }
        return false;
    }

    // a press on the left half says yes, on the right half no
    public boolean onPointer(PointerEvent event)
    {
        // Releases return false at once, so only a press answers.
        return event.pressed && answer(event.x < GameState.screenWidth / 2);
    }
}
