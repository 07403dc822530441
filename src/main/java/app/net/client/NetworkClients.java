/*
 * Builds Retrofit service instances over OkHttp clients. buildHttpClient sets 15-second connect
 * and read timeouts and adds header, logging and progress interceptors; buildCachedHttpClient
 * starts from that client and adds a 10 MB disk cache in the app cache directory plus cache
 * interceptors. buildService wires a given client into Retrofit with a string converter, a Gson
 * converter and the RxJava 2 call adapter, and createService and createCachedService only choose
 * which client to pass. Each call builds a fresh client and Retrofit instance, so services created
 * separately share no client.
 */
package app.net.client;

import app.graphics.matrix.FileUtils;
import app.network.converter.StringConverterFactory;
import app.network.interceptor.CacheInterceptor;
import app.network.interceptor.HeaderInterceptor;
import app.network.interceptor.LoggingInterceptor;
import app.network.interceptor.ProgressInterceptor;

import app.network.converter.GsonConverterFactory;

import com.jalvomex.videoeditor.videostatusapp.base.XApp;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetworkClients {

    private static final int TIMEOUT_SECONDS = 15;
    public static final String DEFAULT_CHARSET = "utf-8";

    public static <T> T createService(Class<T> serviceCls, String baseUrl) {
        // Rebuilding a freshly built client through newBuilder gives an equivalent client, so this
        // service uses the plain uncached configuration.
        return buildService(serviceCls, buildHttpClient().newBuilder().build(), baseUrl, DEFAULT_CHARSET);
    }

    public static <T> T buildService(Class<T> serviceCls, OkHttpClient client, String baseUrl, String charset) {
        // Retrofit tries converter factories in the order added, so the string converter gets
        // first pick and the Gson converter gets only the types it declines.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(StringConverterFactory.createWithCharset(charset))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        return retrofit.create(serviceCls);
    }

    public static <T> T createCachedService(Class<T> serviceCls, String baseUrl) {
        return buildService(serviceCls, buildCachedHttpClient(), baseUrl, DEFAULT_CHARSET);
    }

    public static OkHttpClient buildHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new ProgressInterceptor())
                .build();
    }

    public static OkHttpClient buildCachedHttpClient() {
        // 指定缓存路径,缓存大小10Mb
        String cacheDirPath = FileUtils.getCacheDirPath(XApp.getAppContext());
        File cacheDir = new File(cacheDirPath);
        // The cache limit is 10 * 1024 * 1024 = 10,485,760 bytes.
        Cache cache = new Cache(cacheDir, 10 * 1024 * 1024);
        // If the cache reports closed, initialize is attempted; an IOException is only printed and
        // the client is still built with this cache.
        if (cache.isClosed()) {
            try {
                cache.initialize();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Starting from buildHttpClient keeps its header, logging and progress interceptors, so
        // ProgressInterceptor ends up twice in the application chain. The application
        // CacheInterceptor sees every call, including cache hits, while the network one sees only
        // responses that come from the network, before the cache stores them.
        return buildHttpClient().newBuilder()
                // 请求web缓存附加
                .addInterceptor(new CacheInterceptor())
                // 网络缓存附加
                .addNetworkInterceptor(new CacheInterceptor())
                .addInterceptor(new ProgressInterceptor())
                .cache(cache)
                .build();
    }

}
