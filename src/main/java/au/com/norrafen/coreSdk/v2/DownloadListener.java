package au.com.norrafen.coreSdk.v2;

import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;

/**
 * Interface used to notify of streaming download progress
 */
public interface DownloadListener {
  /**
   * Called when streaming of response begins.
   *
   * @param contentLength
   *          Length (bytes) of content about to be downloaded.
   * @return true to allow streaming to continue, false to exit early.
   */
  boolean onDownloadStarted(long contentLength);

  /**
   * Called when streaming of response progresses.
   *
   * @param buffer
   *          Buffer read from the response
   * @param bytesRead
   *          Number of buffered bytes when byteBuffer increments after this method returns.
   * @return true to allow streaming to continue, false to exit early.
   */
  boolean onDownloadProgress(byte[] buffer, int bytesRead);

  /**
   * Called when streaming of response complete.
   */
  void onDownloadComplete();

  /**
   * Called on any error encountered during streaming of response
   * @param error
   *          Error response.
   */
  void onDownloadError(ApiResult<Void> error);
}
