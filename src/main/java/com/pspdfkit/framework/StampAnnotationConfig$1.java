/*
 * Turns loaded image data into a StampAnnotation placed at a point on a page, as an RxJava Func1
 * mapping step. It starts from the config's default size, fits it to the image's aspect ratio when
 * keepAspectRatio is set, passes the result through GeometryUtils.clamp with the config minimums
 * and the page size, then builds a rectangle at the point and clips it to the page. The config,
 * document, page index and point are captured at construction and read on every call.
 */
package com.pspdfkit.framework;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.utils.Size;

public final class StampAnnotationConfig$1 implements rx.functions.Func1<Object, Object> {
    final StampAnnotationConfig config;
    final PSPDFDocument document;
    final int pageIndex;
    final PointF point;

    public StampAnnotationConfig$1(StampAnnotationConfig config, PSPDFDocument document, int pageIndex, PointF point) {
        this.config = config;
        this.document = document;
        this.pageIndex = pageIndex;
        this.point = point;
    }

    @Override
    public final Object call(Object o) {
        // The input must be an ImageData; any other type throws ClassCastException.
        ImageData imageData = (ImageData) o;
        StampAnnotationConfig config = this.config;
        PSPDFDocument document = this.document;
        int pageIndex = this.pageIndex;
        PointF point = this.point;
        Size pageSize = document.getPageSize(pageIndex);
        float width = config.defaultWidth;
        float height = config.defaultHeight;
        if (config.keepAspectRatio) {
            int imageWidthPx = imageData.width;
            int imageHeightPx = imageData.height;
            float imageWidth = imageWidthPx;
            float imageHeight = imageHeightPx;
            // Nearly equal ratios keep the default size: a 500 by 500 image with the 250 by 250
            // default stays 250 by 250.
            if (!GeometryUtils.nearlyEqual(width / height, imageWidth / imageHeight)) {
                RectF bounds = new RectF(0f, 0f, width, height);
                RectF imageRect = new RectF(0f, 0f, imageWidth, imageHeight);
                RectF fitted;
                // The comparison is strict, so an image exactly as wide as the bounds takes the
                // scaling path with scale 1. Example: a 100 by 50 image in 250 by 250 bounds keeps
                // 100 by 50.
                if (imageRect.width() < bounds.width() && imageRect.height() < bounds.height()) {
                    // Image already fits inside the default bounds.
                    fitted = new RectF(imageRect);
                } else {
                    // Scale the image down to fit the default bounds and center it there.
                    float boundsSide;
                    float imageSide;
                    // The limiting side is chosen by comparing ratios. Example: 1000 by 500 in 250
                    // by 250 has ratio 2 against 1, so widths are used, the scale is 0.25 and the
                    // result is 250 by 125, centered with top 62.5.
                    if (imageRect.width() / imageRect.height() >= bounds.width() / bounds.height()) {
                        boundsSide = bounds.width();
                        imageSide = imageRect.width();
                    } else {
                        boundsSide = bounds.height();
                        imageSide = imageRect.height();
                    }
                    float scale = boundsSide / imageSide;
                    float scaledWidth = imageRect.width() * scale;
                    float scaledHeight = imageRect.height() * scale;
                    float left = bounds.left + (bounds.width() - scaledWidth) / 2f;
                    float top = bounds.top + (bounds.height() - scaledHeight) / 2f;
                    fitted = new RectF(left, top, scaledWidth + left, scaledHeight + top);
                }
                // Only the fitted size is kept; the centering offsets go no further.
                width = fitted.width();
                height = fitted.height();
            }
        }

        // The fitted size, not the image's pixel size, is what goes to clamp, together with the
        // config minimum and the page extent.
        float clampedWidth = GeometryUtils.clamp(width, config.minWidth, pageSize.width);
        float clampedHeight = GeometryUtils.clamp(height, config.minHeight, pageSize.height);
        RectF rect = RectUtils.createRect(point.x, point.y, clampedWidth, clampedHeight);
        // The bounds rectangle has its top at the page height and its bottom at 0.
        RectUtils.clipToBounds(rect, new RectF(0f, pageSize.height, pageSize.width, 0f));
        return new StampAnnotation(pageIndex, rect, imageData.data);
    }
}
