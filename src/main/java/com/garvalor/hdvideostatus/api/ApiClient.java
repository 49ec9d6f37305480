package com.garvalor.hdvideostatus.api;

import c.m;

public class ApiClient {

    private static m retrofit = null;

    /**
     * Built on the first call; every later call returns the same instance.
     */
    public static m getRetrofit() {
        if (retrofit == null) {
            retrofit = new m.a_2()
                    .a("https://api.backend.example/")
                    .a(c.a.a.a_2.a())
                    .a();
        }
        return retrofit;
    }
}
