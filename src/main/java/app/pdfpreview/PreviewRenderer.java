/*
 * Renders small JPEG previews of PDF pages into a previews folder and records each file path in
 * PreviewDatabase. The constructor creates the page rows and the folder; start() hands over the
 * page providers and starts RenderThread, which walks the pages from the start page, renders each
 * page without a stored path and queues pages that fail. processQueue then retries that queue once
 * and starts PageQueueThread, which serves enqueueSave requests on its own thread. Both threads
 * reach the renderer through weak references, and release() stops the queue thread and drops the
 * shared references.
 */
package app.pdfpreview;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.radaee.pdf.Matrix;
import com.radaee.pdf.Page;
import com.radaee.view.PDFVPage;
import com.radaee.view.PDFVThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

public class PreviewRenderer {
    private static final String DIRECTORY_NAME = "previews/";

    private static class PageQueueThread extends Thread {

        /**
         * Requests are equal when their page matches, so a second request for a page already
         * waiting is dropped even if its path differs.
         */
        private class PageRequest {
            int page;
            String path;

            @Override
            public boolean equals(Object obj) {
                return obj instanceof PageRequest && ((PageRequest) obj).page == page;
            }
        }

        private final Queue<PageRequest> pendingRequests = new LinkedList<>();
        private WeakReference<PreviewRenderer> owner;
        private boolean stopped = false;

        public PageQueueThread(PreviewRenderer owner) {
            this.owner = new WeakReference<>(owner);
        }

        public void enqueue(int page, String path) {
            PageRequest request = new PageRequest();
            request.page = page;
            request.path = path;
            synchronized (pendingRequests) {
                if (! pendingRequests.contains(request))
                    pendingRequests.add(request);
            }
            // notify runs under this thread's own monitor, the one run() waits on, and only when
            // the thread is waiting.
            synchronized (this) {
                if (getState() == State.WAITING)
                    notify();
            }
        }

        public void shutdown() {
            stopped = true;
            synchronized (this) {
                if (getState() == State.WAITING)
                    notify();
            }
        }

