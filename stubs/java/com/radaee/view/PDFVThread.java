/*
 * Stand-in for the Radaee PDF SDK's PDFVThread (com.radaee.view): the thread that renders page
 * bitmaps for a PDFView off the main thread.
 */
package com.radaee.view;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class PDFVThread {

    private final HandlerThread thread = new HandlerThread("PDFVThread");
    private final Handler handler;
    private final Handler main = new Handler(Looper.getMainLooper());

    PDFVThread() {
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Renders the page on this thread, then runs done on the main thread. */
    void render(final PDFVPage page, final Runnable done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                page.render();
                main.post(done);
            }
        });
    }

    public void destroy() {
        thread.quitSafely();
    }
}
