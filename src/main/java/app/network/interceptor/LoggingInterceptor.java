package app.network.interceptor;

import app.common.Logger;

import app.util.text.StringUtil;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    public static final String TAG = "LoggingInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            return chain.proceed(chain.request());
        } catch (Exception e) {
            // Any exception from further down the chain is caught and logged by its toString()
            // only, without a stack trace.
            Logger.error(TAG, StringUtil.newBuilder("Exception2:").append(e.toString()).toString());
            return null;
        }
    }
}
