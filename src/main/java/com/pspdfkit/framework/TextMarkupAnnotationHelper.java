/*
 * Finds and grows text markup annotations. findTextMarkupAnnotation synchronously loads a page's
 * annotations and returns the first one with the same type and exact color that overlaps any of
 * the given rects. mergeRects then folds those rects into that annotation's own rects and stores
 * the result. Rects are sorted before each comparison, so inverted rects still compare correctly.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.TextMarkupAnnotation;
import com.pspdfkit.document.PSPDFDocument;

import java.util.Iterator;
import java.util.List;

import rx.Observable;

public final class TextMarkupAnnotationHelper {

    public static TextMarkupAnnotation findTextMarkupAnnotation(PSPDFDocument document, final int pageIndex, final AnnotationType type,
                                                                final int color, final List<RectF> rects) {
        // toBlocking makes the call wait on the page's annotation load; firstOrDefault gives null
        // when nothing matches.
        return (TextMarkupAnnotation) document.getAnnotationProvider().getAnnotationsAsync(pageIndex)
                .flatMap(new rx.functions.Func1() {
                    @Override
                    public Object call(Object annotations) {
                        return Observable.from((List) annotations);
                    }
                })
                .filter(new rx.functions.Func1() {
                    @Override
                    public Object call(Object item) {
                        Annotation annotation = (Annotation) item;
                        if (annotation.getType() == type) {
                            // The cast relies on every annotation of the requested type being a
                            // text markup annotation.
                            TextMarkupAnnotation highlightAnnotation = (TextMarkupAnnotation) annotation;
                            if (highlightAnnotation.getColor() == color) {
                                // Annotation has the same color and type, check if it overlaps.
                                RectF annotationBox = highlightAnnotation.getBoundingBox();
                                // sort swaps coordinates so left <= right and top <= bottom; for
                                // example (10, 50, 30, 20) becomes (10, 20, 30, 50), which
                                // RectF.intersects needs.
                                annotationBox.sort();
                                RectF r = new RectF();
                                for (RectF otherRect : rects) {
                                    r.set(otherRect);
                                    r.sort();
                                    // RectF.intersects uses strict comparisons, so rects that only
                                    // share an edge do not count as overlapping.
                                    if (RectF.intersects(r, annotationBox)) {
                                        return Boolean.TRUE;
                                    }
                                }
                            }
                        }
                        return Boolean.FALSE;
                    }
                })
                .cast(TextMarkupAnnotation.class)
                .toBlocking()
                .firstOrDefault(null);
    }

    /**
     * Each of the annotation's rects absorbs every incoming rect it intersects, and each absorbed
     * rect is removed from the caller's list. A rect grown by a union can then catch further
     * incoming rects.
     */
    public static void mergeRects(TextMarkupAnnotation annotation, final List<RectF> rects) {
        List<RectF> annotationRects = annotation.getRects();
        RectF fRect = new RectF();
        for (RectF otherRect : annotationRects) {
            otherRect.sort();
            Iterator<RectF> it = rects.iterator();
            while (it.hasNext()) {
                RectF rect = it.next();
                fRect.set(rect);
                fRect.sort();
                if (RectF.intersects(otherRect, fRect)) {
                    otherRect.union(fRect);
                    it.remove();
                }
            }
        }
        // Incoming rects that overlapped nothing are appended unchanged, and the whole list is
        // written back with setRects.
        annotationRects.addAll(rects);
        annotation.setRects(annotationRects);
    }

}
