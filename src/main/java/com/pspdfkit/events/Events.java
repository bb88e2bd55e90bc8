package com.pspdfkit.events;

import com.pspdfkit.document.PSPDFDocument;

/**
 * Holder for event types. The private constructor prevents instances.
 */
public final class Events {

    private Events() {
    }

    /**
     * <p>
     * Generic event class on top of which all events are built.
     * </p>
     */
    public static abstract class Event {
        public Event() {
            super();
        }
    }

    /**
     * <p>
     * Triggered when the view of a document has changed the page that is currently visible.
     * </p>
     */
    public static class OnPageChanged extends Event {
        public final int pageIndex;

        public OnPageChanged(int pageIndex) {
            super();
            this.pageIndex = pageIndex;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            OnPageChanged that = (OnPageChanged) o;

            // Equality and hashCode use only pageIndex, and the hash is the index itself.
            return pageIndex == that.pageIndex;
        }
        @Override
        public int hashCode() {
            return pageIndex;
        }

        @Override
        public String toString() {
            return "OnPageChanged{" +
                "pageIndex=" + pageIndex +
                '}';
        }
    }

    /**
     * <p>
     * Triggered when the view of a document zooms in, or out by an amount.
     * </p>
     */
    public static class OnZoomScaleFactorChanged extends Event {
        /**
         * There is no equals override, so two instances with equal values are still unequal.
         */
        public final PSPDFDocument document;
        public final float zoomScaleFactor;
        public final int pageIndex;

        /**
         * pageIndex comes before zoomScaleFactor here, which differs from the field order.
         */
        public OnZoomScaleFactorChanged(PSPDFDocument document, int pageIndex, float zoomScaleFactor) {
            super();
            this.document = document;
            this.zoomScaleFactor = zoomScaleFactor;
            this.pageIndex = pageIndex;
        }
    }
}
