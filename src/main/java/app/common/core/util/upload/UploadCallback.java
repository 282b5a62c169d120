/*
 * Receives the results of uploads to Qiniu cloud storage: a URL on success, and progress or a
 * failure reported per key.
 */
package app.common.core.util.upload;

import com.qiniu.android.http.ResponseInfo;

/**
 * 七牛云上传回调
 */
public interface UploadCallback {
    void onUploadSuccess(String url);

    void onUploadProgress(String key, double percent);

    void onUploadFailure(String key, ResponseInfo data);
}
