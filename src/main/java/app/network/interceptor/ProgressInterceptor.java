/*
 * Wraps each response body so that reading it reports download progress. Each progress update is
 * posted to the default EventBus.
 */
package app.network.interceptor;

import androidx.annotation.NonNull;

import app.loader.listener.ProgressListener;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class ProgressInterceptor implements Interceptor {
    public static final String TAG = "ProgressInterceptor";

    //download progress callback
    public static final ProgressListener PROGRESS_LISTENER = progressInfo -> EventBus.getDefault().post(progressInfo);

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Only the body is replaced, and status and headers pass through unchanged. Progress
        // events fire later, as the caller reads the body, not when this returns.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), PROGRESS_LISTENER)).build();
    }
}
