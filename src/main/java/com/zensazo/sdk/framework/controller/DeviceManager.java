/*
 * Process-wide, thread-safe registry of connected devices keyed by address; adding a device whose
 * address is already known replaces the earlier entry.
 */
package com.zensazo.sdk.framework.controller;

import com.zensazo.sdk.client.Device;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The devices with an accepted connection, by address.
 */
final class DeviceManager {

    private static final Map<String, Device> devices = new ConcurrentHashMap<>();

    private DeviceManager() {
    }

    static Device getDevice(String address) {
        return devices.get(address);
    }

    static void addDevice(Device device) {
        devices.put(device.getDeviceAddress(), device);
    }
}
