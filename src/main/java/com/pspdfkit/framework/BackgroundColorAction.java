/*
 * Sets the background color of the coordinator's container view. run ignores the container
 * argument it receives and reads coordinator.views instead.
 */
package com.pspdfkit.framework;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.ui.PSPDFPasswordView;

public final class BackgroundColorAction implements PSPDFFragmentViewCoordinator.ViewAction {

    final PSPDFFragmentViewCoordinator coordinator;
    final int backgroundColor;

    public BackgroundColorAction(PSPDFFragmentViewCoordinator coordinator, int backgroundColor) {
        this.coordinator = coordinator;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final void run(
            @NonNull FrameLayout container,
            @Nullable PSPDFPasswordView passwordView,
            @Nullable View contentView,
            @NonNull DocumentView documentView
    ) {
        // If the coordinator has no views when the action runs, nothing happens.
        if (coordinator.views != null) {
            coordinator.views.container.setBackgroundColor(backgroundColor);
        }
    }
}
