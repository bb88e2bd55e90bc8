/*
 * An rx Action0 that GETs the version path through ServerConnection, sends the UTF-8 bytes of the
 * response body and the status code to a NativeResponseCallback, reports any exception to it with
 * a true flag and the exception text, and then unsubscribes the worker it ran on.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.jni.NativeResponseCallback;

import java.net.HttpURLConnection;

/**
 * Requests the version endpoint and reports the response to the native callback.
 */
public final class VersionAction implements rx.functions.Action0 {
    final NativeResponseCallback callback;
    final rx.Scheduler.Worker worker;

    public VersionAction(NativeResponseCallback nativeResponseCallback, rx.Scheduler.Worker worker) {
        this.callback = nativeResponseCallback;
        this.worker = worker;
    }

    @Override
    public final void call() {
        try {
            HttpURLConnection connection = ServerConnection.open("/api/v1/products/pspdfkit-android/version");
            // No request body is sent, so output is disabled and only the response stream is read.
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            int responseCode;
            String responseBody;
            // Status and body are read before disconnect, which runs in finally even if reading
            // fails.
            try {
                connection.connect();
                responseCode = connection.getResponseCode();
                responseBody = ServerConnection.readBody(connection);
            } finally {
                connection.disconnect();
            }
            SystemInfo2.HttpResult result = new SystemInfo2.HttpResult(responseCode, responseBody);
            // With a null callback nothing is reported, but the worker is still unsubscribed.
            if (this.callback != null) {
                this.callback.didReceiveResponse(result.body.getBytes("UTF-8"), result.statusCode, false, null);
            }
        } catch (Exception e) {
            if (this.callback != null) {
                this.callback.didReceiveResponse(null, 0, true, e.toString());
            }
        }
        this.worker.unsubscribe();
    }
}
