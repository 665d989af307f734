package au.com.norrafen.coreSdk.retrofit.v2;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.v2.DownloadListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Execution point for downloading requests that return a streaming response.
 * Wrapper around Call<Response> that provides additional method for processing a stream.
 *
 */
public class RetrofitStreamingCallExecutor extends RetrofitBaseCallExecutor  {

    /**
     * Each onDownloadProgress call receives at most this many bytes.
     */
    protected static final int BUFFER_LEN = 4096;

    public RetrofitStreamingCallExecutor(@NonNull Retrofit retrofit) {
        super(retrofit);
    }

    /**
     * HTTP errors and any IOException, during the request or the download, are reported through
     * onDownloadError rather than thrown. When the listener stops the download, the call is
     * cancelled, and neither an error nor a completion callback follows.
     */
    public final void execute(@NonNull Call<ResponseBody> call, @NonNull DownloadListener listener) {
        try {
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                boolean completed = downloadStream(listener, response.body());

                if (!completed) {
                    //download was cancelled in progress
                    call.cancel();
                }
            } else {
                handleDownloadError(call, apiResultFailure(call, response), listener);
            }

        } catch (IOException ex) {
            handleDownloadError(call, networkFailure(call, ex), listener);
        }
    }

    private void handleDownloadError(Call<ResponseBody> call, ApiResult<Void> error, DownloadListener listener) {
        logError(call, error);
        listener.onDownloadError(error);
    }

    /**
     * Download a stream from given Response object.
     * @param listener Listener to capture multiple download callbacks,
     * @param body     ResponseBody to transform into a stream.
     * @return true if stream was successfully downloaded, false otherwise.
     * @throws IOException
     */
    private boolean downloadStream(DownloadListener listener, ResponseBody body) throws IOException {

        // contentLength is -1 when the size is unknown, and the listener receives that value as
        // is.
        long cl = body.contentLength();
        boolean proceed = listener.onDownloadStarted(cl);
        if (!proceed) return false;

        // The same buffer is reused for every read, so the listener must copy the first len bytes
        // before returning.
        final byte buf[] = new byte[BUFFER_LEN];
        InputStream is = null;
        try {
            is = new BufferedInputStream(body.byteStream());

            int len = is.read(buf);

            while (len != -1) {
                proceed = listener.onDownloadProgress(buf, len);
                if (!proceed) return false;
                len = is.read(buf);
            }

            listener.onDownloadComplete();

            return true;

        } finally {

            // Runs on every exit, including an early stop. is is still null if byteStream() threw.
            Util.closeQuietly(is);
        }
    }

}
