/*
 * View action that turns zooming of the document view on or off, using the flag given to its
 * constructor.
 */
package com.pspdfkit.framework;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.ui.PSPDFPasswordView;

public final class ZoomingEnabledAction implements PSPDFFragmentViewCoordinator.ViewAction {

    final PSPDFFragmentViewCoordinator coordinator;
    final boolean enabled;

    public ZoomingEnabledAction(PSPDFFragmentViewCoordinator coordinator, boolean enabled) {
        this.coordinator = coordinator;
        this.enabled = enabled;
    }

    @Override
    public final void run(
        @NonNull FrameLayout container,
        @Nullable PSPDFPasswordView passwordView,
        @Nullable View contentView,
        @NonNull DocumentView documentView
    ) {
        // Acts on the documentView argument, not on coordinator.views. Through runWithViews this
        // runs at once when views exist, or else after the page subject's first value.
        documentView.setZoomingEnabled(enabled);
    }
}
