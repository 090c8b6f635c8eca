/*
 * Stand-in for the ESC/POS thermal printer library (not served by any registry reachable here).
 * Only the members that PrintUtils and EscPosPrinter call: an RFCOMM (serial port profile) socket
 * to a paired Bluetooth printer.
 */
package com.dantsu.escposprinter.connection.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothConnection {
    private static final UUID SERIAL_PORT_PROFILE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private BluetoothSocket socket;
    private OutputStream outputStream;

    public BluetoothConnection(BluetoothDevice device) {
        this.device = device;
    }

    @SuppressLint("MissingPermission")
    public void connect() throws IOException {
        if (socket != null) {
            return;
        }
        socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_PROFILE);
        socket.connect();
        outputStream = socket.getOutputStream();
    }

    public void write(byte[] bytes) throws IOException {
        if (outputStream == null) {
            throw new IOException("Printer not connected");
        }
        outputStream.write(bytes);
        outputStream.flush();
    }

    public void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
        outputStream = null;
    }
}
