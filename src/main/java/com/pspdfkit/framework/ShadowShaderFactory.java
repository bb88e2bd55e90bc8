/*
 * Builds a repeating shadow texture whose tile unit depends on the page width: pages narrower than
 * 36 dp get a 3 dp unit and wider pages 8 dp. The tile is two units square.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

final class ShadowShaderFactory {

    private final int smallShadowSize;
    private final int shadowOffset;
    private final int largeShadowSize;

    public ShadowShaderFactory(final Context context) {
        this.smallShadowSize = ViewUtils.dpToPx(context, 36);
        this.shadowOffset = ViewUtils.dpToPx(context, 3);
        this.largeShadowSize = ViewUtils.dpToPx(context, 8);
    }

    public BitmapShader createShadowShader(final int pageWidth, final int darkShadowColor) {
        int size = pageWidth < smallShadowSize ? shadowOffset : largeShadowSize;
        Bitmap bitmap = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        // Two faint translucent black squares on the diagonal form a checker, then darkShadowColor
        // paints over the whole tile; the checker shows through only when that colour is
        // translucent.
        shadowPaint.setColor(0x22000000);
        Canvas canvas = new Canvas(bitmap);
        Rect progressiveShadow = new Rect(0, 0, size, size);
        canvas.drawRect(progressiveShadow, shadowPaint);
        progressiveShadow.offset(size, size);
        canvas.drawRect(progressiveShadow, shadowPaint);
        progressiveShadow.set(0, 0, size * 2, size * 2);
        shadowPaint.setColor(darkShadowColor);
        canvas.drawRect(progressiveShadow, shadowPaint);
        // REPEAT tiling on both axes lets the single tile fill any area the shader paints.
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }
}
