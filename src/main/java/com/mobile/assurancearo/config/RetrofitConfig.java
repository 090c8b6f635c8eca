package com.mobile.assurancearo.config;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the Retrofit clients of every service. JSON goes through Jackson, and callbacks are
 * delivered on the main thread, where the view models call setValue.
 */
public class RetrofitConfig {

    /**
     * System property holding one base URL (e.g. http://127.0.0.1:8089/) that replaces every
     * server's origin, each client keeping its own paths. Unset, the given URL stands.
     */
    public static final String BASE_URL_PROPERTY = "assurancearo.baseUrl";

    public static Retrofit create(String baseUrl) {
        String override = System.getProperty(BASE_URL_PROPERTY);
        String url = override != null && !override.isEmpty() ? override : baseUrl;
        // Retrofit needs a trailing slash; some of Environnement's URLs have none.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(JacksonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
