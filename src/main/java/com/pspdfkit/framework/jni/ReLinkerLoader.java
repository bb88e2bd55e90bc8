/*
 * Loads a native library through ReLinker for a given context with a fixed version string; the
 * nested logger discards every message.
 */
package com.pspdfkit.framework.jni;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

final class ReLinkerLoader {

  static void loadLibrary(final Context context, final String libName) {
    ReLinker.loadLibrary(context, libName, "2.9.1");
  }

  static final class Logger implements ReLinker.Logger {
    private Logger() {}

    @Override
    public final void log(final String message) {}
  }
}
