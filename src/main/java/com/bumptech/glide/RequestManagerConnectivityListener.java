/*
 * Restarts the tracker's requests when connectivity is reported as regained, holding the request
 * manager's monitor so the restart does not interleave with other code locked on that manager. A
 * report of lost connectivity does nothing.
 */
package com.bumptech.glide;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.RequestTracker;

public final class RequestManagerConnectivityListener implements ConnectivityMonitor.ConnectivityListener {
    public final RequestManager requestManager;
    public final RequestTracker requestTracker;

    public RequestManagerConnectivityListener(RequestManager requestManager, RequestTracker requestTracker) {
        this.requestManager = requestManager;
        this.requestTracker = requestTracker;
    }

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            // Restarts the tracker's requests while holding the request manager's lock, only when connected.
            synchronized (requestManager) {
                requestTracker.restartRequests();
            }
        }
    }
}
