package com.alnoren.Api;

import android.os.Handler;
import android.os.Looper;

import com.alnoren.Interfaces.Service_Live;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Service_Live client. The base URL is the system property "alnoren.api.url" (default
 * http://127.0.0.1:8080/), read on every call; all calls share one OkHttp client.
 */
public class Apis {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Each call builds a new Retrofit, so a changed alnoren.api.url takes effect on the next call.
     */
    public static Service_Live getAPIService() {
        // Callbacks are posted to the main thread, where the screens touch their views.
        Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("alnoren.api.url", "http://127.0.0.1:8080/"))
                .client(client)
                .callbackExecutor(handler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Service_Live.class);
    }
}
