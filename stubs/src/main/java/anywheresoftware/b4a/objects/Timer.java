// Replacement for the B4A Core library's Timer, written from this project's calls: a main-looper
// Handler that raises <event>_tick every interval while enabled.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class Timer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // an old page's timer stops with its activity ("Beenden", a restart in the same JVM)
            Activity a = ba.getActivity();
            if (!enabled || a.isDestroyed() || a.isFinishing()) return;
            // scheduled before the sub runs, so the sub may disable the timer or change its interval
            handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, event + "_tick");
        }
    };

    public void Initialize(BA ba, String event, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = event;
        this.interval = interval;
    }

    public void setEnabled(boolean enabled) {
        if (enabled == this.enabled) return;
        this.enabled = enabled;
        handler.removeCallbacks(tick);
        if (enabled) handler.postDelayed(tick, interval);
    }

    /** While enabled, the countdown starts again with the new interval. */
    public void setInterval(long interval) {
        this.interval = interval;
        if (enabled) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, interval);
        }
    }
}
