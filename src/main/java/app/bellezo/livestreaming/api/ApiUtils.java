/*
 * Builds Retrofit APIService proxies and caches them, so a getter returns the same instance on
 * every call. Each public getter forwards a base URL and a download flag to create. The flag picks
 * one of two lazily built OkHttpClients: one with a 30 s connect limit and 60 s read and write
 * limits, or one with only the connect limit. The cache map and both client fields are static
 * state shared by all callers. They are touched only from the synchronized create, which keeps
 * lazy creation from running twice.
 */
package app.bellezo.livestreaming.api;

import app.bellezo.livestreaming.utils.ServerUrl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the Retrofit APIService for each server family. The base URLs, like the full URLs
 * that callers pass to the {@code @Url} methods, go through ServerUrl.of.
 */
public class ApiUtils {

    /** Main API: Dashboard, User, Checkout, ... */
    public static final String BASE_URL = ServerUrl.of("https://web.streamhub.example/android/");
    /** Test desk. */
    public static final String BASE_URL_1 = ServerUrl.of("https://test.streamhub.example/ptspdesk/android/");
    /** AI test desk. */
    public static final String BASE_URL_SERVICE = ServerUrl.of("https://test.streamhub.example/ptspdesk/androidNew/");
    /** Class videos kept for download. */
    public static final String BASE_URL_DOWNLOAD = ServerUrl.of("https://media.streamhub.example/videostorage/kd_file_upd/");
    /** Notes (PDF files). */
    public static final String BASE_URL_DOWNLOAD_PDF = ServerUrl.of("https://streamhub.example/uploaded/content_data/");

    /**
     * Keyed by "a:" or "d:" plus the base URL, so the same URL built with each client gets its own
     * entry.
     */
    private static final Map<String, APIService> services = new HashMap<>();
    /**
     * Built on first use by client(); both client fields stay null until a service of that kind is
     * first requested.
     */
    private static OkHttpClient client;
    private static OkHttpClient downloadClient;

    private ApiUtils() {
    }

    public static APIService getAPIService() {
        return create(BASE_URL, false);
    }

    public static APIService getAPIService1() {
        return create(BASE_URL_1, false);
    }

    public static APIService getService() {
        return create(BASE_URL_SERVICE, false);
    }

    public static APIService getAPIServiceDownload() {
        return create(BASE_URL_DOWNLOAD, true);
    }

    public static APIService getAPIServiceDownloadPDF() {
        return create(BASE_URL_DOWNLOAD_PDF, true);
    }

    /** A service on the given host; baseUrl must end with "/". */
    public static APIService getAPIServiceLiveTest(String baseUrl) {
        // Retrofit's baseUrl throws IllegalArgumentException when the path lacks the trailing "/".
        // Each distinct URL stays in the cache for the life of the process.
        return create(baseUrl, false);
    }

    private static synchronized APIService create(String url, boolean download) {
        // Example: getAPIServiceLiveTest(BASE_URL) yields key "a:" + BASE_URL and so returns the
        // very instance getAPIService() cached.
        String cacheKey = (download ? "d:" : "a:") + url;
        APIService service = services.get(cacheKey);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(download ? downloadClient() : client())
                    .addConverterFactory(GsonConverterFactory.create())
                    // callbacks on the main thread, as Retrofit does on Android
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(APIService.class);
            services.put(cacheKey, service);
        }
        return service;
    }

    /**
     * Not synchronized itself; it is only reached from create, which holds the class lock.
     */
    private static OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** Downloads are streamed, so only the connection has a time limit. */
    private static OkHttpClient downloadClient() {
        if (downloadClient == null) {
            downloadClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.SECONDS)
                    .writeTimeout(0, TimeUnit.SECONDS)
                    .build();
        }
        return downloadClient;
    }
}
