package com.zensazo.sdk.framework.controller;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

/**
 * Deferred task that drops a device whose fetch timed out; the warning is logged only when the
 * controller's removal call reports true.
 */
final class BluetoothController$1
        implements Runnable {
    private BluetoothController controller;
    private BluetoothDevice device;

    BluetoothController$1(BluetoothController controller, BluetoothDevice device) {
        this.controller = controller;
        this.device = device;
    }

    @Override
    public final void run() {
        if (BluetoothController.access$300(this.controller, this.device)) {
            Log.w(BluetoothController.TAG, new StringBuilder("... ... removed device due to fetch timeout: ").append(this.device.getAddress()).toString());
        }
    }
}
