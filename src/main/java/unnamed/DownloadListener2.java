/*
 * The callbacks HttpHelper.downloadFile reports through: a percentage while writing, then success
 * or failure.
 */
package unnamed;

/**
 * Progress of HttpHelper.downloadFile.
 */
public interface DownloadListener2 {
    /**
     * @param progress percentage of the body written so far, 0 to 100
     */
    void onProgress(int progress);

    void onSuccess();

    void onFailure();
}
