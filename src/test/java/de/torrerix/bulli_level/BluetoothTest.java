/*
 * Drives the main page's Bluetooth views under Robolectric, with a shadow adapter, shadow sockets
 * and shadow dialogs standing in for the phones. Each test first sets the adapter state and the
 * paired devices, and only then starts the app through AppHost, because the app reads them at
 * start. It then clicks the page's controls and checks the labels, the button and what crossed the
 * socket. The helpers cover the common steps: bonding devices, picking one from the list dialog,
 * connecting and reading private fields by reflection. The waitFor and settle helpers alternate
 * real sleeps with idling the paused main looper, so both the stream threads and the events they
 * post can move on.
 */
package de.torrerix.bulli_level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/** Issue 6: phone A sends its angles over Bluetooth, phone B receives and shows them. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {
    /**
     * Two addresses give two distinct remote devices from the same adapter.
     */
    private static final String MAC_A = "00:11:22:33:44:55", MAC_B = "00:11:22:33:44:66";
    /**
     * This is the same adapter the app gets from the system service, so shadow settings made on it
     * here are what the app sees.
     */
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        // These permissions are granted before every test so permission checks pass by default;
        // the coarse-location test then denies fine location on top of this.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    @Test
    public void sendModeSendsTheOwnAngles() throws Exception {
        // The adapter is not enabled before start, so the app's start issues the enable request
        // that is read next.
        AppHost host = AppHost.start();
        // the adapter is off: the app asks Android to turn it on
        ShadowActivity.IntentForResult ask = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        // The adapter must be on before RESULT_OK is delivered, so that the app's result handling
        // finds it enabled; the idle lets that handling run.
        shadowOf(adapter).setEnabled(true);
        shadowOf(host.activity).receiveResult(ask.intent, Activity.RESULT_OK, null);
        AppHost.idle(100);
        b4xmainpage p = host.page();
        assertTrue(p._bluetoothstate);

        // The checkbox switches Bluetooth mode on and the radio button chooses sending, which
        // makes the visibility checkbox appear.
        p._chk_bt.getObject().performClick();
        p._rb_bt_send.getObject().performClick();
        assertTrue(p._chk_sichtbar.getVisible());
        // The answer has to be queued before the click on the next line opens the modal input
        // dialog. The 60 typed here is the duration asserted on the discoverable request below.
        answerInputDialog("60", DialogInterface.BUTTON_NEGATIVE); // "Start"
        p._chk_sichtbar.getObject().performClick();
        AppHost.idle(100);
        Intent visible = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, visible.getAction());
        assertEquals(60, visible.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));

        // The private server socket of the app's serial object; deviceConnected makes the second
        // address connect to it and returns the remote end.
        BluetoothServerSocket server = field(p._serial, "server");
        BluetoothSocket other = shadowOf(server).deviceConnected(adapter.getRemoteDevice(MAC_B));
        waitFor(() -> p._connected);
        // hold sends six identical readings, so the labels show the held angles to one decimal.
        host.hold(3, -1);
        assertEquals("3.0", p._lbl_pitch.getText());
        assertEquals("-1.0", p._lbl_roll.getText());
        // Earlier readings were sent before the tilt settled, so read waits until the output ends
        // with the message for the held angles rather than taking the first one.
        String last = "$p/r #3.0#-1.0#1§";
        assertTrue(read(shadowOf(other).getOutputStreamSink(), last).endsWith(last));
    }

    @Test
    public void receiveModeShowsTheAnglesWithTheSwitches() throws Exception {
        // Enabling and bonding before start means no enable request is made and both devices
        // appear in the list.
        shadowOf(adapter).setEnabled(true);
        bond("Bulli-A", MAC_A, "Bulli-B", MAC_B);
        AppHost host = AppHost.start();
        b4xmainpage p = host.page();
        p._chk_bt.getObject().performClick();
        p._rb_bt_rcvd.getObject().performClick();

        pickDevice(p, "Bulli-A");
        BluetoothSocket s = connect(p);
        // Bytes written to this feeder arrive on the input stream of the app's socket.
        OutputStream feed = shadowOf(s).getInputStreamFeeder();
        assertEquals("Verbunden", p._btn_conect.getText());
        // The button background is a gradient; its first colour turns green once the app is
        // connected.
        int[] c = ((GradientDrawable) p._btn_conect.getObject().getBackground()).getColors();
        assertEquals(Color.rgb(0, 255, 0), c[0]);

        // one message in two reads, cut inside the "§"
        byte[] msg = "$p/r #2.0#-1.0#1§".getBytes(StandardCharsets.UTF_8);
        // "§" is two bytes in UTF-8, so this write ends in the middle of it. Waiting until nothing
        // is left to read shows the app consumed the bytes, and the label staying empty shows that
        // no incomplete message is shown.
        feed.write(msg, 0, msg.length - 1);
        waitFor(() -> available(s) == 0);
        settle();
        assertEquals("", p._lbl_pitch.getText());
        feed.write(msg, msg.length - 1, 1);
        // The last byte completes the message; the extra idle lets the remaining label updates
        // run.
        waitFor(() -> !p._lbl_pitch.getText().equals(""));
        AppHost.idle(300);
        assertEquals("2.0", p._lbl_pitch.getText());
        assertEquals("-1.0", p._lbl_roll.getText());
        assertEquals("2.0", p._lbl_pitch_b.getText());
        assertEquals("-1.0", p._lbl_roll_b.getText());
        assertEquals(Color.RED, colour(p._lbl_pitch));   // red from 2.0 on
        assertEquals(Color.YELLOW, colour(p._lbl_roll)); // yellow from 0.5 on
        // tan 2° ≈ 0.0349, and 0.0349 × 3003 ≈ 104.9, which is shown as 105; tan 1° ≈ 0.01746, and
        // 0.01746 × 1625 ≈ 28.4, which is shown as 28.
        assertEquals("105 mm", p._lbl_pitch_mm_2.getText()); // tan 2° × 3003 mm wheelbase
        assertEquals("28 mm", p._lbl_roll_mm.getText());     // tan 1° × 1625 mm track

        // With the switch on, the same message shows as -2.0, while the offset page keeps the
        // received raw value 2.0.
        p._sw_vh_t._sw.performClick();
        feed.write(msg);
        waitFor(() -> p._lbl_pitch.getText().equals("-2.0"));
        assertEquals("2.0", p._offset_page._pitch_raw);

        // While connected, the same button disconnects, which clears both angle labels.
        p._btn_conect.getObject().performClick(); // disconnect
        AppHost.idle(100);
        assertFalse(p._connected);
        assertEquals("", p._lbl_pitch.getText());
        assertEquals("", p._lbl_roll.getText());
        assertEquals("Verbinden", p._btn_conect.getText());

        // another device with the switch off; back on Bulli-A its stored switch returns
        pickDevice(p, "Bulli-B");
        // The switch is turned off while Bulli-B is selected; picking Bulli-A again must restore
        // its own stored value, not keep this one.
        p._sw_vh_t._sw.performClick();
        assertFalse(p._val_vh_t);
        pickDevice(p, "Bulli-A");
        ShadowBluetoothDevice.reset(); // the shadow hands out one socket, now closed: a fresh one
        connect(p);
        // After reconnecting, both the switch view and the page's field hold Bulli-A's stored
        // value again.
        assertTrue(p._sw_vh_t._getvalue());
        assertTrue(p._val_vh_t);
    }

    /** Below Android 12 coarse location is enough when fine location is refused. */
    @Test
    public void coarseLocationIsEnoughBeforeAndroid12() throws Exception {
        shadowOf(adapter).setEnabled(true);
        bond("Bulli-A", MAC_A);
        // Fine location is refused and coarse location granted, so only the older-version rule can
        // let the connection through.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppHost host = AppHost.start();
        b4xmainpage p = host.page();
        p._chk_bt.getObject().performClick();
        p._rb_bt_rcvd.getObject().performClick();
        pickDevice(p, "Bulli-A");
        // The real SDK level is saved and the level is forced to 30 by reflection; the finally
        // block restores it so other tests see the real value.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            p._btn_conect.getObject().performClick();
            AppHost.idle(100);
            // The permission request the app made is answered with a denial, and the connection
            // must still come up because coarse location is granted.
            ShadowActivity.PermissionsRequest ask = shadowOf(host.activity).getLastRequestedPermission();
            host.activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED});
            waitFor(() -> p._connected);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void unknownDeviceIsSearchedAndSelected() throws Exception {
        // With no bonded devices, the list offers only the search entry.
        shadowOf(adapter).setEnabled(true);
        AppHost host = AppHost.start();
        b4xmainpage p = host.page();
        p._chk_bt.getObject().performClick();
        p._rb_bt_rcvd.getObject().performClick();
        pickDevice(p, "Nach Geräten suchen ...");
        // the first list is cancelled; a second search must list the device again
        for (int round = 0; round < 2; round++) {
            p._btn_conect.getObject().performClick();
            AppHost.idle(100);
            // Connecting while the search entry is selected starts discovery instead of a
            // connection.
            assertTrue(adapter.isDiscovering());
            // This simulates a found broadcast carrying the device and its name, followed by the
            // end of discovery.
            Intent found = new Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(MAC_B))
                    .putExtra(BluetoothDevice.EXTRA_NAME, "Bulli-B");
            RuntimeEnvironment.getApplication().sendBroadcast(found);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
            // Stopping discovery here means the next round's isDiscovering check only passes if
            // the app starts a new search.
            adapter.cancelDiscovery();
            AppHost.idle(100);
            // When discovery ends, the app first asks for a device to be chosen; its OK button
            // opens the list of found devices.
            AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Bitte zuerst ein Gerät auswählen.", shadowOf(box).getMessage().toString());
            box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.idle(100);
            AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
            // Exactly one entry in each round shows the device is listed again after a cancelled
            // list, with no duplicate.
            assertEquals(1, shadowOf(list).getItems().length);
            assertEquals("Bulli-B", shadowOf(list).getItems()[0].toString());
            if (round == 0) list.cancel();
            else shadowOf(list).clickOnItem(0);
            AppHost.idle(100);
        }
        waitFor(() -> p._connected);
        assertEquals("Bulli-B", p._lbl_device.getText());
        assertEquals(MAC_B, p._namemac.Mac);
        assertEquals("Verbunden", p._btn_conect.getText());
    }

    // ---- helpers ----

    private void bond(String... nameMac) {
        // The arguments come in pairs of name, then address, and each pair becomes one bonded
        // shadow device.
        Set<BluetoothDevice> set = new HashSet<>();
        for (int i = 0; i < nameMac.length; i += 2) {
            BluetoothDevice d = adapter.getRemoteDevice(nameMac[i + 1]);
            shadowOf(d).setName(nameMac[i]);
            set.add(d);
        }
        shadowOf(adapter).setBondedDevices(set);
    }

    /** btn_SelectDevice, then the entry with that text. */
    private void pickDevice(b4xmainpage p, String name) throws Exception {
        p._btn_selectdevice.getObject().performClick();
        AppHost.idle(100);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(list).getItems();
        // Every entry whose text matches is clicked; the assertion then checks that the page's
        // device label took that name.
        for (int i = 0; i < items.length; i++) if (items[i].toString().equals(name)) shadowOf(list).clickOnItem(i);
        AppHost.idle(100);
        assertEquals(name, p._lbl_device.getText());
    }

    /** btn_Conect; returns the app's socket. */
    private BluetoothSocket connect(b4xmainpage p) throws Exception {
        p._btn_conect.getObject().performClick();
        waitFor(() -> p._connected);
        AppHost.idle(100);
        // The app's private client socket, read by reflection once the connection is up.
        return field(p._serial, "socket");
    }

    private static int available(BluetoothSocket s) {
        try {
            return s.getInputStream().available();
        } catch (java.io.IOException e) {
            // The IOException is wrapped so the call can be used inside the lambdas passed to
            // waitFor.
            throw new AssertionError(e);
        }
    }

    private static int colour(anywheresoftware.b4a.objects.LabelWrapper l) {
        // The first colour of the label's gradient background, which is the colour the app set.
        return ((GradientDrawable) l.getObject().getBackground()).getColors()[0];
    }

    /** Posts the answer before the modal dialog is shown; Show handles it while it waits. */
    private static void answerInputDialog(String text, int button) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // The EditText is found by a depth-first search of the dialog, filled in, and then the
            // given button is clicked.
            AppHost.find(d.getWindow().getDecorView(), EditText.class).setText(text);
            d.getButton(button).performClick();
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there and not in a superclass.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** Lets the Bluetooth and stream threads run and their events through the looper. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        // The loop is capped at 500 rounds of about 20 ms sleep plus 20 ms of looper time; the
        // assertion afterwards turns a timeout into a failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) settle();
        assertTrue(done.getAsBoolean());
    }

    private static void settle() throws Exception {
        // The real sleep lets the background threads run; the idle then advances the paused main
        // looper so their posted events are handled.
        Thread.sleep(20);
        AppHost.idle(20);
    }

    /** What the app wrote, until it ends with `end` (or 500 tries). */
    private static String read(InputStream in, String end) throws Exception {
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop stops once the text ends with end or after 500 rounds; each read takes whatever
        // bytes are currently available.
        for (int i = 0; i < 500 && !got.toString("UTF-8").endsWith(end); i++) {
            if (in.available() > 0) got.write(buf, 0, in.read(buf));
            else settle();
        }
        return got.toString("UTF-8");
    }
}
