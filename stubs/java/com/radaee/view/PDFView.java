/*
 * Stand-in for the Radaee PDF SDK's PDFView (com.radaee.view): the page layout behind a PDFReader. It
 * shows one page at a time, fitted to the reader's width and zoomable up to four times; pages are
 * rendered on a PDFVThread.
 */
package com.radaee.view;

import android.view.View;

import com.radaee.pdf.Document;

public class PDFView {

    /** True between a search's start and vFindEnd. */
    public boolean isStarted;

    final View host;
    Document document;
    PDFVPage[] pages = new PDFVPage[0];
    PDFVThread thread;
    public int current;
    int lock;
    public int backColor = 0xFFFFFFFF;
    float minScale = 1f;
    float scale = 1f;

    PDFView(View host) {
        this.host = host;
    }

    public void open(Document document) {
        this.document = document;
        pages = new PDFVPage[document.GetPageCount()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new PDFVPage(document, i, document.GetPageWidth(i), document.GetPageHeight(i));
        }
        thread = new PDFVThread();
        layout();
    }

    /** Fits the pages to the host's width; the zoom factor is kept. */
    public void layout() {
        float zoom = scale / minScale;
        float widest = 1f;
        for (PDFVPage page : pages) {
            widest = Math.max(widest, page.GetWidth() / page.GetScale());
        }
        minScale = host.getWidth() > 0 ? host.getWidth() / widest : 1f;
        scale = minScale * zoom;
        for (PDFVPage page : pages) {
            page.setScale(scale);
        }
    }

    public void close() {
        if (thread != null) thread.destroy();
        thread = null;
        pages = new PDFVPage[0];
        document = null;
    }

    public int getHeight() {
        return host.getHeight();
    }

    public PDFVPage[] getPages() {
        return pages;
    }

    public PDFVThread getRenderThread() {
        return thread;
    }

    public PDFVPage vGetPage(int pageno) {
        return pageno < 0 || pageno >= pages.length ? null : pages[pageno];
    }

    public float vGetMinScale() {
        return minScale;
    }

    public float vGetScale() {
        return scale;
    }

    public void vSetScale(float newScale) {
        scale = Math.max(minScale, Math.min(minScale * 4, newScale));
        for (PDFVPage page : pages) {
            page.setScale(scale);
        }
        host.invalidate();
    }

    /** 0 lets the page move both ways, 2 holds it in place. */
    public void vSetLock(int lock) {
        this.lock = lock;
    }

    public void vCenterPage(int pageno) {
        if (pageno >= 0 && pageno < pages.length) {
            current = pageno;
            host.invalidate();
        }
    }

    public void vSetBackColor(int color) {
        backColor = color;
        host.invalidate();
    }

    public void vRenderSync(PDFVPage page) {
        if (page == null) return;
        page.render();
        host.invalidate();
    }

    public void vRenderAsync(PDFVPage page) {
        if (page == null || thread == null) return;
        thread.render(page, new Runnable() {
            @Override
            public void run() {
                host.invalidate();
            }
        });
    }

    public void vFindEnd() {
        isStarted = false;
    }

    /** Shows the page before the current one. */
    public void scrollUp() {
        if (current > 0) vCenterPage(current - 1);
    }
}
