// Stand-in for the device's NativeGpio library (com.android.acclib), which no registry here
// serves: it polls the pin's sysfs value file instead of waiting for the native interrupt.
package com.android.acclib;

import java.io.BufferedReader;
import java.io.FileReader;

public class NativeGpio {

    public interface GpioInterruptCallback {
        void onNewValue(int value);
    }

    /**
     * Blocks the calling thread until sysfsPath holds a readable value other than the one it held
     * at the call, then calls back once with it. An unreadable file reads as -1.
     */
    public static void readGpio(String sysfsPath, GpioInterruptCallback callback) {
        int last = read(sysfsPath);
        int value;
        do {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        } while ((value = read(sysfsPath)) == last || value == -1);
        callback.onNewValue(value);
    }

    private static int read(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return Integer.parseInt(reader.readLine().trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
