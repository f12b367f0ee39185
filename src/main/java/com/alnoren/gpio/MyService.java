/*
 * Watches two sysfs GPIO pins on two background threads and reports each pin's level to the app as
 * a broadcast. onStartCommand calls startRun, which sets gpiolisten and starts one thread per pin.
 * Each thread passes the pin's value path to NativeGpio.readGpio with a callback that rereads the
 * file through gpioReadStateOne and broadcasts "1" or "0" under the extra status1 or status2. The
 * threads, counter and flag are static and shared by both threads. onDestroy clears gpiolisten,
 * which ends both loops.
 */
package com.alnoren.gpio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.android.acclib.NativeGpio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MyService extends Service {
    public static Thread sGpioThread;
    public static Thread sGpioThread2;
    /**
     * Starts at -1, and every callback from either pin adds one, so it reads 0 after the first
     * callback.
     */
    public static int sInterruptCount = -1;
    public static boolean execFlag;
    /**
     * Directory names under /sys/class/gpio; the value file path is built as
     * /sys/class/gpio/<name>/value.
     */
    public static String GPIO_M = "gpio33";
    public static String GPIO_M2 = "gpio66";
    /**
     * Boxed flag that is null until startRun sets it to true; both thread loops test it on each
     * pass.
     */
    public static Boolean gpiolisten;

    public MyService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        execFlag = true;
        startRun();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The pin threads end with the service; the next start creates them again.
        gpiolisten = false;
        if (sGpioThread != null) {
            sGpioThread.interrupt();
            sGpioThread2.interrupt();
        }
        sGpioThread = null;
        sGpioThread2 = null;
        super.onDestroy();
    }

    private final Runnable mGpioRunnable = new Runnable() {
        @Override
        public void run() {
            // The read is issued again for as long as gpiolisten stays true; onDestroy sets it to
            // false.
            while (gpiolisten) {
                NativeGpio.readGpio("/sys/class/gpio/" + GPIO_M + "/value",
                        new NativeGpio.GpioInterruptCallback() {
                            @Override
                            public void onNewValue(int value) {
                                sInterruptCount++;
                                // The callback ignores its value argument and reads the file
                                // again; a failed read returns -1, which matches neither branch,
                                // so no broadcast is sent.
                                if (gpioReadStateOne(GPIO_M)==0){
                                    refreshdisplay1(false);
                                }else if(gpioReadStateOne(GPIO_M)==1){
                                    refreshdisplay1(true);
                                }
                            }
                        });
            }
        }
    };
    private final Runnable mGpioRunnable2 = new Runnable() {
        @Override
        public void run() {
            while (gpiolisten) {
                NativeGpio.readGpio("/sys/class/gpio/" + GPIO_M2 + "/value",
                        new NativeGpio.GpioInterruptCallback() {
                            @Override
                            public void onNewValue(int value) {
                                sInterruptCount++;
                                if (gpioReadStateOne(GPIO_M2)==0){
                                    refreshdisplay2(false);
                                }else if(gpioReadStateOne(GPIO_M2)==1){
                                    refreshdisplay2(true);
                                }
                            }
                        });
            }
        }
    };
    private void startRun() {
        // The threads are static, so they are created once per running service; later start
        // commands reach this check and start nothing new.
        if (sGpioThread == null) {
            gpiolisten = true;
            sGpioThread = new Thread(mGpioRunnable, "GPIO-Thread");
            sGpioThread.start();

            sGpioThread2 = new Thread(mGpioRunnable2, "GPIO-Thread2");
            sGpioThread2.start();
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Binding always ends in this exception, so the service can only be driven by start
        // commands.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Both refresh methods use the same action and differ only in the extra key, so a receiver
     * tells the pins apart by which extra is present; for example, status true on this pin sends
     * status1 = "1".
     */
    private void refreshdisplay1(boolean status) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("ACTION_UPDATE_UI");
        broadcastIntent.putExtra("status1", (status) ? "1" : "0");
        sendBroadcast(broadcastIntent);

    }

    private void refreshdisplay2(boolean status) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("ACTION_UPDATE_UI");
        broadcastIntent.putExtra("status2", (status) ? "1" : "0");
        sendBroadcast(broadcastIntent);

    }
    /**
     * Parses the first line of the pin's value file as an int, for example "1" becomes 1. It
     * returns -1 if the file is missing, the read fails or the text is not a number; an empty file
     * gives a null line, which also ends as -1.
     */
    public static int gpioReadStateOne(String gpioName) {
        File file = new File("/sys/class/gpio/"+gpioName+"/value");
        int state=-1;
        // The file is closed however the read ends.
        try (InputStream in = new FileInputStream(file)) {
            BufferedReader buffReader = new BufferedReader(new InputStreamReader(in));
            String line = buffReader.readLine();
            state = Integer.valueOf(line);
        } catch (FileNotFoundException e) {
            Log.d("qwerty",e.getMessage()+"__");
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("qwerty",e.getMessage()+"__");
            e.printStackTrace();
        }catch (NumberFormatException e){
            Log.d("qwerty",e.getMessage()+"__");
            e.printStackTrace();
        }
        return state;
    }
}
