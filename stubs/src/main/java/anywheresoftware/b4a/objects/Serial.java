// Replacement for the B4A Serial library, written from this project's calls: Bluetooth SPP (RFCOMM)
// connections through android.bluetooth, and BluetoothAdmin for the adapter's state and discovery.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

@SuppressWarnings("deprecation")
public class Serial {
    /** The standard Serial Port Profile UUID. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private String event;
    private BA ba;
    private volatile BluetoothServerSocket server;
    private volatile BluetoothSocket socket;

    static BluetoothAdapter adapter() {
        return ((BluetoothManager) BA.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public void Initialize(String event) {
        this.event = event;
    }

    /** Waits on a background thread for one incoming connection: <event>_connected(Boolean). */
    public void Listen(BA ba) {
        this.ba = ba;
        StopListening();
        final BluetoothServerSocket s;
        try {
            s = adapter().listenUsingRfcommWithServiceRecord("Serial", SPP_UUID);
        } catch (IOException | SecurityException e) {
            failed(e);
            return;
        }
        server = s;
        new Thread(() -> {
            try {
                BluetoothSocket accepted = s.accept();
                if (server != s) { // StopListening came first
                    accepted.close();
                    return;
                }
                // The server socket closes after the first accepted connection, so another device
                // can connect only after Listen is called again, unlike B4A's Serial, which keeps
                // listening until StopListening is called.
                server = null;
                s.close();
                socket = accepted;
                ba.raiseEventFromUI(this, event + "_connected", true);
            } catch (IOException e) {
                if (server == s) { // not closed by StopListening
                    server = null;
                    failed(e);
                }
            }
        }, "Serial-listen").start();
    }

    /** Connects on a background thread to the device with that MAC: <event>_connected(Boolean). */
    public void Connect(BA ba, String mac) {
        this.ba = ba;
        new Thread(() -> {
            BluetoothSocket s = null;
            try {
                BluetoothAdapter a = adapter();
                s = a.getRemoteDevice(mac).createRfcommSocketToServiceRecord(SPP_UUID);
                a.cancelDiscovery(); // discovery slows a connection down
                s.connect();
                socket = s;
                ba.raiseEventFromUI(this, event + "_connected", true);
            } catch (IOException | RuntimeException e) { // RuntimeException: SecurityException, bad MAC
                if (s != null) try { s.close(); } catch (IOException ignored) { }
                failed(e);
            }
        }, "Serial-connect").start();
    }

    private void failed(Exception e) {
        ba.setLastException(e);
        ba.raiseEventFromUI(this, event + "_connected", false);
    }

    public void StopListening() {
        BluetoothServerSocket s = server;
        server = null;
        if (s != null) try { s.close(); } catch (IOException ignored) { }
    }

    public void Disconnect() {
        StopListening();
        BluetoothSocket s = socket;
        socket = null;
        if (s != null) try { s.close(); } catch (IOException ignored) { }
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    /** The bonded devices: name → MAC (empty without the Bluetooth permission). */
    public Map GetPairedDevices() {
        Map m = new Map();
        m.Initialize();
        try {
            BluetoothAdapter a = adapter();
            if (a != null) for (BluetoothDevice d : a.getBondedDevices()) m.Put(d.getName(), d.getAddress());
        } catch (SecurityException ignored) { }
        return m;
    }

    /** The adapter's state and discovery, with their broadcasts raised as events. */
    public static class BluetoothAdmin {
        private BroadcastReceiver receiver;
        private Context context;

        public void Initialize(final BA ba, final String event) {
            if (receiver != null) context.unregisterReceiver(receiver);
            context = BA.applicationContext;
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent i) {
                    // the page of a finished activity answers no more (after "Beenden" or a restart)
                    Activity a = ba.getActivity();
                    if (a.isDestroyed() || a.isFinishing()) {
                        if (receiver == this) {
                            context.unregisterReceiver(this);
                            receiver = null;
                        }
                        return;
                    }
                    String action = i.getAction();
                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                        ba.raiseEvent(BluetoothAdmin.this, event + "_statechanged",
                                i.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR),
                                i.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.ERROR));
                    } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                        ba.raiseEvent(BluetoothAdmin.this, event + "_discoverystarted");
                    } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                        ba.raiseEvent(BluetoothAdmin.this, event + "_discoveryfinished");
                    } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                        BluetoothDevice d = i.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        String name = i.getStringExtra(BluetoothDevice.EXTRA_NAME);
                        if (name == null && d != null) try { name = d.getName(); } catch (SecurityException ignored) { }
                        ba.raiseEvent(BluetoothAdmin.this, event + "_devicefound",
                                name == null ? "" : name, d == null ? "" : d.getAddress());
                    }
                }
            };
            IntentFilter f = new IntentFilter();
            f.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            f.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            f.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            f.addAction(BluetoothDevice.ACTION_FOUND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, f, Context.RECEIVER_NOT_EXPORTED);
            else context.registerReceiver(receiver, f);
        }

        public boolean IsEnabled() {
            BluetoothAdapter a = adapter();
            return a != null && a.isEnabled();
        }

        /** Asks the adapter to turn on; false when it refuses (Android 13+) or the permission is missing. */
        public boolean Enable() {
            try {
                return adapter().enable();
            } catch (SecurityException e) {
                return false;
            }
        }

        public boolean StartDiscovery() {
            try {
                return adapter().startDiscovery();
            } catch (SecurityException e) {
                return false;
            }
        }
    }
}
