package app.network.interceptor;

import app.common.Logger;

import app.util.StringUtil;

import h.h0;
import h.y;

public class LoggingInterceptor implements y {
    public static final String TAG = "LoggingInterceptor";

    @Override
    public h0 intercept(y.a_2 chain) {
        try {
            return chain.proceed(chain.request());
        } catch (Exception e) {
            // Any exception from further down the chain is caught and logged by its toString()
            // only, without a stack trace.
            Logger.log(TAG, StringUtil.newBuilder("Exception2:").append(e.toString()).toString());
            return null;
        }
    }
}
