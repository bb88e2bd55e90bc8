/*
 * Wraps a ResponseHandler so that, before handing the response on, it records the time, the status
 * code and, when StreamUtils finds them, the content length and type into a NetworkMetrics, then
 * finishes it.
 */
package net.evtelin;

import timing.Clock;

import metrics.NetworkMetrics;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class TrackingResponseHandler<T> implements ResponseHandler<T> {
    private final ResponseHandler<? extends T> delegate;
    private final Clock clock;
    private final NetworkMetrics metrics;

    public TrackingResponseHandler(ResponseHandler<? extends T> delegate, Clock clock, NetworkMetrics metrics) {
        this.delegate = delegate;
        this.clock = clock;
        this.metrics = metrics;
    }

    @Override
    public T handleResponse(HttpResponse response) throws IOException {
        metrics.recordTime(clock.now());
        metrics.setStatusCode(response.getStatusLine().getStatusCode());
        Long bytesRecived = StreamUtils.getContentLength(response);
        if (bytesRecived != null) {
            metrics.setBytesReceived(bytesRecived);
        }

        String contentType = StreamUtils.getContentType(response);
        if (contentType != null) {
            metrics.setContentType(contentType);
        }

        // Finished before the delegate runs, so time spent in the delegate is not recorded and
        // exceptions it throws are not reported as failures.
        metrics.finish();
        return delegate.handleResponse(response);
    }
}
