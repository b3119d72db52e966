package com.zalravan.mft.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit service the app talks to the backend through. Every endpoint in
 * ApiService names its full URL; the base URL only satisfies Retrofit.
 * <p>
 * When the JVM system property {@code mft.api.base} is set (e.g. {@code http://127.0.0.1:8080}),
 * every request is sent to that scheme, host and port instead, with path and query kept and the
 * host it was meant for in the header {@code X-Original-Host}. Unset, nothing is rewritten.
 */
public class ApiClient {

    public static final String BASE_PROPERTY = "mft.api.base";

    private static ApiClient instance;

    public final ApiService service;

    private ApiClient() {
        // The rewrite interceptor is part of every request this client sends.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BaseRewriteInterceptor())
                .build();
        // Retrofit rejects a base URL whose path does not end in "/". The endpoints give full
        // URLs, so this host does not decide where requests go.
        service = new Retrofit.Builder()
                .baseUrl("https://service.app.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that two threads calling first still share one client and one service.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** Points each request at the base named by {@link #BASE_PROPERTY}, read per request. */
    static class BaseRewriteInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The property is read on every request, so setting or clearing it takes effect
            // without a new client.
            String base = System.getProperty(BASE_PROPERTY);
            // An unset, empty or unparsable value (HttpUrl.parse gives null) sends the request as
            // it is.
            HttpUrl target = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
            if (target == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder()
                    .url(url)
                    .header("X-Original-Host", request.url().host())
                    .build());
        }
    }
}
