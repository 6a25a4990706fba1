/*
 * Callback invoked when a progress operation is cancelled.
 */
package com.mellavo.manager.http.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
