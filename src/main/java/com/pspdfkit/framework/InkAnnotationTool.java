/*
 * Ink tool that turns freehand strokes into ink annotations. createAnnotation starts each stroke
 * state with the host's current color and thickness. commitAnnotations later converts the
 * collected strokes into page annotations and hands them to createAnnotations. The draw paint
 * renders strokes with round joins and caps.
 */
package com.pspdfkit.framework;

import android.graphics.Paint;
import android.graphics.PointF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Ink drawing tool, for drawing ink strokes into annotations.
 */
public final class InkAnnotationTool extends AbstractDrawingHandler<InkDrawingState> {
    public InkAnnotationTool(AnnotationHost host) {
        super(host);
    }

    @Override
    protected Paint createDrawPaint() {
        final Paint drawPaint = new Paint();
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        return drawPaint;
    }

    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.INK;
    }

    @Override
    public AnnotationMode getAnnotationMode() {
        return AnnotationMode.INK_ANNOTATIONS;
    }

    @Override
    protected InkDrawingState createAnnotation() {
        return new InkDrawingState(annotationHost.getColor(), annotationHost.getThickness());
    }

    /**
     * Walks the inherited stroke list in order and opens a new InkAnnotation whenever the color or
     * line width differs from the previous stroke, so only consecutive matching strokes share one
     * annotation. Example: red/2, red/2, blue/2 gives two annotations, the first with two lines;
     * red, blue, red gives three. Afterwards the stroke list and the active stroke are reset.
     */
    @Override
    protected void commitAnnotations() {
        if (annotations.isEmpty()) {
            // Nothing to persist.
            return;
        }

        List<Annotation> finishedAnnotations = new ArrayList<>(annotations.size());
        InkAnnotation lastAnnotation = null;
        ArrayList<List<PointF>> lastLines = null;
        for (InkDrawingState state : annotations) {
            if (lastAnnotation == null
                    || lastAnnotation.getColor() != state.color
                    || lastAnnotation.getLineWidth() != state.lineWidth) {
                lastAnnotation = new InkAnnotation(pageIndex);
                finishedAnnotations.add(lastAnnotation);
                // Host properties are applied before color and width, so the stroke's own values
                // replace any set there.
                annotationHost.applyProperties(lastAnnotation);
                lastAnnotation.setColor(state.color);
                lastAnnotation.setLineWidth(state.lineWidth);
                lastLines = new ArrayList<>();
            }

            // Each stroke becomes one line, converted into page space with the page matrix and
            // zoom scale.
            lastLines.add(state.toPoints(pageMatrix, zoomScale));
            lastAnnotation.setLines(lastLines);
            lastLines.toString();
        }

        createAnnotations(finishedAnnotations);
        finishedAnnotations.size();
        annotations.clear();
        activeAnnotation = null;
    }

}
