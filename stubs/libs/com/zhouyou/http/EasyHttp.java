// Stand-in for EasyHttp (com.zhouyou.http, not served by any registry): holds the app context, the
// base URL and the client settings, and makes the GET/POST requests, sent through OkHttp.
// TLS is OkHttp's default: every certificate and host name is checked against the platform's
// trust store (on a JVM host such as Robolectric, the one javax.net.ssl.trustStore names).
package com.zhouyou.http;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class EasyHttp {
    private static final EasyHttp INSTANCE = new EasyHttp();
    private static Application context;

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "EasyHttp");
        t.setDaemon(true);
        return t;
    });
    private OkHttpClient client;
    private String baseUrl;
    private String tag = "EasyHttp";
    private boolean debug;
    private long readTimeOut = 60000, writeTimeOut = 60000, connectTimeout = 60000;
    private int retryCount;
    private long retryDelay, retryIncreaseDelay;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1, cacheMaxSize;
    private int cacheVersion;
    private SerializableDiskConverter diskConverter;

    private EasyHttp() {
    }

    public static void init(Application app) {
        context = app;
    }

    public static EasyHttp getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return context;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Paths not starting with http:// or https:// are taken relative to this URL. */
    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /** With isPrintException true, requests, replies and failures are logged under tag. */
    public EasyHttp debug(String tag, boolean isPrintException) {
        this.tag = tag;
        this.debug = isPrintException;
        return this;
    }

    public synchronized EasyHttp setReadTimeOut(long ms) {
        readTimeOut = ms;
        client = null;
        return this;
    }

    public synchronized EasyHttp setWriteTimeOut(long ms) {
        writeTimeOut = ms;
        client = null;
        return this;
    }

    public synchronized EasyHttp setConnectTimeout(long ms) {
        connectTimeout = ms;
        client = null;
        return this;
    }

    /** How often a request that could not reach the server is sent again. */
    public EasyHttp setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    /** Wait before the first retry. */
    public EasyHttp setRetryDelay(long ms) {
        retryDelay = ms;
        return this;
    }

    /** Added to the wait before each further retry. */
    public EasyHttp setRetryIncreaseDelay(long ms) {
        retryIncreaseDelay = ms;
        return this;
    }

    public EasyHttp setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public EasyHttp setCacheTime(long time) {
        cacheTime = time;
        return this;
    }

    public EasyHttp setCacheDiskConverter(SerializableDiskConverter converter) {
        diskConverter = converter;
        return this;
    }

    public EasyHttp setCacheMaxSize(long size) {
        cacheMaxSize = size;
        return this;
    }

    public EasyHttp setCacheVersion(int version) {
        cacheVersion = version;
        return this;
    }

    /** Runs a request's work off the main thread. */
    public void submit(Runnable work) {
        executor.execute(work);
    }

    /** A full URL as it is, else the path resolved against the base URL. */
    public HttpUrl resolve(String url) throws ApiException {
        HttpUrl full = HttpUrl.parse(url);
        if (full != null) {
            return full;
        }
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        HttpUrl resolved = base == null ? null : base.resolve(url);
        if (resolved == null) {
            throw new ApiException(-1, "bad address: " + url);
        }
        return resolved;
    }

    /** Sends the request (retrying as set when the server can't be reached); the reply text. */
    public String fetch(Request request) throws ApiException {
        IOException failure = null;
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep(retryDelay + (attempt - 1) * retryIncreaseDelay);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            if (debug) {
                Log.d(tag, request.method() + " " + request.url());
            }
            try (Response response = client().newCall(request).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                if (debug) {
                    Log.d(tag, response.code() + " " + body);
                }
                if (!response.isSuccessful()) {
                    throw new ApiException(response.code(), response.message());
                }
                return body;
            } catch (IOException e) {
                failure = e;
                if (debug) {
                    Log.e(tag, request.url() + " failed", e);
                }
            }
        }
        throw new ApiException(-1, failure == null ? "interrupted" : failure.toString());
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }
}
