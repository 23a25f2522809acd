// Replacement for the B4A Audio library's Beeper, written from this project's calls: plays a sine
// tone of a given length and frequency on an audio stream through AudioTrack.
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;

public class Beeper {
    private static final int SAMPLE_RATE = 22050;
    private int duration, frequency, stream;
    private AudioTrack track;

    /** stream: an AudioManager.STREAM_* type (0 voice call, 1 system, 2 ring, 3 music, 4 alarm, 5 notification). */
    public void Initialize2(int durationMs, int frequencyHz, int audioStream) {
        duration = durationMs;
        frequency = frequencyHz;
        stream = audioStream;
    }

    /** Starts the tone and returns; the previous tone's track is released. */
    @SuppressWarnings("deprecation")
    public void Beep() {
        int samples = SAMPLE_RATE * duration / 1000;
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            short v = (short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * Short.MAX_VALUE);
            pcm[2 * i] = (byte) v; // 16-bit little-endian
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        if (track != null) track.release();
        track = new AudioTrack(stream, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STATIC);
        track.write(pcm, 0, pcm.length);
        track.play();
    }

    /** The track of the last Beep (null before the first). */
    public AudioTrack getTrack() {
        return track;
    }
}
