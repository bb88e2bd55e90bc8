/*
 * Stand-in for the Radaee PDF SDK's PDFVPage (com.radaee.view): a page as a PDFView shows it, at the
 * view's scale, with the bitmap it was last rendered into. Sizes are in view pixels.
 */
package com.radaee.view;

import android.graphics.Bitmap;

import com.radaee.pdf.Document;
import com.radaee.pdf.Matrix;
import com.radaee.pdf.Page;

public class PDFVPage {

    private final Document document;
    private final int pageno;
    private final float width;
    private final float height;
    private float scale = 1f;
    private Page page;
    private Bitmap bitmap;
    private boolean finished;

    PDFVPage(Document document, int pageno, float width, float height) {
        this.document = document;
        this.pageno = pageno;
        this.width = width;
        this.height = height;
    }

    void setScale(float scale) {
        if (scale != this.scale) finished = false;
        this.scale = scale;
    }

    public int GetPageNo() {
        return pageno;
    }

    public Page GetPage() {
        return page;
    }

    /** Opens the page of the document by its index, keeping it for GetPage. */
    public Page getPage(int pageno) {
        if (page == null && pageno == this.pageno) page = document.GetPage(pageno);
        return page;
    }

    public void CreateBmp(Bitmap.Config config) {
        if (bitmap == null || bitmap.getWidth() != GetWidth() || bitmap.getHeight() != GetHeight()) {
            bitmap = Bitmap.createBitmap(Math.max(1, GetWidth()), Math.max(1, GetHeight()), config);
        }
        getPage(pageno);
    }

    public int GetWidth() {
        return (int) (width * scale);
    }

    public int GetHeight() {
        return (int) (height * scale);
    }

    public float GetScale() {
        return scale;
    }

    /** A length in view pixels as PDF points. */
    public float ToPDFSize(float size) {
        return size / scale;
    }

    public boolean IsFinished() {
        return finished;
    }

    public Bitmap bitmap() {
        return bitmap;
    }

    synchronized void render() {
        CreateBmp(Bitmap.Config.ARGB_8888);
        if (page == null) return;
        bitmap.eraseColor(0xFFFFFFFF);
        Matrix matrix = new Matrix(scale, -scale, 0, GetHeight());
        page.RenderToBmp(bitmap, matrix);
        matrix.Destroy();
        finished = true;
    }
}
