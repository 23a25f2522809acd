package de.torrerix.bulli_level;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Plays the phone for tests and the start: its sensors, the activity's start, the passing time. */
public final class AppHost {
    public static final float G = 9.81f;
    public static final float[] MAG = {0f, 22f, -40f};

    public Sensor acc, mag;
    public ActivityController<main> controller;
    public main activity;

    /** Starts main the way Android does, with the given sensors present. */
    public static AppHost start(boolean withAcc, boolean withMag) {
        AppHost h = new AppHost();
        ShadowSensorManager sm = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        if (withAcc) sm.addSensor(h.acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        if (withMag) sm.addSensor(h.mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        h.controller = Robolectric.buildActivity(main.class).setup();
        h.activity = h.controller.get();
        idle(200);
        return h;
    }

    public static AppHost start() {
        return start(true, true);
    }

    public b4xmainpage page() throws Exception {
        return b4xpages._mainpage(main.activityBA);
    }

    /** One reading of a phone tilted by pitchDeg along the van and rollDeg across (portrait). */
    public void tilt(double pitchDeg, double rollDeg) {
        double p = Math.toRadians(pitchDeg), r = Math.toRadians(rollDeg);
        float[] a = {(float) (-G * Math.sin(r) * Math.cos(p)), (float) (G * Math.sin(p)),
                (float) (G * Math.cos(r) * Math.cos(p))};
        ShadowSensorManager sm = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(a)
                .setTimestamp(System.nanoTime()).build());
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(mag).setValues(MAG.clone())
                .setTimestamp(System.nanoTime()).build());
    }

    /** The same reading five times, so the moving median is filled. */
    public void hold(double pitchDeg, double rollDeg) {
        for (int i = 0; i < 6; i++) tilt(pitchDeg, rollDeg);
        idle(300);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Closes the activity and starts it again in the same files. */
    public AppHost restart() {
        controller.pause().stop().destroy();
        idle(100);
        AppHost h = new AppHost();
        h.acc = acc;
        h.mag = mag;
        h.controller = Robolectric.buildActivity(main.class).setup();
        h.activity = h.controller.get();
        idle(200);
        return h;
    }

    /** The first view of that type in the tree, depth first. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** Draws the window into a PNG (needs native graphics). */
    public void screenshot(String path) throws Exception {
        View v = activity.getWindow().getDecorView().getRootView();
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
