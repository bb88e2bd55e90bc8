/*
 * Lets native code deliver a response (payload bytes, status code, success flag, error text)
 * through a Java callback type; the nested proxy wraps a nonzero native handle, forwards each call
 * to it, and frees it once on destroy or finalization.
 */
package com.pspdfkit.framework.jni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callback that is executed when a native response is received.
 */
public abstract class NativeResponseCallback {
    public abstract void didReceiveResponse(byte[] result, int statusCode, boolean success, String errorString);

    public static final class CppProxy extends NativeResponseCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected because every native call below receives it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public final void destroy() {
            // getAndSet makes destroy idempotent: only the first caller, whether explicit or from
            // finalize, frees the native handle.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) this.nativeDestroy(this.nativeRef);
        }
        @Override
        protected final void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public final void didReceiveResponse(byte[] result, int statusCode, boolean success, String errorString)
        {
            native_didReceiveResponse(this.nativeRef, result, statusCode, success, errorString);
        }
        private native void native_didReceiveResponse(long nativeRef, byte[] result, int statusCode, boolean success, String errorString);
    }
}
