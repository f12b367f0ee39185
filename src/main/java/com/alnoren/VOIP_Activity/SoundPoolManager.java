package com.alnoren.VOIP_Activity;

import android.content.Context;

/**
 * One instance per process for the call sounds. No call screen that plays them is in the app, so
 * it holds nothing, and release() drops the instance.
 */
public class SoundPoolManager {
    private static SoundPoolManager instance;

    /**
     * Created lazily on first use and without locking, and the context is not kept. After
     * release() the next call builds a new instance.
     */
    public static SoundPoolManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPoolManager();
        }
        return instance;
    }

    public void release() {
        instance = null;
    }
}
