package com.evtania.cyclenow.api;

import android.content.Context;
import android.util.Log;

import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.util.SystemInfo;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Factory utility to build {@code OkHttpClient}s in various configurations.
 */
public class OkHttpClientFactory {


    /**
     * Class identifier - used for logging.
     */
    private static final String TAG = "OkHttpClientFactory";

    /**
     * Max size of request cache.
     */
    private static final int CACHE_SIZE = 1024 * 1024;

    /**
     * {@code true} if OK to use cache responses, {@code false} if not allowed.
     *
     * <p>Set in {@link #setAllowCaching(Context)}.
     */
    private static boolean ALLOW_CACHING;

    /**
     * Creates a new {@code OkHttpClient} with a response cache on disk.
     *
     * @return The created {@code OkHttpClient}.
     */
    public static OkHttpClient createOkHttpClient(final Context context) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Handle temporary unit testing condition.
        if (context == null) return builder.build();

        // Configure disk cache that will function without internet.
        final File baseDir = new File(context.getCacheDir(), "responses");
        // CACHE_SIZE is 1024 * 1024 = 1,048,576 bytes on disk under "responses" in the app cache
        // directory.
        final Cache cache = new Cache(baseDir, CACHE_SIZE);
        // The rewrite runs as a network interceptor, so it only sees real network responses, and
        // the cache stores the rewritten header. The offline and user-agent interceptors run as
        // application interceptors, before the cache is consulted.
        builder.addNetworkInterceptor(getRewriteResponseInterceptor())
                .addInterceptor(getOfflineInterceptor(context))
                .addInterceptor(getUserAgentInterceptor())
                .cache(cache);

        // Applied last, after the cache and interceptors are set, and only changes the socket
        // factory.
        setTLSFixIfRequired(builder);

        return builder.build();
    }

    /**
     * Builds an {@link OkHttpClient} without a response cache.
     *
     * @return A new {@code OkHttpClient} that only sets the user agent.
     */
    public static OkHttpClient createOkHttpClientNonCache(final Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Handle temporary unit testing condition.
        if (context == null) return builder.build();

        // No offline interceptor here, so requests from this client are never forced to
        // only-if-cached.
        builder.addInterceptor(getUserAgentInterceptor());
        setTLSFixIfRequired(builder);

        return builder.build();
    }

    /**
     * Returns whether TLS0/1 fix is required for broken connections to succeed.
     */
    public static boolean requiresTLSFix() {
        // Always false, so setTLSFixIfRequired never installs the custom socket factory.
        return false;
    }

    /**
     * Configure the current {@link OkHttpClient.Builder} with a given specified
     * TLS0/1 fix required for certains connections to succeed.
     *
     * @param builder The entity currently being modified.
     */
    private static void setTLSFixIfRequired(final OkHttpClient.Builder builder) {
        if (OkHttpClientFactory.requiresTLSFix()) {
            try {
                final TLSSocketFactory factory = new TLSSocketFactory();
                builder.sslSocketFactory(factory, factory.getTrustManager());
            } catch (KeyStoreException e) {
                // On any of these failures the builder keeps its default socket factory and the
                // client is still built.
                CrashReporter.report(e);
            } catch (KeyManagementException e) {
                CrashReporter.report(e);
            } catch (NoSuchAlgorithmException e) {
                CrashReporter.report(e);
            }
        }
    }

    /**
     * Interceptor required to receive and re-write cache instructions to ensure that they do not
     * store information too long.
     *
     * <p>This also tells OkHttp to only cache for the specified length of time. Note that this
     * will only re-write the {@code Cache-Control} header.
     *
     * @return Interceptor to force caching of requests for short period of time.
     */
    private static Interceptor getRewriteResponseInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Response originalResponse = chain.proceed(chain.request());
                final String cacheControl = originalResponse.header("Cache-Control");

                // Keep the header if it already allows caching; otherwise force a short max-age.
                final boolean isAlreadyCacheable =
                        cacheControl != null &&
                                !cacheControl.contains("no-store") &&
                                !cacheControl.contains("no-cache") &&
                                !cacheControl.contains("must-revalidate") &&
                                !cacheControl.contains("max-age=0");

                if (isAlreadyCacheable) {
                    return originalResponse;
                } else {
                    // A missing header or one with no-store, no-cache, must-revalidate or
                    // max-age=0 is replaced, so the cache keeps the response as fresh for 10
                    // seconds.
                    int maxAge = 10; // time in seconds
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .build();
                }
            }
        };
    }

    /**
     * Interceptor responsible for allowing access to cached responses if the internet is
     * offline.
     *
     * @return Interceptor to force usage of the cache when allowed.
     */
    private static Interceptor getOfflineInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                // Checked on every request, so the same client switches between network and cache
                // as connectivity changes.
                if (isCachingActive(context)) {
                    // 60 * 60 * 24 * 28 = 2,419,200 seconds. With only-if-cached, OkHttp answers
                    // from the cache even when the entry is stale, and returns a 504 instead of
                    // using the network when nothing is cached.
                    int maxStale = 60 * 60 * 24 * 28; // (Tolerate 4-weeks stale)
                    request = request.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .build();
                }

                return chain.proceed(request);
            }
        };
    }

    /**
     * Returns {@code true} if the currently running {@link android.app.Application} is allowed
     * to access cached requests. Returns {@code false} if not.
     *
     * <p>Caching is only active when it was allowed and the device is currently offline.
     *
     * @param context The current {@link Context}.
     *
     * @return {@code true} if the {@link android.app.Application} is allowed to caches,
     *         {@code false} if not.
     */
    public static boolean isCachingActive(final Context context) {
        // Both must hold: caching was allowed at the last setAllowCaching call, and the device is
        // offline now.
        return ALLOW_CACHING && !SystemInfo.isOnline(context);
    }

    /**
     * Sets whether or not the current {@link android.app.Application} is allowed to take
     * advantage of the request caching feature.
     *
     * <p>Caching is allowed only if the device is offline at the time of the call.
     *
     * @param context The current {@link Context}.
     */
    public static void setAllowCaching(final Context context) {
        // A snapshot taken at call time, stored statically and shared by every client this factory
        // builds. It stays unchanged until the next call.
        ALLOW_CACHING = !SystemInfo.isOnline(context);

        Log.d(TAG, "setAllowCaching: " + ALLOW_CACHING);
    }

    private static Interceptor getUserAgentInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header() replaces any User-Agent already on the request rather than adding a
                // second one.
                Request newRequest = chain.request().newBuilder()
                        .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36")
                        .build();
                return chain.proceed(newRequest);
            }
        };
    }
}
