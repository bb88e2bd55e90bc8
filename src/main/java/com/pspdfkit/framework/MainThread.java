package com.pspdfkit.framework;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Helpers for working with the main thread.
 */

public final class MainThread {

    /**
     * Instances come only from the mainThreadExecutor field, because the constructor is private.
     */
    public static final class MainThreadExecutor implements Executor {

        /**
         * Bound to the main looper when the class loads, so it works no matter which thread first
         * uses it.
         */
        private static final Handler mainHandler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {}

        @Override
        public final void execute(@NonNull final Runnable runnable) {
            // Always posted, never run inline. Even a call from the main thread runs the task
            // later, after the current message.
            mainHandler.post(runnable);
        }
    }

    /**
     * Creates a ThreadAssertion for the given method name.
     * Use MainThread.isMainThread() instead if you want to just check whether we're running on the main thread.
     *
     * @param methodName method name to include in thread assertions.
     * @return A new ThreadAssertion for the given method name.
     */

    public static ThreadAssertion createThreadAssertion(final String methodName) {
        return new ThreadAssertion(methodName);
    }

    /**
     * Helper function returning true if the current thread is the main thread.
     */

    public static boolean isMainThread() {
        // Threads without a looper have a null myLooper(), so they report false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void checkMainThread(final String errorText) {
        // Throws IllegalStateException with the given text on any other thread, including threads
        // without a looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(errorText);
        }
    }

    @NonNull
    public final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
}
