/*
 * Wraps an InputStream and reports its traffic to a NetworkMetrics. Bytes read or skipped are
 * added to a running count, and the first read or skip fixes the start time if the metrics had
 * none. Reaching end of stream stamps an end time and finishes the metrics. Close pushes the
 * count, start time and end time once more and finishes again. Every IOException from the wrapped
 * stream is first recorded with the current time and reported through StreamUtils, then rethrown
 * unchanged.
 */
package net.evtelin;

import timing.Clock;

import metrics.NetworkMetrics;

import java.io.IOException;
import java.io.InputStream;

public final class TrackingInputStream extends InputStream {

    private final InputStream stream;
    private final NetworkMetrics metrics;
    private final Clock clock;

    /**
     * -1 means nothing has been counted yet; the first counted read replaces it rather than adding
     * to it.
     */
    private long bytesRead = -1L;
    private long startTime;
    /**
     * -1 until end of stream is seen, so the end-of-stream branch in the read methods runs only
     * once.
     */
    private long eofTime = -1L;

    public TrackingInputStream(InputStream upstream, NetworkMetrics metrics, Clock clock) {
        this.clock = clock;
        this.stream = upstream;
        this.metrics = metrics;
        // Taken from the metrics so an earlier start time wins; read and skip fill it in only when
        // this is -1.
        startTime = metrics.getStartTime();
    }

    @Override
    public int available() throws IOException {
        try {
            return stream.available();
        } catch (IOException e) {
            metrics.recordTime(clock.now());
            StreamUtils.reportFailure(metrics);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        long now = clock.now();
        // Closing before end of stream uses the close time as the end time.
        if (eofTime == -1L) {
            eofTime = now;
        }

        try {
            stream.close();

            // The count and start time are pushed only when set, so the -1 markers never reach the
            // metrics.
            if (bytesRead != -1L) {
                metrics.setBytesReceived(bytesRead);
            }

            if (startTime != -1L) {
                metrics.setStartTime(startTime);
            }

            metrics.recordTime(eofTime);
            metrics.finish();
        } catch (IOException e) {
            metrics.recordTime(clock.now());
            StreamUtils.reportFailure(metrics);
            throw e;
        }
    }

    @Override
    public void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            int data = stream.read();
            long now = clock.now();
            if (startTime == -1L) {
                startTime = now;
            }

            if (data == -1 && eofTime == -1L) {
                eofTime = now;
                metrics.recordTime(now);
                metrics.finish();
            } else if (data != -1) {
                // Math.max turns the -1 marker into 0 before adding: with bytesRead at -1, one
                // byte gives 1, not 0.
                bytesRead = Math.max(bytesRead, 0L) + 1;
                metrics.setBytesReceived(bytesRead);
            }

            return data;
        } catch (IOException e) {
            metrics.recordTime(clock.now());
            StreamUtils.reportFailure(metrics);
            throw e;
        }
    }

    @Override
    public void reset() throws IOException {
        try {
            stream.reset();
        } catch (IOException e) {
            metrics.recordTime(clock.now());
            StreamUtils.reportFailure(metrics);
            throw e;
        }
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            long byteSkipped = stream.skip(byteCount);
            long now = clock.now();
            if (startTime == -1L) {
                startTime = now;
            }

            // Unlike the read methods, this end-of-stream branch records the time without
            // finishing the metrics.
            if (byteSkipped == -1L && eofTime == -1L) {
                eofTime = now;
                metrics.recordTime(now);
            } else {
                // Skipped bytes count as received: with 100 bytes already read, skipping 50 makes
                // the count 150.
                bytesRead = Math.max(bytesRead, 0L) + byteSkipped;
                metrics.setBytesReceived(bytesRead);
            }

            return byteSkipped;
        } catch (IOException e) {
            metrics.recordTime(clock.now());
            StreamUtils.reportFailure(metrics);
            throw e;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            int readCount = stream.read(b, off, len);
            long now = clock.now();
            if (startTime == -1L) {
                startTime = now;
            }

            if (readCount == -1 && eofTime == -1L) {
                eofTime = now;
                metrics.recordTime(now);
                metrics.finish();
            } else if (readCount != -1) {
                // Example: starting from -1, reads of 512 and then 100 bytes give counts of 512
                // and then 612.
                bytesRead = Math.max(bytesRead, 0L) + readCount;
                metrics.setBytesReceived(bytesRead);
            }

            return readCount;
        } catch (IOException e) {
            metrics.recordTime(clock.now());
            StreamUtils.reportFailure(metrics);
            throw e;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        try {
            int readCount = stream.read(b);
            long now = clock.now();
            if (startTime == -1L) {
                startTime = now;
            }

            if (readCount == -1 && eofTime == -1L) {
                eofTime = now;
                metrics.recordTime(now);
                metrics.finish();
            } else if (readCount != -1) {
                bytesRead = Math.max(bytesRead, 0L) + readCount;
                metrics.setBytesReceived(bytesRead);
            }

            return readCount;
        } catch (IOException e) {
            metrics.recordTime(clock.now());
            StreamUtils.reportFailure(metrics);
            throw e;
        }
    }
}
