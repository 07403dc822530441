package app.network.interceptor;

import com.jalvomex.videoeditor.videostatusapp.base.XApp;

import app.common.NetworkUtils;

import h.d_2;
import h.f0;
import h.h0;
import h.y;

import java.io.IOException;

public class CacheInterceptor implements y {
    public static final String TAG = "CacheInterceptor";
    /**
     * 86400 seconds. The same value is applied to every response, whether or not the network was
     * available.
     */
    private static final int MAX_AGE_SECONDS = 60 * 60 * 24; // 1 day

    @Override
    public h0 intercept(y.a_2 chain) throws IOException {
        f0 request = chain.request();
        // The request is rebuilt only when no network is found. Otherwise it goes out unchanged.
        if (!NetworkUtils.isNetworkAvailable(XApp.getAppContext())) {
            request = request.n().c(d_2.b_4).b();
        }

        h0 response = chain.proceed(request);
        return response.D0().v("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS).D("Pragma").c();
    }
}
