package com.zensazo.sdk.framework.controller;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches the services of Bluetooth devices and drops a device whose fetch does not finish in
 * time. It holds no anonymous class: javac would name one BluetoothController$1, the name of the
 * timeout task.
 */
public class BluetoothController {

    static final String TAG = "BluetoothController";

    private static final long FETCH_TIMEOUT = 10000;

    private final Map<String, BluetoothDevice> pendingDevices = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BluetoothController(Context context) {
        context.registerReceiver(new UuidReceiver(), new IntentFilter(BluetoothDevice.ACTION_UUID));
    }

    public void fetchDevice(BluetoothDevice device) {
        pendingDevices.put(device.getAddress(), device);
        device.fetchUuidsWithSdp();
        handler.postDelayed(new BluetoothController$1(this, device), FETCH_TIMEOUT);
    }

    private boolean removeDevice(BluetoothDevice device) {
        return pendingDevices.remove(device.getAddress()) != null;
    }

    static boolean access$300(BluetoothController controller, BluetoothDevice device) {
        return controller.removeDevice(device);
    }

    /** Ends the fetch of a pending device when its services arrive. */
    private final class UuidReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            removeDevice(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
        }
    }
}
