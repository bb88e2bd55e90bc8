/*
 * Describes a page render request tied to a NativeDocumentEditor, with a builder that holds the
 * editor from construction onward. Settings flow into RenderRequestBuilder through forwarding
 * setters, and EditorRenderParams adds only the editor reference, created through its public
 * constructor. Unlike the crop and flagged builders, this builder's aliases map to different base
 * fields, so an alias with the same name cannot be swapped between builders.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.jni.NativeDocumentEditor;

import java.util.ArrayList;

public final class EditorRenderParams extends RenderRequest {

    public static final class EditorRenderParamsBuilder extends RenderRequestBuilder<EditorRenderParams> {

        /**
         * Fixed at construction; the builder offers no setter for it.
         */
        public final NativeDocumentEditor editor;

        public EditorRenderParamsBuilder(DocumentBundle documentBundle, int pageIndex, NativeDocumentEditor nativeDocumentEditor) {
            super(documentBundle, pageIndex);
            this.editor = nativeDocumentEditor;
        }

        public final EditorRenderParamsBuilder setAnnotationTypes2(ArrayList<AnnotationType> annotationTypes) {
            super.setAnnotationTypes(annotationTypes);
            return this;
        }

        public final EditorRenderParamsBuilder setBitmap(Bitmap bitmap) {
            super.setReusableBitmap(bitmap);
            return this;
        }

        /**
         * Alias mapping in this builder: setDensity stores the background color, setPageIndex
         * stores left, setRotation stores top, setBitmap the reusable bitmap, and setFlagA and
         * setFlagB the annotation and form toggles.
         */
        public final EditorRenderParamsBuilder setDensity(int backgroundColor) {
            super.setBackgroundColor(backgroundColor);
            return this;
        }

        public final EditorRenderParamsBuilder setFlagA(boolean renderAnnotations) {
            super.setRenderAnnotations(renderAnnotations);
            return this;
        }

        public final EditorRenderParamsBuilder setFlagB(boolean renderForms) {
            super.setRenderForms(renderForms);
            return this;
        }

        public final EditorRenderParamsBuilder setPageIndex(int left) {
            super.setLeft(left);
            return this;
        }

        /**
         * Takes no argument and overwrites the render flags with the fixed value 10; a later
         * setRenderFlags call replaces it again.
         */
        public final EditorRenderParamsBuilder setQuality() {
            super.setRenderFlags(10);
            return this;
        }

        public final EditorRenderParamsBuilder setRotation(int top) {
            super.setTop(top);
            return this;
        }

        /**
         * Forwarding overrides that return this typed as RenderRequestBuilder, so chaining past
         * them drops the EditorRenderParamsBuilder type.
         */
        @Override
        public final RenderRequestBuilder setAnnotationTypes(ArrayList annotationTypes) {
            super.setAnnotationTypes(annotationTypes);
            return this;
        }

        @Override
        public final RenderRequestBuilder setBackgroundColor(int backgroundColor) {
            super.setBackgroundColor(backgroundColor);
            return this;
        }

        @Override
        public final RenderRequestBuilder setIgnoredIds(ArrayList ignoredIds) {
            super.setIgnoredIds(ignoredIds);
            return this;
        }

        @Override
        public final RenderRequestBuilder setLeft(int left) {
            super.setLeft(left);
            return this;
        }

        @Override
        public final RenderRequestBuilder setRenderAnnotations(boolean renderAnnotations) {
            super.setRenderAnnotations(renderAnnotations);
            return this;
        }

        @Override
        public final RenderRequestBuilder setRenderFlags(int renderFlags) {
            super.setRenderFlags(renderFlags);
            return this;
        }

        @Override
        public final RenderRequestBuilder setRenderForms(boolean renderForms) {
            super.setRenderForms(renderForms);
            return this;
        }

        @Override
        public final RenderRequestBuilder setReusableBitmap(Bitmap bitmap) {
            super.setReusableBitmap(bitmap);
            return this;
        }

        @Override
        public final RenderRequestBuilder setTop(int top) {
            super.setTop(top);
            return this;
        }
    }

    /**
     * Public and final; holds the editor reference passed to the constructor.
     */
    public final NativeDocumentEditor editor;

    /**
     * The editor argument sits between ignoredIds and annotationTypes, so callers must keep that
     * position; only it is stored here, the rest going to RenderRequest.
     */
    public EditorRenderParams(DocumentBundle documentBundle, int pageIndex, int renderFlags, Bitmap bitmap, int left, int top, int backgroundColor, boolean renderAnnotations, boolean renderForms, ArrayList<Integer> ignoredIds, NativeDocumentEditor nativeDocumentEditor, ArrayList<AnnotationType> annotationTypes) {
        super(documentBundle, pageIndex, renderFlags, bitmap, left, top, backgroundColor, renderAnnotations, renderForms, ignoredIds, annotationTypes);
        this.editor = nativeDocumentEditor;
    }
}
