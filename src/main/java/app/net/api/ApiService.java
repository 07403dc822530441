/*
 * Declares the HTTP endpoints as a Retrofit interface: a paged template list and a license file
 * parsed into beans, plus a streamed raw download. Each returns an RxJava Observable, so a request
 * starts only on subscription.
 */
package app.net.api;

import static app.net.urls.UrlConstants.LICENSE_URL;
import static app.net.urls.UrlConstants.TEMPLATE_PAGE_URL;

import io.reactivex.Observable;

import com.jalvomex.videoeditor.videostatusapp.model.bean.AssetsInfoBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.LicenseBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Retrofit fills {page} from the argument, so page "2" requests data2.json.
     */
    @GET(TEMPLATE_PAGE_URL)
    Observable<AssetsInfoBean<TemplatePreviewBean>> getTemplatePage(@Path("page") String page);

    @GET(LICENSE_URL)
    Observable<LicenseBean> getLicense();

    //// 大文件下载
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

}