        /**
         * Drains the queue until it is empty, the thread is stopped or a render fails, then waits.
         * A failed request goes back to the tail and the thread still waits, so it is tried again
         * only after the next enqueue or shutdown wakes the thread.
         */
        @Override
        public void run() {
            while (! stopped) {
                boolean retry = false;
                while (! (pendingRequests.isEmpty() || stopped || retry)) {
                    PageQueueThread.PageRequest request;
                    synchronized (pendingRequests) {
                        request = pendingRequests.poll();
                    }
                    boolean result = false;
                    PreviewRenderer owner = this.owner.get();
                    // The renderer has been collected, so the thread ends.
                    if (owner == null)
                        return;
                    // request.page is a zero-based page index; renderToFile stores the path under
                    // page + 1.
                    result = PreviewRenderer.callRenderToFile(owner, request.page, request.path);
                    if (! result) {
                        synchronized (pendingRequests) {
                            pendingRequests.add(request);
                        }
                        retry = true;
                    }
                }
                if (! stopped)
                    synchronized (this) {
                        try {
                            boolean empty;
                            synchronized (pendingRequests) {
                                empty = pendingRequests.isEmpty();
                            }
                            // Emptiness is read while holding this monitor, so an enqueue that
                            // adds just after the check blocks until wait() releases the monitor
                            // and then finds the thread WAITING.
                            if (! stopped && (retry || empty))
                                wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
            }
        }
    }

    private static class RenderThread extends Thread {
        /**
         * Set to true as soon as run() begins; start() on the renderer proceeds only while it is
         * still false, and the walk in run() returns if it turns false again.
         */
        private boolean cancelled = false;
        private boolean running;
        private int startIndex;
        private WeakReference<PreviewRenderer> owner;

        public RenderThread(PreviewRenderer owner) {
            this.owner = new WeakReference<>(owner);
        }

        public boolean isRunning() {
            return running;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        @Override
        public void run() {
            cancelled = true;

            int[] date = null;
            if (owner.get() != null)
                date = owner.get().getRenderedPages();
            int count = 0;
            if (owner.get() != null)
                count = owner.get().getPageCount();
            // The walk is skipped when the count of pages with a stored path equals the page
            // count.
            if (date != null && date.length != count) {
                for (int i = 0; i < count; i++) {
                    synchronized (this) {
                        if (! cancelled)
                            return;
                    }
                    // Pages are visited from startIndex and wrap around: startIndex 5 with 8 pages
                    // gives 5, 6, 7, 0, 1, 2, 3, 4.
                    int index = (startIndex + i) % count;
                    // The walk stops early when running is false or the renderer has been
                    // collected.
                    if (running && owner.get() != null) {
                        PreviewRenderer.callEnqueue(owner.get(), date, index);
                    } else
                        break;
                }
            }
            // The retry pass runs even when the walk was skipped, since it also starts the queue
            // thread.
            PreviewRenderer owner = this.owner.get();
            if (owner != null)
                PreviewRenderer.callProcessQueue(owner);
        }
    }

    private final int issueId;
    private final int pageCount;
    /**
     * Page providers indexed by zero-based page; set by start() and cleared by release().
     */
    private PDFVPage[] pages;
    private int currentPage;
    private String directory;
    private PreviewDatabase previewCache;
    /**
     * Zero-based indexes whose first render failed; filled and drained on RenderThread.
     */
    private Queue<Integer> pendingPages;
    private PageQueueThread queueThread;
    private RenderThread renderThread;

    public PreviewRenderer(int issueId, int pageCount, String directory, PreviewDatabase previewCache) {
        this.issueId = issueId;
        this.pageCount = pageCount;
        this.previewCache = previewCache;
        this.directory = directory;
        pendingPages = new LinkedList<>();
        queueThread = new PageQueueThread(this);
        renderThread = new RenderThread(this);
        ensureDirectory();
    }

    private void enqueueIfMissing(int[] availablePages, int pageIndex) {
        boolean containsPage = containsPage(availablePages, pageIndex + 1);

        // A page with a stored path (stored numbers are one-based, hence pageIndex + 1) is
        // skipped, otherwise it is rendered right away and only a failed render is queued; the
        // null check covers a renderer already released.
        if (!containsPage && !renderAndSave(pageIndex) && pendingPages != null) {
            pendingPages.add(pageIndex);
        }
    }

    private boolean containsPage(int[] pageNumbers, int pageNumber) {
        for (int number : pageNumbers) {
            if (number == pageNumber) {
                return true;
            }
        }
        return false;
    }

    /**
     * For issue 42 and page 1 this gives 42_1.jpg; Locale.ROOT keeps the digits ASCII.
     */
    private String fileName(int pageIndex) {
        return String.format(Locale.ROOT, "%d_%d.jpg", issueId, pageIndex);
    }

    /**
     * Tries the provider's current page, then loads it by index, and as a last step creates the
     * provider's bitmap and reads the page again; the result may still be null, which renderBitmap
     * turns into an IOException.
     */
    private Page getOrCreatePage(PDFVPage pageProvider, int pageIndex) {
        Page page = pageProvider.GetPage();

        if (page == null) {
            page = pageProvider.getPage(pageIndex);

            if (page == null) {
                pageProvider.CreateBmp(Bitmap.Config.ARGB_8888);
                page = pageProvider.GetPage();
            }
        }

        return page;
    }

    /**
     * Creates the database rows before anything is rendered. directory must end with a separator
     * and its parent must exist, since mkdir makes one level; afterwards directory holds the
     * previews path, e.g. /files/ becomes /files/previews/.
     */
    private void ensureDirectory() {
        previewCache.ensurePages(issueId, pageCount);
        String directoryPath = directory + DIRECTORY_NAME;

        File dir = new File(directoryPath);

        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdir();
        }

        directory = directoryPath;
    }

    private void processQueue() {
        // Each pending page is tried once more and a failed page goes back to the tail, so this
        // ends after one pass or when the render thread stops running.
        Queue<Integer> pending = pendingPages;
        for (int n = pending != null ? pending.size() : 0; n > 0 && !pending.isEmpty() && renderThread != null && renderThread.isRunning(); n--) {
            int pageIndex = pending.poll();

            if (!renderAndSave(pageIndex))
                pending.add(pageIndex);
        }

        // queueThread is null after release(), so no thread is started then.
        if (queueThread != null) {
            queueThread.start();
        }
    }

    /**
     * Catches Throwable, so errors such as OutOfMemoryError also count as a failed render rather
     * than ending the render thread.
     */
    private boolean renderAndSave(int pageIndex) {
        Bitmap bitmap = null;
        try {
            bitmap = renderBitmap(pageIndex);
            String fileName = fileName(pageIndex + 1);
            String filePath = directory + fileName;
            if (saveJpeg(bitmap, filePath)) {
                previewCache.updatePagePath(issueId, pageIndex + 1, filePath);
                return true;
            }
        } catch (Throwable e) {
            // rendering failed; the caller queues the page again
        } finally {
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        }
        return false;
    }

    /**
     * Same as renderAndSave but writes to the caller's path and catches only Exception, so an
     * Error thrown here ends the queue thread.
     */
    private boolean renderToFile(int pageIndex, String filePath) {
        Bitmap bitmap = null;
        try {
            bitmap = renderBitmap(pageIndex);
            if (saveJpeg(bitmap, filePath)) {
                previewCache.updatePagePath(issueId, pageIndex + 1, filePath);
                return true;
            }
        } catch (Exception e) {
            // rendering failed; the caller queues the request again
        } finally {
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        }
        return false;
    }

    private Bitmap renderBitmap(int pageIndex) throws IOException {
        PDFVPage pageProvider = pages[pageIndex];
        // Works at one fifth of the provider's size with width capped at 400 and the aspect ratio
        // kept: a 2500 by 3500 provider gives 500 by 700, ratio 1.25, so 400 by 560 with the scale
        // divided by 1.25.
        int originalWidth = pageProvider.GetWidth() / 5;
        int originalHeight = pageProvider.GetHeight() / 5;
        float originalScale = pageProvider.GetScale() / 5f;
        int maxWidth = 400;
        int renderWidth = originalWidth;
        int renderHeight = originalHeight;
        float renderScale = originalScale;

        if (renderWidth > maxWidth) {
            float ratio = (float) renderWidth / maxWidth;
            renderWidth = maxWidth;
            renderHeight = (int) (renderHeight / ratio);
            renderScale = renderScale / ratio;
        }

        Page page = null;
        Matrix matrix = null;

        try {
            page = getOrCreatePage(pageProvider, pageIndex);
            Bitmap bitmap = Bitmap.createBitmap(renderWidth, renderHeight, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            // The negative y scale with an offset of renderHeight flips the vertical axis so the
            // page lands inside the bitmap rows.
            matrix = new Matrix(renderScale, -renderScale, 0, renderHeight);
            page.RenderToBmp(bitmap, matrix);
            return bitmap;
        } catch (Exception ignored) {
            throw new IOException("The bitmap has not been rendered");
        } finally {
            if (matrix != null) {
                matrix.Destroy();
            }
            if (page != null) {
                page.Close();
            }
        }
    }

    /**
     * Writes the bitmap as JPEG and recycles it. Returns true only if the bitmap
     * was still unrecycled after writing.
     */
    private boolean saveJpeg(Bitmap bitmap, String filePath) {
        // Quality is 100. Even when opening the file fails, the bitmap is recycled in finally, so
        // the callers' own recycle check finds nothing left to do.
        boolean recycled = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                recycled = true;
            }
        }
        return recycled;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int[] getRenderedPages() {
        return previewCache.getRenderedPages(issueId);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void enqueueSave(int page, String fileName) {
        queueThread.enqueue(page, fileName);
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    public void start(PDFVPage[] pagesList, PDFVThread publication, int startPage) {
        if (! renderThread.isCancelled()) {
            pages = pagesList;
            renderThread.setStartIndex(startPage);
            renderThread.setRunning(true);
            renderThread.start();
        }
    }

    /**
     * Stops the queue thread and drops shared state; RenderThread is not stopped here, and a
     * running one then finds pages and pendingPages null, which the render catch and the null
     * checks absorb.
     */
    public void release() {
        pages = null;
        if (queueThread != null)
            queueThread.shutdown();
        queueThread = null;
        previewCache = null;
        pendingPages = null;
        queueThread = null;
    }


    static void callEnqueue(PreviewRenderer renderer, int[] availablePages, int pageIndex) {
        renderer.enqueueIfMissing(availablePages, pageIndex);
    }

    static void callProcessQueue(PreviewRenderer renderer) {
        renderer.processQueue();
    }

    static boolean callRenderToFile(PreviewRenderer renderer, int pageIndex, String filePath) {
        return renderer.renderToFile(pageIndex, filePath);
    }

}
