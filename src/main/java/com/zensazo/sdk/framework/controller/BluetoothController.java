/*
 * Tracks Bluetooth devices whose service discovery is under way, keyed by address. fetchDevice
 * records the device, starts an SDP fetch and schedules a timeout on the main looper. Whichever
 * comes first removes the entry: the ACTION_UUID broadcast caught by UuidReceiver, or the timeout
 * task. A warning is logged only when the timeout task is the one that removed it.
 */
package com.zensazo.sdk.framework.controller;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches the services of Bluetooth devices and drops a device whose fetch does not finish in
 * time.
 */
public class BluetoothController {

    /**
     * Package-private so tests can read the log lines written under this tag.
     */
    static final String TAG = "BluetoothController";

    /**
     * Delay in milliseconds, as postDelayed reads it, so a fetch is dropped after ten seconds.
     */
    private static final long FETCH_TIMEOUT = 10000;

    private final Map<String, BluetoothDevice> pendingDevices = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BluetoothController(Context context) {
        context.registerReceiver(new UuidReceiver(), new IntentFilter(BluetoothDevice.ACTION_UUID));
    }

    public void fetchDevice(BluetoothDevice device) {
        pendingDevices.put(device.getAddress(), device);
        device.fetchUuidsWithSdp();
        handler.postDelayed(new FetchTimeoutTask(this, device), FETCH_TIMEOUT);
    }

    /**
     * Returns true only if the address was still pending, which lets the timeout task tell a
     * dropped device from one already answered.
     */
    private boolean removeDevice(BluetoothDevice device) {
        return pendingDevices.remove(device.getAddress()) != null;
    }

    /** Ends the fetch of a pending device when its services arrive. */
    private final class UuidReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            removeDevice(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
        }
    }

    static final class FetchTimeoutTask implements Runnable {
        private BluetoothController controller;
        private BluetoothDevice device;

        FetchTimeoutTask(BluetoothController controller, BluetoothDevice device) {
            this.controller = controller;
            this.device = device;
        }

        @Override
        public final void run() {
            if (this.controller.removeDevice(this.device)) {
                Log.w(BluetoothController.TAG, "... ... removed device due to fetch timeout: " + this.device.getAddress());
            }
        }
    }
}
