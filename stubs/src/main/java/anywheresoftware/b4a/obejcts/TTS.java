// Replacement for the B4A TTS library, written from this project's calls: wraps Android's
// TextToSpeech and raises <event>_ready(success) when the engine has started.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TTS extends AbsObjectWrapper<TextToSpeech> {
    private int utterance;

    public void Initialize(BA ba, String event) {
        setObject(new TextToSpeech(BA.applicationContext,
                status -> ba.raiseEventFromUI(this, event + "_ready", status == TextToSpeech.SUCCESS)));
    }

    public void Speak(String text, boolean clearQueue) {
        getObject().speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null,
                "tts" + (++utterance));
    }

    public void setSpeechRate(float rate) {
        getObject().setSpeechRate(rate);
    }
}
