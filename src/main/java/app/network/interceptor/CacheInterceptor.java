package app.network.interceptor;

import com.jalvomex.videoeditor.videostatusapp.base.XApp;

import app.common.NetworkUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class CacheInterceptor implements Interceptor {
    public static final String TAG = "CacheInterceptor";
    private static final int MAX_AGE_SECONDS = 60 * 60 * 24; // 1 day

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isNetworkAvailable(XApp.getAppContext())) {
            // FORCE_CACHE keeps OkHttp off the network. If nothing is cached, OkHttp answers with
            // a 504 response instead.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }

        Response response = chain.proceed(request);
        // The max age works out to 60*60*24 = 86400 seconds.
        return response.newBuilder().header("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS).removeHeader("Pragma").build();
    }
}
