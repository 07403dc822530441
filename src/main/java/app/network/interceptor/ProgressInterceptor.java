package app.network.interceptor;

import androidx.annotation.NonNull;

import app.loader.listener.ProgressListener;

import h.f0;
import h.h0;
import h.y;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class ProgressInterceptor implements y {
    public static final String TAG = "ProgressInterceptor";

    //download progress callback
    public static final ProgressListener PROGRESS_LISTENER = progressInfo -> EventBus.getDefault().post(progressInfo);

    @NonNull
    @Override
    public h0 intercept(@NonNull y.a_2 chain) throws IOException {
        f0 request = chain.request();
        h0 response = chain.proceed(request);
        // Every response body is wrapped, so progress is reported only as the caller actually
        // reads the body.
        return response.D0().b(new ProgressResponseBody(response.o0(), PROGRESS_LISTENER)).c();
    }
}
