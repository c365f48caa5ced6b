/*
 * Holds one process-wide Retrofit service, built on first use from the stored base URL with an
 * OkHttp client that waits up to two minutes to connect, read or write. Callers set the base URL
 * first, then fetch the shared service.
 */
package com.gartevan.driver.network;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static ApiInterface apiService = null;
    private static String baseUrl = "";


    /**
     * Lazily builds the API service against the configured base URL.
     */
    public static ApiInterface getService() {

        // The service is built once and cached, so later calls return the same instance whatever
        // the base URL is now.
        if (apiService == null) {
            HttpLoggingInterceptor loggingInterceptor =
                    new HttpLoggingInterceptor();
            // BASIC level logs only request lines and response codes, never headers or bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES)
                    .addInterceptor(loggingInterceptor)
                    .build();

            Retrofit adapter = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            apiService = adapter.create(ApiInterface.class);
        }

        return apiService;
    }

    /**
     * Only affects the service if called before the first getService call builds it.
     */
    public static void setBaseUrl(String baseUrl) {
        RetrofitClient.baseUrl = baseUrl;
    }
}
