/*
 * Retrofit endpoints that take a full URL on each call. One fetches the asset listing as
 * AssetsInfoBean, and the other streams a file body instead of buffering it in memory first.
 */
package app.net.asset;

import io.reactivex.Observable;

import com.jalvomex.videoeditor.videostatusapp.model.bean.AssetsBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.AssetsInfoBean;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AssetService {
    @GET
    Observable<AssetsInfoBean<AssetsBean>> fetchAssets(@Url String url);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);
}
