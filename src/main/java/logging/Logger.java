/*
 * Logger passes each message to a LogSink only while its enabled flag is set, using either the
 * sink given to the constructor or the shared one. The f-variants call String.format only when
 * enabled, so disabled calls skip the formatting work. A lazily created shared Logger comes from
 * getInstance.
 */
package logging;

import java.util.Locale;

public class Logger {
  private final LogSink sink;

  /**
   * volatile so the double-checked lock in getInstance publishes a fully constructed Logger to
   * other threads.
   */
  private static volatile Logger instance = null;
  /**
   * Off by default: nothing reaches the sink until setEnabled(true) is called.
   */
  private boolean enabled = false;

  private Logger() {
    this(null);
  }

  public Logger(LogSink logSink) {
    // A null sink falls back to the shared LogSink, which is how the private constructor used by
    // getInstance gets its sink.
    this.sink = logSink != null ? logSink : LogSink.getInstance();
  }

  public static Logger getInstance() {
    if (instance == null) {
      synchronized (Logger.class) {
        if (instance == null) {
          instance = new Logger();
        }
      }
    }

    return instance;
  }

  public void info(String message) {
    if (enabled) {
      sink.info(message);
    }
  }
  public void infof(String format, Object... args) {
    if (enabled) {
      // A fixed locale keeps output stable across devices, e.g. %.1f of 1.5 gives 1.5 instead of a
      // comma-separated form under some locales.
      sink.info(String.format(Locale.ENGLISH, format, args));
    }
  }

  public void debug(String message) {
    if (enabled) {
      sink.debug(message);
    }
  }

  public void debugf(String format, Object... args) {
    if (enabled) {
      sink.debug(String.format(Locale.ENGLISH, format, args));
    }
  }

  public void warning(String message) {
    if (enabled) {
      sink.warning(message);
    }
  }

  public void warningf(String format, Object... args) {
    if (enabled) {
      sink.warning(String.format(Locale.ENGLISH, format, args));
    }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void error(String message) {
    if (enabled) {
      sink.error(message);
    }
  }

  public void errorf(String format, Object... args) {
    if (enabled) {
      sink.error(String.format(Locale.ENGLISH, format, args));
    }
  }
}
