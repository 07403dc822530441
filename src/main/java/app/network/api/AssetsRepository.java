/*
 * Single shared entry point for the asset API. It builds two ApiService clients and hands each
 * request to one of them, returning that client's RxJava Observable as is. downloadFile and
 * fetchTemplatesFromCdn use the client made by createCachedService, while fetchTemplates and
 * fetchLicense use the one made by createService. Callers reach the object only through
 * getInstance, which creates it on first use.
 */
package app.network.api;

import io.reactivex.Observable;

import app.net.client.NetworkClients;
import app.net.api.ApiService;

import com.jalvomex.videoeditor.videostatusapp.model.bean.AssetsInfoBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.LicenseBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;

import okhttp3.ResponseBody;

public class AssetsRepository {

    private static AssetsRepository instance;
    private ApiService cdnService;
    private ApiService assetService;

    /**
     * Both clients target the same base URL and differ only in which NetworkClients factory method
     * built them.
     */
    private AssetsRepository() {
        cdnService = NetworkClients.createCachedService(ApiService.class, "https://cdn.videoassets.example/");
        assetService = NetworkClients.createService(ApiService.class, "https://cdn.videoassets.example/");
    }

    public static AssetsRepository getInstance() {
        if (instance == null) {
            instance = new AssetsRepository();
        }
        return instance;
    }

    public Observable<ResponseBody> downloadFile(String url) {
        return cdnService.downloadFile(url);
    }

    public Observable<AssetsInfoBean<TemplatePreviewBean>> fetchTemplates(int index) {
        // Page 0 is sent as an empty page string, and any other index is sent as its decimal text,
        // so 3 becomes "3".
        if (index == 0)
            return assetService.getTemplatePage("");
        else
            return assetService.getTemplatePage(String.valueOf(index));
    }

    public Observable<AssetsInfoBean<TemplatePreviewBean>> fetchTemplatesFromCdn(int index) {
        if (index == 0)
            return cdnService.getTemplatePage("");
        else
            return cdnService.getTemplatePage(String.valueOf(index));
    }

    public Observable<LicenseBean> fetchLicense() {
        return assetService.getLicense();
    }


}
