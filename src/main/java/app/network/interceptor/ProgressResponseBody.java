/*
 * Wraps a response body and reports to a ProgressListener on every read from its source. Each
 * report carries the bytes read so far, the total length and a rounded percent. Length and content
 * type are passed through from the wrapped body. Progress is a single DownloadProgress object that
 * is updated and passed again on each read, so listeners always see the same instance.
 */
package app.network.interceptor;

import androidx.annotation.NonNull;

import app.editor.model.DownloadProgress;
import app.loader.listener.ProgressListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;
import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

public class ProgressResponseBody extends ResponseBody {
    private ResponseBody responseBody;
    private ProgressListener progressListener;
    private BufferedSource bufferedSource;
    private DownloadProgress progressInfo = new DownloadProgress();

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    /**
     * Divides current by total, rounds half-up to two decimals, then scales by 100. For example, 1
     * of 3 gives 0.33, so 33, and 2 of 3 gives 0.67, so 67. An unknown or zero length such as -1
     * or 0 gives 0.
     */
    private long percentOf(long current, long total) {
        if (total <= 0) {
            return 0;
        }
        BigDecimal currentBig = new BigDecimal(current);
        BigDecimal totalBig = new BigDecimal(total);
        return currentBig.divide(totalBig, 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(100))
                .longValue();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @NonNull
    @Override
    public BufferedSource source() {
        // The source is wrapped once and cached, so every caller shares one buffered source and
        // one running byte count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesReaded = super.read(sink, byteCount);
                // The end-of-stream result -1 adds nothing to the total and marks the progress as
                // done on that final call.
                totalBytesRead += bytesReaded != -1 ? bytesReaded : 0;
                long percent = percentOf(totalBytesRead, responseBody.contentLength());
                progressInfo.setTotal(responseBody.contentLength());
                progressInfo.setProgress(totalBytesRead);
                progressInfo.setPercent((int) percent);
                progressInfo.setDone(bytesReaded == -1);
                progressListener.onProgress(progressInfo);
                return bytesReaded;
            }
        };
    }
}
