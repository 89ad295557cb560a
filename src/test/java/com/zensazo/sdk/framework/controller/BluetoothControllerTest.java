/*
 * Fetches two devices, answers only one with an ACTION_UUID broadcast, then runs every pending
 * main-looper task, including both delayed timeout tasks, and expects one timeout warning.
 */
package com.zensazo.sdk.framework.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothControllerTest {

    @Test
    public void onlyTheDeviceWhoseFetchTimedOutIsDropped() {
        Application context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice answered = adapter.getRemoteDevice("00:11:22:33:44:55");
        BluetoothDevice silent = adapter.getRemoteDevice("66:77:88:99:AA:BB");

        BluetoothController controller = new BluetoothController(context);
        controller.fetchDevice(answered);
        controller.fetchDevice(silent);
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_UUID).putExtra(BluetoothDevice.EXTRA_DEVICE, answered));
        // Idling delivers the broadcast, so the answered device leaves the pending map before the
        // clock moves.
        shadowOf(Looper.getMainLooper()).idle();
        // Advances the looper clock past the ten-second timeout and runs both timeout tasks. Only
        // the silent device is still pending, so exactly one warning is logged.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(BluetoothController.TAG);
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.endsWith("removed device due to fetch timeout: 66:77:88:99:AA:BB"));
    }
}
