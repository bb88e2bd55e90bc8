/*
 * Tracks consecutive failed responses and spaces out further requests. Codes 2xx, 401 and 404
 * reset the failure count. Any other code increments the count and sets nextAttemptTimeMillis from
 * timeProvider.a() plus a computed delay. isRequestAllowed then compares against that time.
 */
package app.retry;

import com.google.firebase.installations.h_2;

import java.util.concurrent.TimeUnit;

class RetryBackoff {
  private static final long DEFAULT_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(24);
  /**
   * Lower than DEFAULT_BACKOFF_MILLIS, so retryable codes wait at most 30 minutes while other
   * codes wait 24 hours.
   */
  private static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);

  private final h_2 timeProvider = h_2.c();
  private int failureCount;
  private long nextAttemptTimeMillis;

  private synchronized long computeBackoffMillis(int error) {
    if (!isRetryableStatus(error)) {
      return DEFAULT_BACKOFF_MILLIS;
    }

    // failureCount has already been incremented. For example, a third consecutive 503 gives 2^3 =
    // 8 s, so 8000 ms plus the jitter, capped at 1,800,000 ms.
    double delaySeconds = Math.pow(2.0, failureCount);
    long jitterMillis = timeProvider.e();

    return (long)
        Math.min(
            delaySeconds * TimeUnit.SECONDS.toMillis(1) + jitterMillis, MAX_BACKOFF_MILLIS);
  }

  private synchronized void resetFailures() {
    failureCount = 0;
  }

  public synchronized boolean isRequestAllowed() {
    // With no failures recorded, requests are allowed regardless of nextAttemptTimeMillis.
    return failureCount == 0 || timeProvider.a() > nextAttemptTimeMillis;
  }

  public synchronized void recordResponse(int responseCode) {
    if (isTerminalStatus(responseCode)) {
      resetFailures();
      return;
    }

    // Incremented before computing the delay, so the first failure already waits 2 s plus jitter.
    failureCount++;
    long delayMillis = computeBackoffMillis(responseCode);
    nextAttemptTimeMillis = timeProvider.a() + delayMillis;
  }

  private static boolean isRetryableStatus(int responseCode) {
    // 429 and 5xx back off exponentially; all other non-terminal codes get the fixed 24 hour
    // delay.
    return responseCode == 429 || (responseCode >= 500 && responseCode < 600);
  }

  private static boolean isTerminalStatus(int responseCode) {
    return (responseCode >= 200 && responseCode < 300)
        || responseCode == 401
        || responseCode == 404;
  }
}
