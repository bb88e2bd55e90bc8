/*
 * An rx Action0 that, when a scheduler worker runs it, POSTs a byte body to the ping path through
 * ServerConnection and hands the response body bytes and status code to a NativeResponseCallback.
 * Any exception raised during the exchange is reported to the same callback with a true flag and
 * the exception text. After either path the worker it ran on is unsubscribed.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.jni.NativeResponseCallback;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Posts the given body to the ping endpoint and reports the response to the native callback.
 */
public final class PingAction implements rx.functions.Action0 {
    final byte[] body;
    final NativeResponseCallback callback;
    final rx.Scheduler.Worker worker;

    public PingAction(byte[] body, NativeResponseCallback nativeResponseCallback, rx.Scheduler.Worker worker) {
        this.body = body;
        this.callback = nativeResponseCallback;
        this.worker = worker;
    }

    @Override
    public final void call() {
        try {
            byte[] requestBody = this.body;
            SystemInfo2.HttpResult result;
            if (requestBody == null) {
                result = null;
            } else {
                HttpURLConnection connection = ServerConnection.open("/api/v1/ping");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                // The connection is disconnected in finally even when writing or reading fails;
                // the exception still reaches the outer catch.
                try {
                    connection.connect();
                    OutputStream stream = new BufferedOutputStream(connection.getOutputStream());
                    stream.write(requestBody);
                    stream.flush();
                    int responseCode = connection.getResponseCode();
                    String responseBody = ServerConnection.readBody(connection);
                    result = new SystemInfo2.HttpResult(responseCode, responseBody);
                } finally {
                    connection.disconnect();
                }
            }
            if (this.callback != null) {
                // The response text is re-encoded as UTF-8 bytes; the success path passes false
                // and null where the failure path passes true and the exception text.
                this.callback.didReceiveResponse(result.body.getBytes("UTF-8"), result.statusCode, false, null);
            }
        } catch (Exception e) {
            if (this.callback != null) {
                // A null body and status code 0 accompany the failure flag.
                this.callback.didReceiveResponse(null, 0, true, e.toString());
            }
        }
        // Unsubscribing ends the worker so nothing more runs on it; the action does not reschedule
        // itself.
        this.worker.unsubscribe();
    }
}
