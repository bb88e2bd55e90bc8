/*
 * Describes a page render request with one extra boolean, enabled, produced by a builder in the
 * same pattern as the crop variant. Shared settings reach RenderRequestBuilder directly or through
 * chainable aliases, and enabled is a public builder field that starts as true. build copies
 * everything into a FlaggedRenderParams, whose final enabled value cannot change afterwards.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;

public final class FlaggedRenderParams extends RenderRequest {

    public static final class FlaggedRenderParamsBuilder extends RenderRequestBuilder<FlaggedRenderParams> {

        /**
         * Starts true, so requests are built with the flag set unless a caller clears it before
         * build.
         */
        public boolean enabled = true;

        public FlaggedRenderParamsBuilder(DocumentBundle documentBundle, int pageIndex) {
            super(documentBundle, pageIndex);
        }

        /**
         * enabled is the last constructor argument; a fresh builder given only a document and page
         * index builds a request with enabled true.
         */
        public final FlaggedRenderParams build() {
            return new FlaggedRenderParams(this.document, this.pageIndex, this.renderFlags, this.reusableBitmap, this.left, this.top, this.backgroundColor, this.renderAnnotations, this.renderForms, this.ignoredIds, this.annotationTypes, this.enabled);
        }

        public final FlaggedRenderParamsBuilder setAnnotationTypes3(ArrayList<AnnotationType> annotationTypes) {
            super.setAnnotationTypes(annotationTypes);
            return this;
        }

        public final FlaggedRenderParamsBuilder setBitmap(Bitmap bitmap) {
            super.setReusableBitmap(bitmap);
            return this;
        }

        /**
         * Aliases forward to one base setter each, with the same mapping as the crop builder:
         * setDensity stores top, setPageIndex render flags, setRotation left, setScale background
         * color, setIntegers ignored ids.
         */
        public final FlaggedRenderParamsBuilder setDensity(int top) {
            super.setTop(top);
            return this;
        }

        public final FlaggedRenderParamsBuilder setFlagA(boolean renderAnnotations) {
            super.setRenderAnnotations(renderAnnotations);
            return this;
        }

        public final FlaggedRenderParamsBuilder setFlagB(boolean renderForms) {
            super.setRenderForms(renderForms);
            return this;
        }

        public final FlaggedRenderParamsBuilder setIntegers(ArrayList<Integer> ignoredIds) {
            super.setIgnoredIds(ignoredIds);
            return this;
        }

        public final FlaggedRenderParamsBuilder setPageIndex(int renderFlags) {
            super.setRenderFlags(renderFlags);
            return this;
        }

        public final FlaggedRenderParamsBuilder setRotation(int left) {
            super.setLeft(left);
            return this;
        }

        public final FlaggedRenderParamsBuilder setScale(int backgroundColor) {
            super.setBackgroundColor(backgroundColor);
            return this;
        }

        /**
         * Overrides forward unchanged and return this, but typed as RenderRequestBuilder, so a
         * chain continuing from one needs a cast to reach the aliases.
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
     * Copied once from the builder at build time.
     */
    public final boolean enabled;

    /**
     * Package-private, so instances come from the builder in this package.
     */
    FlaggedRenderParams(DocumentBundle documentBundle, int pageIndex, int renderFlags, Bitmap bitmap, int left, int top, int backgroundColor, boolean renderAnnotations, boolean renderForms, ArrayList<Integer> ignoredIds, ArrayList<AnnotationType> annotationTypes, boolean enabled) {
        super(documentBundle, pageIndex, renderFlags, bitmap, left, top, backgroundColor, renderAnnotations, renderForms, ignoredIds, annotationTypes);
        this.enabled = enabled;
    }
}
