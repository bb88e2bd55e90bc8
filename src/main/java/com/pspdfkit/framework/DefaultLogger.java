/*
 * Logger installed by default; it prints to logcat only messages of category 7.
 */
package com.pspdfkit.framework;

public final class DefaultLogger extends PDFLog.AssertLogger {
}
