/*
 * Stand-in for the Radaee PDF SDK's Page (com.radaee.pdf): one page of a Document. RenderToBmp draws
 * the page with Android's PdfRenderer (a document opened without it keeps its pages blank) and then the
 * page's annotations (stamps as their bitmap, highlights as a translucent fill, text notes as a small
 * square). Annotations are kept in memory by the document; rectangles are in PDF points, y pointing up.
 */
package com.radaee.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;

import java.util.List;

public class Page {

    /** The colour PDFReader.PDFSetSelMarkup gives a new highlight. */
    public static int highlightColor = 0x80FFFF00;

    /** An annotation of a page. Types: 1 text note, 9 highlight, 13 stamp. */
    public static class Annotation {
        private final Page page;
        private final int type;
        private final float[] rect;
        private final Bitmap bitmap;
        private String subject;
        private String text;
        private int strokeColor;
        private int fillColor;

        Annotation(Page page, int type, float[] rect, Bitmap bitmap, int color) {
            this.page = page;
            this.type = type;
            this.rect = rect.clone();
            this.bitmap = bitmap;
            this.strokeColor = color;
            this.fillColor = color;
        }

        public int GetType() {
            return type;
        }

        public float[] GetRect() {
            return rect.clone();
        }

        public String GetPopupSubject() {
            return subject;
        }

        public boolean SetPopupSubject(String subject) {
            this.subject = subject;
            return true;
        }

        public String GetPopupText() {
            return text;
        }

        public boolean SetPopupText(String text) {
            this.text = text;
            return true;
        }

        public boolean SetStrokeColor(int color) {
            strokeColor = color;
            return true;
        }

        public boolean SetFillColor(int color) {
            fillColor = color;
            return true;
        }

        public boolean RemoveFromPage() {
            return page.annotations().remove(this);
        }
    }

    private final Document document;
    private final int pageno;

    Page(Document document, int pageno) {
        this.document = document;
        this.pageno = pageno;
    }

    List<Annotation> annotations() {
        return document.annotationsOf(pageno);
    }

    public int GetAnnotCount() {
        return annotations().size();
    }

    public Annotation GetAnnot(int index) {
        List<Annotation> list = annotations();
        return index < 0 || index >= list.size() ? null : list.get(index);
    }

    /** Adds a stamp showing the bitmap in rect (left, bottom, right, top in PDF points). */
    public boolean AddAnnotBitmap(Bitmap bitmap, boolean hasAlpha, float[] rect) {
        if (bitmap == null || rect == null || rect.length < 4) return false;
        annotations().add(new Annotation(this, 13, rect, bitmap, 0));
        return true;
    }

    /** Adds a text note at the point (x, y). */
    public boolean AddAnnotText(float[] point) {
        if (point == null || point.length < 2) return false;
        annotations().add(new Annotation(this, 1, new float[]{point[0], point[1] - 20, point[0] + 20, point[1]}, null, Color.YELLOW));
        return true;
    }

    /** Adds a highlight over rect (left, bottom, right, top in PDF points). */
    public boolean AddAnnotMarkup(float[] rect, int color) {
        annotations().add(new Annotation(this, 9, rect, null, color));
        return true;
    }

    /** The page size in PDF points: width, height. */
    float[] size() {
        synchronized (document) {
            if (document.renderer == null) return document.pageSizes == null ? new float[]{0, 0} : document.pageSizes[pageno].clone();
            try (PdfRenderer.Page page = document.renderer.openPage(pageno)) {
                return new float[]{page.getWidth(), page.getHeight()};
            }
        }
    }

    public boolean RenderToBmp(Bitmap bitmap, Matrix matrix) {
        synchronized (document) {
            if (document.renderer == null && document.pageSizes == null) return false;
            if (document.renderer != null) {
                android.graphics.Matrix transform = new android.graphics.Matrix();
                // PdfRenderer's page space points down, so the y flip of the stand-in's matrix is undone.
                transform.setScale(matrix.sx, -matrix.sy);
                transform.postTranslate(matrix.x0, matrix.y0 + matrix.sy * size()[1]);
                try (PdfRenderer.Page page = document.renderer.openPage(pageno)) {
                    page.render(bitmap, null, transform, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                }
            }
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (Annotation annotation : annotations()) {
            float[] r = annotation.rect;
            RectF target = new RectF(matrix.sx * r[0] + matrix.x0, matrix.sy * r[3] + matrix.y0,
                    matrix.sx * r[2] + matrix.x0, matrix.sy * r[1] + matrix.y0);
            if (annotation.bitmap != null) {
                canvas.drawBitmap(annotation.bitmap, null, target, paint);
            } else {
                paint.setColor(annotation.fillColor);
                canvas.drawRect(target, paint);
            }
        }
        return true;
    }

    public void Close() {
    }
}
