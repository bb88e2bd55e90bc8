package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;

/**
 * Render request with an extra enabled flag on top of the base fields.
 */
public final class FlaggedRenderParams extends RenderRequest {

    public static final class FlaggedRenderParamsBuilder extends RenderRequestBuilder<FlaggedRenderParams> {

        /**
         * Defaults to true, so build() gives an enabled request unless this field is assigned
         * first.
         */
        public boolean enabled = true;

        public FlaggedRenderParamsBuilder(DocumentBundle documentBundle, int i) {
            super(documentBundle, i);
        }

        /**
         * Each call builds a new object from the builder's current state, so one builder can yield
         * several requests.
         */
        public final FlaggedRenderParams build() {
            return new FlaggedRenderParams(this.document, this.pageIndex, this.renderFlags, this.reusableBitmap, this.left, this.top, this.backgroundColor, this.renderAnnotations, this.renderForms, this.ignoredIds, this.annotationTypes, this.enabled);
        }

        public final FlaggedRenderParamsBuilder setAnnotationTypes3(ArrayList<AnnotationType> arrayList) {
            super.setAnnotationTypes(arrayList);
            return this;
        }

        public final FlaggedRenderParamsBuilder setBitmap(Bitmap bitmap) {
            super.setReusableBitmap(bitmap);
            return this;
        }

        /**
         * The value is stored as the top offset.
         */
        public final FlaggedRenderParamsBuilder setDensity(int i) {
            super.setTop(i);
            return this;
        }

        public final FlaggedRenderParamsBuilder setFlagA(boolean z) {
            super.setRenderAnnotations(z);
            return this;
        }

        public final FlaggedRenderParamsBuilder setFlagB(boolean z) {
            super.setRenderForms(z);
            return this;
        }

        /**
         * The list is stored as the ignored ids.
         */
        public final FlaggedRenderParamsBuilder setIntegers(ArrayList<Integer> arrayList) {
            super.setIgnoredIds(arrayList);
            return this;
        }

        /**
         * The value is stored as the render flags. The page index comes only from the constructor.
         */
        public final FlaggedRenderParamsBuilder setPageIndex(int i) {
            super.setRenderFlags(i);
            return this;
        }

        /**
         * The value is stored as the left offset.
         */
        public final FlaggedRenderParamsBuilder setRotation(int i) {
            super.setLeft(i);
            return this;
        }

        /**
         * The value is stored as the background color.
         */
        public final FlaggedRenderParamsBuilder setScale(int i) {
            super.setBackgroundColor(i);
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

    public final boolean enabled;

    /**
     * Package-private, so instances come from the builder.
     */
    FlaggedRenderParams(DocumentBundle documentBundle, int i, int i2, Bitmap bitmap, int i3, int i4, int i5, boolean z, boolean z2, ArrayList<Integer> arrayList, ArrayList<AnnotationType> arrayList2, boolean z3) {
        super(documentBundle, i, i2, bitmap, i3, i4, i5, z, z2, arrayList, arrayList2);
        this.enabled = z3;
    }
}
