/*
 * The bank server's base address and the shared Retrofit (Gson converter; OkHttp client with
 * logging in debuggable builds and an offline check) used by the Java models through
 * NetworkService. BASE_URL comes from the system property "nmc.baseUrl" when set, else from the
 * string resource base_url, and always ends with "/".
 */
package com.nornerix.microbanking.network;

import android.content.pm.ApplicationInfo;

import androidx.core.content.ContextCompat;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.utility.Utility;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkUtil {

    public static final String BASE_URL = baseUrl();

    private static NetworkUtil instance;
    private final Retrofit retrofit;

    private static String baseUrl() {
        String url = System.getProperty("nmc.baseUrl");
        if (url == null || url.isEmpty()) {
            url = Utility.getApplicationContext().getString(R.string.base_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private NetworkUtil() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new ApiLogger());
        boolean debuggable = (Utility.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(new NetworkConnectionInterceptor(Utility.getApplicationContext()))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                // Answers come back on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(ContextCompat.getMainExecutor(Utility.getApplicationContext()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized NetworkUtil getInstance() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
