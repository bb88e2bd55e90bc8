/*
 * Text markup tool that creates highlight annotations and reports the highlight tool and mode. The
 * text selection work comes from TextMarkupTool.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.pspdfkit.annotations.HighlightAnnotation;
import com.pspdfkit.annotations.TextMarkupAnnotation;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.ArrayList;

/**
 * Text selection mode to create Highlight annotations.
 */
public final class HighlightAnnotationMode extends TextMarkupTool {

    public HighlightAnnotationMode(AnnotationHost host) {
        super(host);
    }

    @NonNull
    @Override
    public final AnnotationTool getAnnotationTool() {
        return AnnotationTool.HIGHLIGHT;
    }

    @Override
    protected TextMarkupAnnotation createAnnotation() {
        // Starts a highlight on the tool's page with an empty list of rectangles.
        return new HighlightAnnotation(pageIndex, new ArrayList<RectF>());
    }

    @NonNull
    @Override
    public AnnotationMode getAnnotationMode() {
        return AnnotationMode.HIGHLIGHT_ANNOTATIONS;
    }
}
