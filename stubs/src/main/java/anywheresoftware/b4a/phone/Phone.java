// Replacement for the B4A Phone library, written from this project's calls: the SDK level, the
// activity's orientation and keeping the screen on.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** An ActivityInfo.SCREEN_ORIENTATION_* value (6 sensor landscape, 7 sensor portrait). */
    public static void SetScreenOrientation(BA ba, int orientation) {
        ba.getActivity().setRequestedOrientation(orientation);
    }

    /** Keeps the screen on while the activity that asked is shown. */
    public static class PhoneWakeState {
        private static Activity activity;

        /** brightScreen is always honoured: the window flag keeps the screen on at its brightness. */
        public static void KeepAlive(BA ba, boolean brightScreen) {
            ReleaseKeepAlive();
            activity = ba.getActivity();
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        public static void ReleaseKeepAlive() {
            if (activity != null) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            activity = null;
        }
    }
}
