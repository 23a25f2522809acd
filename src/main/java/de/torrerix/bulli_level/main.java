package de.torrerix.bulli_level;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

/**
 * The launcher activity. It starts the process globals, applies the stored screen orientation,
 * creates the pages manager with the main page, feeds the accelerometer and magnetic readings to
 * the main page and hands the back key, the action bar, the menu, permission and activity results
 * to the pages.
 */
public class main extends Activity {
public static BA activityBA = null;
/** The SensorManager; the pages call getRotationMatrix / getOrientation on it. */
public static JavaObject _sm = null;
/** Whether the accelerometer / the magnetic sensor exists and its listener was registered. */
public static boolean _accbool = false;
public static boolean _magbool = false;
/** True while the action bar's home button is handled (read by B4XPage_CloseRequest). */
public static boolean _actionbarhomeclicked = false;

private SensorManager sensorManager;
private boolean sensorsRegistered;

private final SensorEventListener sensorListener = new SensorEventListener() {
    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            b4xmainpage page = (b4xmainpage) b4xpages._manager._getpage("MainPage");
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) page._accvalues = event.values.clone();
            else page._magvalues = event.values.clone();
            page._calcorientation();
        } catch (Exception e) {
            throw BA.rethrow(e);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
};

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
        BA.applicationContext = getApplicationContext();
        Common.registerActivity(this);
        starter._process_globals();
        activityBA = new BA(null, this, null, "de.torrerix.bulli_level.main");
        activityBA.activity = this;
        // the orientation chosen on the setup page: "L" landscape, "P" portrait (sensor-driven)
        if (File.Exists(File.getDirInternal(), "Bulli_Level_O.UDX")) {
            String o = File.ReadString(File.getDirInternal(), "Bulli_Level_O.UDX").trim();
            if (o.equals("L")) Phone.SetScreenOrientation(activityBA, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            else if (o.equals("P")) Phone.SetScreenOrientation(activityBA, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        _sm = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), sensorManager);
        // readings arrive through the looper, so none reaches the main page before it is created
        registerSensors();
        _accbool = accRegistered;
        _magbool = magRegistered;
        starter._cl._lg("Sensoren: Accelerometer " + _accbool + ", Kompass " + _magbool);
        new b4xpagesmanager()._initialize(activityBA, new b4xmainpage());
        if (!_accbool || !_magbool) {
            // after the main page's Created has run
            BA.post(() -> {
                try {
                    b4xpages._mainpage(activityBA)._check_sensoren();
                } catch (Exception e) {
                    throw BA.rethrow(e);
                }
            });
        }
    } catch (Exception e) {
        throw BA.rethrow(e);
    }
}

private boolean accRegistered, magRegistered;

private void registerSensors() {
    if (sensorsRegistered) return;
    Sensor acc = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    Sensor mag = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    // whether each sensor exists and its listener was registered
    accRegistered = acc != null && sensorManager.registerListener(sensorListener, acc, SensorManager.SENSOR_DELAY_UI);
    magRegistered = mag != null && sensorManager.registerListener(sensorListener, mag, SensorManager.SENSOR_DELAY_UI);
    sensorsRegistered = true;
}

@Override
protected void onResume() {
    super.onResume();
    registerSensors();
}

@Override
protected void onPause() {
    super.onPause();
    sensorManager.unregisterListener(sensorListener);
    sensorsRegistered = false;
}

@Override
public void onBackPressed() {
    _actionbarhomeclicked = false;
    try {
        b4xpages._manager._closerequest(null);
    } catch (Exception e) {
        throw BA.rethrow(e);
    }
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    return true;
}

@Override
public boolean onPrepareOptionsMenu(Menu menu) {
    menu.clear();
    try {
        b4xpages._manager._fillmenu(menu);
    } catch (Exception e) {
        throw BA.rethrow(e);
    }
    return menu.size() > 0;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    try {
        if (item.getItemId() == android.R.id.home) {
            _actionbarhomeclicked = true;
            b4xpages._manager._closerequest(() -> _actionbarhomeclicked = false);
        } else {
            b4xpages._manager._menuclick(String.valueOf(item.getTitle()));
        }
    } catch (Exception e) {
        throw BA.rethrow(e);
    }
    return true;
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    RuntimePermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    BA.onActivityResult(requestCode, resultCode, data);
}
}
