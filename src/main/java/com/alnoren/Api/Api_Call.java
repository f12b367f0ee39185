package com.alnoren.Api;

import android.content.Context;

import com.alnoren.Interfaces.Service_Live;

/**
 * Same client as Apis.getAPIService(); the Context is not needed for it.
 */
public class Api_Call {
    /**
     * Returns a new client on every call; the context is never read.
     */
    public static Service_Live getAPIService(Context context) {
        return Apis.getAPIService();
    }
}
