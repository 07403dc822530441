package app.network.interceptor;

import app.common.DeviceInfo;

import h.f0;
import h.h0;
import h.w;
import h.y;

import java.io.IOException;

public class HeaderInterceptor implements y {

    private static final String DEVICE_HEADER = "Device";
    private static final String OS_VERSION_HEADER = "Os_version";
    private static final String DATE_HEADER = "Date";

    @Override
    public h0 intercept(y.a_2 chain) throws IOException {
        f0 request = chain.request();
        w.a_2 headersBuilder = new w.a_2();
        // Os_version is sent only together with Device. When getDevice() returns null, neither is
        // added and the request proceeds with an empty header set.
        if (DeviceInfo.getDevice() != null){
            headersBuilder.m(DEVICE_HEADER, DeviceInfo.getDevice());
            headersBuilder.m(OS_VERSION_HEADER, DeviceInfo.getOsVersion());
        }
        f0 newRequest = request.n()
                .o(headersBuilder.i())
                .b();
        return chain.proceed(newRequest);
    }
}
