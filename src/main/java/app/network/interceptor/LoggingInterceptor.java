package app.network.interceptor;

import app.common.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class LoggingInterceptor implements Interceptor {
    public static final String TAG = "LoggingInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (Exception e) {
            // Any exception from further down the chain is logged by its toString() only, without
            // a stack trace, and passed on to the caller.
            Logger.error(TAG, "Exception2:" + e);
            throw e;
        }
    }
}
