package app.network.interceptor;

import app.common.DeviceInfo;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {

    private static final String DEVICE_HEADER = "Device";
    private static final String OS_VERSION_HEADER = "Os_version";
    private static final String DATE_HEADER = "Date";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder headersBuilder = request.headers().newBuilder();
        // Os_version is sent only together with Device. When getDevice() returns null, neither is
        // added and the request keeps only its own headers.
        if (DeviceInfo.getDevice() != null){
            headersBuilder.set(DEVICE_HEADER, DeviceInfo.getDevice());
            headersBuilder.set(OS_VERSION_HEADER, DeviceInfo.getOsVersion());
        }
        Request newRequest = request.newBuilder()
                .headers(headersBuilder.build())
                .build();
        return chain.proceed(newRequest);
    }
}
