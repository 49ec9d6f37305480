package com.garvalor.hdvideostatus.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;

    /**
     * Built on the first call; every later call returns the same instance. The system property
     * hdvideostatus.api, when set, points it at another server (the backend stand-in here).
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("hdvideostatus.api", "https://api.backend.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
