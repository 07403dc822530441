package app.net.asset;

import c.a.b0;

import com.jalvomex.videoeditor.videostatusapp.model.bean.AssetsBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.AssetsInfoBean;

import h.i0;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AssetService {
    @GET
    b0<AssetsInfoBean<AssetsBean>> fetchAssets(@Url String url);

    @GET
    @Streaming
    b0<i0> downloadFile(@Url String url);
}
