/*
 * Reports progress as a current and a total byte count.
 */
package com.mellavo.manager.http.listener.upload;

public interface UploadProgressListener {
    void onProgress(long currentBytes, long totalBytes);
}
