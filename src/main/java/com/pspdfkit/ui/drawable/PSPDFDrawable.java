/*
 * Base Drawable that keeps a PDF-to-view matrix for subclasses to read through
 * getPDFToPageTransformation.
 */
package com.pspdfkit.ui.drawable;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public abstract class PSPDFDrawable extends Drawable {
    private final Matrix pdfToPageTransformation = new Matrix();

    protected final Matrix getPDFToPageTransformation() {
        return this.pdfToPageTransformation;
    }

    public void updatePDFToViewTransformation(Matrix matrix) {
        // Matrix.set copies the values, so later changes to the caller's matrix do not reach this
        // drawable.
        this.pdfToPageTransformation.set(matrix);
    }
}
