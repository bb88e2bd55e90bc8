package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.jni.NativeDocumentEditor;

import java.util.ArrayList;

/**
 * Render request that also carries the native document editor used for the render.
 */
public final class EditorRenderParams extends RenderRequest {

    public static final class EditorRenderParamsBuilder extends RenderRequestBuilder<EditorRenderParams> {

        public final NativeDocumentEditor editor;

        public EditorRenderParamsBuilder(DocumentBundle documentBundle, int i, NativeDocumentEditor nativeDocumentEditor) {
            super(documentBundle, i);
            this.editor = nativeDocumentEditor;
        }

        /**
         * Typed twin of setAnnotationTypes: it returns this builder's own type, so calls chain
         * without a cast.
         */
        public final EditorRenderParamsBuilder setAnnotationTypes2(ArrayList<AnnotationType> arrayList) {
            super.setAnnotationTypes(arrayList);
            return this;
        }

        public final EditorRenderParamsBuilder setBitmap(Bitmap bitmap) {
            super.setReusableBitmap(bitmap);
            return this;
        }

        /**
         * The value is stored as the background color.
         */
        public final EditorRenderParamsBuilder setDensity(int i) {
            super.setBackgroundColor(i);
            return this;
        }

        public final EditorRenderParamsBuilder setFlagA(boolean z) {
            super.setRenderAnnotations(z);
            return this;
        }

        public final EditorRenderParamsBuilder setFlagB(boolean z) {
            super.setRenderForms(z);
            return this;
        }

        /**
         * The value is stored as the left offset. The page index is fixed by the constructor and
         * cannot change here.
         */
        public final EditorRenderParamsBuilder setPageIndex(int i) {
            super.setLeft(i);
            return this;
        }

        /**
         * Always sets the render flags to 10 and replaces any value set earlier.
         */
        public final EditorRenderParamsBuilder setQuality() {
            super.setRenderFlags(10);
            return this;
        }

        /**
         * The value is stored as the top offset.
         */
        public final EditorRenderParamsBuilder setRotation(int i) {
            super.setTop(i);
            return this;
        }

        /**
         * The base setters are re-declared final here. Each one delegates unchanged and returns
         * this builder.
         */
        @Override
        public final RenderRequestBuilder setAnnotationTypes(ArrayList arrayList) {
            super.setAnnotationTypes(arrayList);
            return this;
        }

        @Override
        public final RenderRequestBuilder setBackgroundColor(int i) {
            super.setBackgroundColor(i);
            return this;
        }

        @Override
        public final RenderRequestBuilder setIgnoredIds(ArrayList arrayList) {
            super.setIgnoredIds(arrayList);
            return this;
        }

        @Override
        public final RenderRequestBuilder setLeft(int i) {
            super.setLeft(i);
            return this;
        }

        @Override
        public final RenderRequestBuilder setRenderAnnotations(boolean z) {
            super.setRenderAnnotations(z);
            return this;
        }

        @Override
        public final RenderRequestBuilder setRenderFlags(int i) {
            super.setRenderFlags(i);
            return this;
        }

        @Override
        public final RenderRequestBuilder setRenderForms(boolean z) {
            super.setRenderForms(z);
            return this;
        }

        @Override
        public final RenderRequestBuilder setReusableBitmap(Bitmap bitmap) {
            super.setReusableBitmap(bitmap);
            return this;
        }

        @Override
        public final RenderRequestBuilder setTop(int i) {
            super.setTop(i);
            return this;
        }
    }

    /**
     * Kept next to the base request fields and not passed to the superclass constructor.
     */
    public final NativeDocumentEditor editor;

    public EditorRenderParams(DocumentBundle documentBundle, int i, int i2, Bitmap bitmap, int i3, int i4, int i5, boolean z, boolean z2, ArrayList<Integer> arrayList, NativeDocumentEditor nativeDocumentEditor, ArrayList<AnnotationType> arrayList2) {
        super(documentBundle, i, i2, bitmap, i3, i4, i5, z, z2, arrayList, arrayList2);
        this.editor = nativeDocumentEditor;
    }
}
