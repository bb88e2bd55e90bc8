/*
 * Routes static info, warn and error calls, at Android priorities 4, 5 and 6, to one shared
 * Logger. The logger drops a message unless logging is enabled and its isLoggable accepts the
 * category; otherwise it formats the message and prints it. Overloads without a category pass -1.
 * The default DefaultLogger accepts only category 7, so under it every -1 call is dropped.
 */
package com.pspdfkit.framework;

import android.util.Log;

import java.util.Objects;

public final class PDFLog {
    private static Logger logger = new DefaultLogger();

    public static class AssertLogger extends LogcatLogger {
        @Override // com.pspdfkit.framework.PDFLog.Logger
        protected final boolean isLoggable(int category) {
            return category == 7;
        }
    }

    public static abstract class Logger {
        /**
         * Checked before the category, so false silences every message.
         */
        boolean enabled = true;

        public abstract void println(int priority, String tag, String message);

        protected boolean isLoggable(int category) {
            return true;
        }

        final void log(int priority, int category, String tag, Throwable throwable, String msg, Object... args) {
            if (!this.enabled || !isLoggable(category)) {
                return;
            }
            // The null check on tag comes only after the enabled and category filters, so a null
            // tag on a filtered call passes silently.
            Objects.requireNonNull(tag, "PDFLog needs valid log tag");
            String logMessage = msg;
            // An empty message counts as none, so a call with neither a message nor a throwable
            // prints nothing.
            if (msg != null && msg.equals("")) {
                logMessage = null;
            }
            if (logMessage == null && throwable == null) {
                return;
            }
            if (logMessage != null) {
                if (args.length > 0) {
                    // Formatting happens only when args are given, so a message containing % and
                    // no args is printed verbatim.
                    logMessage = String.format(logMessage, args);
                }
                if (throwable != null) {
                    logMessage = logMessage + "\n" + Log.getStackTraceString(throwable);
                }
            } else {
                // With only a throwable, its stack trace alone becomes the message.
                logMessage = Log.getStackTraceString(throwable);
            }
            println(priority, tag, logMessage);
        }
    }

    public static abstract class LogcatLogger extends Logger {
        @Override // com.pspdfkit.framework.PDFLog.Logger
        public final void println(int priority, String tag, String message) {
            // The priority goes straight to Log.println as the Android log level.
            Log.println(priority, tag, message);
        }
    }

    public static void setEnabled(boolean enabled) {
        logger.enabled = enabled;
    }

    public static void warn(int category, String tag, String msg, Object... args) {
        logger.log(5, category, tag, null, msg, args);
    }

    public static void error(int category, String tag, String msg, Object... args) {
        logger.log(6, category, tag, null, msg, args);
    }

    public static void error(int category, String tag, Throwable t, String msg, Object... args) {
        logger.log(6, category, tag, t, msg, args);
    }

    public static void warn(String tag, Throwable t, String msg, Object... args) {
        logger.log(5, -1, tag, t, msg, args);
    }

    public static void error(String tag, Throwable t, String msg, Object... args) {
        logger.log(6, -1, tag, t, msg, args);
    }

    public static void info(int category, String tag, String msg, Object... args) {
        logger.log(4, category, tag, null, msg, args);
    }

    public static void warn(int category, String tag, Throwable t, String msg, Object... args) {
        logger.log(5, category, tag, t, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        logger.log(6, -1, tag, null, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        logger.log(5, -1, tag, null, msg, args);
    }

    public static void info(String tag, Throwable t, String msg, Object... args) {
        logger.log(4, -1, tag, t, msg, args);
    }
}
