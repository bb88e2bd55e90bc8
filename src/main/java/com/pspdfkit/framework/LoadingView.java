/*
 * Builds a placeholder view that fills whatever size its parent offers and centres an inflated
 * layout holding a progress bar. The constructor decides the progress bar's look from the given
 * drawable id: hidden for null, left as inflated for the default id, replaced otherwise. It then
 * sets its background to the document background colour, optionally RGB-inverted and then
 * desaturated to grey.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pspdfkit.R;
import com.pspdfkit.configuration.PSPDFConfiguration;

public final class LoadingView extends LinearLayout {

    private ProgressBar progressBar;

    public LoadingView(Context ctx, Integer progressDrawable, int documentBackgroundColor, boolean invertColor, boolean useGrayscaleForDarkTheme) {
        super(ctx);
        setGravity(Gravity.CENTER);

        // Inflating with this as the root attaches the layout to this view, so the returned view
        // is this and the progress bar is found inside it.
        LinearLayout loadingView = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.pspdf__loading_view, this);
        progressBar = (ProgressBar) loadingView.findViewById(R.id.pspdf__loading_progress_bar);

        if (progressDrawable == null) {
            // Hide the progress bar when no progress drawable is set.
            progressBar.setVisibility(GONE);
        }
        // Apply custom loading progress if possible.
        else if (!progressDrawable.equals(PSPDFConfiguration.DEFAULT_LOADING_PROGRESS_DRAWABLE)) {
            // Only a non-default id replaces the drawable; the default id keeps whatever the
            // inflated layout already declares.
            progressBar.setIndeterminateDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), progressDrawable));
        }

        final Paint paint = new Paint();
        // Inverting flips the RGB channels and keeps the alpha.
        paint.setColor(invertColor ? documentBackgroundColor ^ 0xFFFFFF : documentBackgroundColor);
        if (useGrayscaleForDarkTheme) {
            final ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0.0f);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            // The matrix is applied to the colour value by hand, because setBackgroundColor takes
            // a plain colour and ignores the paint's filter.
            paint.setColor(applyColorMatrix(paint.getColor(), matrix));
        }
        setBackgroundColor(paint.getColor());
    }

    /**
     * Treats the matrix as 4 rows of 5 (R, G, B, A, offset), so each output channel is its row
     * dotted with (r, g, b, a) plus that row's fifth entry. The result is rounded and clamped to
     * 0..255, so -3 becomes 0 and 260 becomes 255.
     */
    private static int applyColorMatrix(int color, ColorMatrix matrix) {
        final float[] m = matrix.getArray();
        final float[] c = { Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) };
        final int[] out = new int[4];
        for (int row = 0; row < 4; row++) {
            float v = m[row * 5 + 4];
            for (int col = 0; col < 4; col++) {
                v += m[row * 5 + col] * c[col];
            }
            out[row] = Math.max(0, Math.min(255, Math.round(v)));
        }
        // Row 3 is the alpha row, so it goes first in argb.
        return Color.argb(out[3], out[0], out[1], out[2]);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Take the full size offered by the parent.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }
}
