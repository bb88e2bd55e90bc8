/*
 * Wraps an OutputStream and reports bytes sent to a NetworkMetrics. Each successful write adds its
 * length to a running count and pushes the new total, and close pushes the final count and an end
 * time. Any IOException is recorded with the current time, reported through StreamUtils and
 * rethrown.
 */
package net.evtelin;

import timing.Clock;

import metrics.NetworkMetrics;

import java.io.IOException;
import java.io.OutputStream;

public final class TrackingOutputStream extends OutputStream {

    private final OutputStream stream;
    /**
     * Package-private and not final, like bytesWritten, so other classes in this package can read
     * or replace it.
     */
    NetworkMetrics metrics;
    private final Clock clock;
    /**
     * -1 means no write has completed yet; each write turns it into 0 before adding.
     */
    long bytesWritten = -1L;

    public TrackingOutputStream(OutputStream upstream, NetworkMetrics metrics, Clock clock) {
        this.stream = upstream;
        this.metrics = metrics;
        this.clock = clock;
    }

    @Override
    public void close() throws IOException {
        if (bytesWritten != -1L) {
            metrics.setBytesSent(bytesWritten);
        }

        // Stamped before the wrapped stream closes, so the end time is set even when close throws.
        metrics.setEndTime(clock.now());

        try {
            stream.close();
        } catch (IOException e) {
            metrics.recordTime(clock.now());
            StreamUtils.reportFailure(metrics);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            stream.flush();
        } catch (IOException e) {
            metrics.recordTime(clock.now());
            StreamUtils.reportFailure(metrics);
            throw e;
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        try {
            stream.write(oneByte);
            // The count grows only after the wrapped write returns, so a failed write adds
            // nothing.
            if (bytesWritten == -1L) bytesWritten = 0L;
            metrics.setBytesSent(++bytesWritten);
        } catch (IOException e) {
            metrics.recordTime(clock.now());
            StreamUtils.reportFailure(metrics);
            throw e;
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        try {
            stream.write(buffer);
            if (bytesWritten == -1L) bytesWritten = 0L;
            // Counts the whole array: writing a 10-byte buffer after 5 single bytes gives a total
            // of 15.
            bytesWritten += buffer.length;
            metrics.setBytesSent(bytesWritten);
        } catch (IOException e) {
            metrics.recordTime(clock.now());
            StreamUtils.reportFailure(metrics);
            throw e;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            stream.write(buffer, offset, length);
            if (bytesWritten == -1L) bytesWritten = 0L;
            bytesWritten += (long)length;
            metrics.setBytesSent(bytesWritten);
        } catch (IOException e) {
            metrics.recordTime(clock.now());
            StreamUtils.reportFailure(metrics);
            throw e;
        }
    }
}
