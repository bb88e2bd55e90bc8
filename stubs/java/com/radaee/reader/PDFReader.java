/*
 * Stand-in for the Radaee PDF SDK's PDFReader (com.radaee.reader), which no registry serves: the view
 * that shows an open Document page by page. A tap on an annotation reports it, another tap reports a
 * single tap, a long press reports itself, a fling changes the page. In select mode (PDFSetSelect) a
 * drag marks a rectangle that PDFSetSelMarkup turns into a highlight. Android's PdfRenderer gives no
 * text, so a search finds nothing and selections carry no text. Annotations are kept in memory and
 * not written to the file, so there is never anything to save.
 */
package com.radaee.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.pdf.Page;
import com.radaee.view.PDFVPage;
import com.radaee.view.PDFView;
import com.radaee.view.PDFViewVert;

public class PDFReader extends View {

    public interface PDFReaderListener {
        void OnPageChanged(int pageno);

        void OnAnnotClicked(PDFVPage vpage, Page.Annotation annot);

        void OnAnnotLongClicked(PDFVPage vpage, Page.Annotation annot);

        void OnPDFFound(boolean found);

        void OnPDFPageDisplayed(Canvas canvas, PDFVPage vpage);

        void OnPDFSingleTapped();

        void OnSelectEnd(String text);

        void OnPDFLongPressed();

        void OnPageModified(int pageno);
    }

    private PDFView view;
    private Document document;
    private PDFReaderListener listener;
    private int status;
    private RectF selection;
    private float selectX;
    private float selectY;
    private final Paint paint = new Paint();
    private final GestureDetector gestures;

    public PDFReader(Context context) {
        this(context, null);
    }

    public PDFReader(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) listener.OnPDFLongPressed();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (view == null || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                PDFGotoPage(view.current + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public PDFView getPDFView() {
        return view;
    }

    /** 0 shows pages, 1 selects. */
    public int getStatus() {
        return status;
    }

    public void PDFOpen(Document document, boolean readOnly, PDFReaderListener listener) {
        this.listener = listener;
        this.document = document;
        PDFSetView(Global.def_view);
        PDFGotoPage(0);
    }

    /** Lays the open document out anew, on a new render thread; the stand-in has the vertical layout only, whatever the kind. */
    public void PDFSetView(int kind) {
        if (view != null) view.close();
        view = new PDFViewVert(this);
        if (document != null) view.open(document);
    }

    public void PDFClose() {
        if (view != null) view.close();
        document = null;
        listener = null;
        selection = null;
        status = 0;
    }

    public boolean PDFCanSave() {
        return false;
    }

    public boolean PDFSave() {
        return false;
    }

    public void PDFGotoPage(int pageno) {
        if (view == null || pageno < 0 || pageno >= view.getPages().length) return;
        view.current = pageno;
        selection = null;
        view.vRenderAsync(view.vGetPage(pageno));
        invalidate();
        if (listener != null) listener.OnPageChanged(pageno);
    }

    public void PDFFindStart(String pattern, boolean matchCase, boolean wholeWord) {
        if (view != null) view.isStarted = true;
    }

    /** Looks for the next match in the direction given; the page text is not known, so none is found. */
    public int PDFFind(int direction) {
        if (listener != null) listener.OnPDFFound(false);
        return 0;
    }

    /** Enters select mode, or leaves it. */
    public void PDFSetSelect() {
        status = status == 1 ? 0 : 1;
        selection = null;
        invalidate();
    }

    /** Marks the selection on the current page; the type is the kind of markup (0 a highlight). */
    public boolean PDFSetSelMarkup(int type) {
        if (view == null || selection == null) return false;
        PDFVPage vpage = view.vGetPage(view.current);
        Page page = vpage.getPage(view.current);
        if (page == null) return false;
        float top = vpage.GetHeight();
        float[] rect = {vpage.ToPDFSize(selection.left), vpage.ToPDFSize(top - selection.bottom),
                vpage.ToPDFSize(selection.right), vpage.ToPDFSize(top - selection.top)};
        page.AddAnnotMarkup(rect, Page.highlightColor);
        selection = null;
        view.vRenderAsync(vpage);
        if (listener != null) listener.OnPageModified(view.current);
        return true;
    }

    public void PDFClearSelection() {
        selection = null;
        invalidate();
    }

    private void onTap(float x, float y) {
        if (listener == null || view == null) return;
        PDFVPage vpage = view.vGetPage(view.current);
        Page page = vpage == null ? null : vpage.GetPage();
        if (page != null) {
            float px = vpage.ToPDFSize(x);
            float py = vpage.ToPDFSize(vpage.GetHeight() - y);
            for (int i = page.GetAnnotCount() - 1; i >= 0; i--) {
                float[] r = page.GetAnnot(i).GetRect();
                if (px >= r[0] && px <= r[2] && py >= r[1] && py <= r[3]) {
                    listener.OnAnnotClicked(vpage, page.GetAnnot(i));
                    return;
                }
            }
        }
        listener.OnPDFSingleTapped();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (status == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    selectX = event.getX();
                    selectY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    selection = new RectF(Math.min(selectX, event.getX()), Math.min(selectY, event.getY()),
                            Math.max(selectX, event.getX()), Math.max(selectY, event.getY()));
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    if (listener != null && selection != null) listener.OnSelectEnd("");
                    break;
                default:
                    break;
            }
            return true;
        }
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (view != null) {
            view.layout();
            view.vRenderAsync(view.vGetPage(view.current));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (view == null) return;
        canvas.drawColor(view.backColor);
        PDFVPage vpage = view.vGetPage(view.current);
        if (vpage == null) return;
        Bitmap bitmap = vpage.bitmap();
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, paint);
        if (selection != null) {
            paint.setColor(Global.selColor);
            canvas.drawRect(selection, paint);
            paint.setColor(0xFF000000);
        }
        if (listener != null) listener.OnPDFPageDisplayed(canvas, vpage);
    }
}
