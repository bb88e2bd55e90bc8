/*
 * Callback whose call ignores its argument and returns the coordinator's document view. It reads
 * coordinator.views directly, so views must be set first.
 */
package com.pspdfkit.framework;

/**
 * Returns the document view associated with the coordinator.
 */
public final class DocumentViewCallback implements com.pspdfkit.framework.Callback {
    final PSPDFFragmentViewCoordinator coordinator;

    public DocumentViewCallback(PSPDFFragmentViewCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public final Object call(Object zone) {
        return coordinator.views.documentView;
    }
}
