/*
 * Plays one looping MIDI resource at a time through a single sequencer. init must run first
 * because play, pause and release all use the sequencer it opens. play records the path so that
 * resume can start that track again, but only while Settings.soundEnabled is true.
 */
package dormerix.system;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;

public final class SoundPlayer
{
    Sequencer sequencer;
    String track;

    public void init()
    {
        try
        {
            sequencer = MidiSystem.getSequencer();
            sequencer.open();
        }
        catch (MidiUnavailableException e)
        {
            // no sound device: the unconnected sequencer runs the music silently
            try
            {
                sequencer = MidiSystem.getSequencer(false);
                sequencer.open();
            }
            catch (MidiUnavailableException e2)
            {
                // With neither a connected nor an unconnected sequencer available, start-up fails
                // instead of leaving the sequencer null.
                throw new IllegalStateException(e2);
            }
        }
    }

    public void play(String path)
    {
        track = path;
        try
        {
            sequencer.stop();
            // The track is recorded before loading, so even after a load error, which is only
            // printed, resume retries the same path.
            sequencer.setSequence(getClass().getResourceAsStream(path));
            sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
            sequencer.start();
        }
        catch (Exception e)
        {
            System.out.println("SoundPlayer.play " + path + ": " + e);
        }
    }

    public void pause()
    {
        sequencer.stop();
    }

    public void resume()
    {
        if (Settings.soundEnabled && track != null)
        {
            // resume goes through play, so the track is reloaded from its resource and set looping
            // again.
            play(track);
        }
    }

    public void release()
    {
        sequencer.close();
    }
}
