/*
 * One shared sink, created on the first getInstance call; the method is synchronized so concurrent
 * first callers receive the same instance.
 */
package logging;

class LogSink {
  private static LogSink instance;
  private LogSink() {}

  public static synchronized LogSink getInstance() {
    if (instance == null) {
      instance = new LogSink();
    }

    return instance;
  }

  void info(String message) {}

  void debug(String message) {}

  void warning(String message) {}

  void error(String message) {}
}
