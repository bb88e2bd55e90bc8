package com.pspdfkit.framework;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.pspdfkit.events.EventBus;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.ui.PSPDFFragment;
import com.pspdfkit.ui.PSPDFPasswordView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Helper class that coordinates access to the fragment views.
 *
 * Additionally, the coordinator provides helper methods to reference the DocumentView or access
 * the page subject.
 */
@UiThread
public final class PSPDFFragmentViewCoordinator {
    @NonNull public final PSPDFFragment fragment;

    /**
     * Null until the fragment's views are set. Every accessor below checks it first and returns -1
     * or null while it is unset.
     */
    public CoordinatorViews views;

    /**
     * Page subject; its first value signals that the views can be used.
     */
    public rx.subjects.BehaviorSubject<Integer> pageSubject;

    public PSPDFFragmentViewCoordinator(@NonNull PSPDFFragment fragment) {
        this.fragment = fragment;
        this.pageSubject = rx.subjects.BehaviorSubject.create(1);
    }

    /**
     * Returns -1 while views is unset, so callers must treat a negative result as "no page".
     */
    public final int getCurrentPage() {
        if (views == null) return -1;

        return views.documentView.getPage();
    }

    public final AnnotationPreferences getAnnotationPreferences() {
        if (views == null) return null;

        return views.documentView.getAnnotationPreferences();
    }

    public final EventBus getEventBus() {
        if (views == null) return null;

        return views.documentView.getEventBus();
    }

    /**
     * An action that can run when the fragment views are available. Can run either directly or
     * after we are sure they're available.
     */
    public interface ViewAction {
        void run(
            @NonNull FrameLayout container,
            @Nullable PSPDFPasswordView passwordView,
            @Nullable View contentView,
            @NonNull DocumentView documentView
        );
    }

    /**
     * Run an action with access to the fragment views. If a flag to always wait is set the action
     * will be queued until the coordinator is sure views available. Otherwise it will run right-away
     * if the views are available.
     */
    @UiThread
    public final void runWithViews(final ViewAction action, boolean alwaysWaitForAvailability) {
        // When alwaysWaitForAvailability is set, the action is deferred until the first page value
        // even if the views already exist.
        if (views == null || alwaysWaitForAvailability) {
            // Wait for the first page to be available before running the action.
            Observable<Integer> firstPage = this.pageSubject.first();
            GlobalState.getModuleRegistry();
            firstPage
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public final void call(Object pageIndex) {
                        // Views can be cleared between queuing and delivery. The action is then
                        // dropped, not retried.
                        if (views != null) {
                            action.run(
                                views.container,
                                views.passwordView,
                                views.contentView,
                                views.documentView
                            );
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public final void call(Object error) {
                        // Errors from the page stream are only logged. The queued action never
                        // runs in that case.
                        Throwable throwable = (Throwable) error;
                        PDFLog.error(
                            1,
                            "PSPDFKit.PSPDFFragmentViewCoordinator",
                            throwable,
                            throwable.getMessage(),
                            new Object[0]
                        );
                    }
                });
        } else {
            // The views are already available, let's get going.
            action.run(views.container, views.passwordView, views.contentView, views.documentView);
        }
    }

    public final PageEditor getPageEditor(int pageIndex) {
        // Negative indices, such as the -1 from getCurrentPage without views, yield null before
        // any view lookup.
        if (pageIndex < 0) return null;
        if (views == null || views.documentView.getDocument() == null) {
            return null;
        }
        PageLayout pageLayout = views.documentView.getPageLayout(pageIndex);
        return pageLayout == null ? null : pageLayout.getPageEditor();
    }

    public final void setProgressVisibility(final int visibility) {
        // Passes false, so the visibility applies at once when the views exist and is otherwise
        // deferred until the first page.
        runWithViews(new ViewAction() {
            @Override
            public final void run(
                @NonNull FrameLayout container,
                @Nullable PSPDFPasswordView passwordView,
                @Nullable View contentView,
                @NonNull DocumentView documentView
                ) {
                // Reads views again because the progress bar is not passed to run() and may be
                // null.
                if (views != null && views.progressBar != null) {
                    views.progressBar.setVisibility(visibility);
                }
            }
        }, false);
    }

    /**
     * Simple container for view references.
     */
    public final static class CoordinatorViews {
        public final DocumentView documentView;
        final View contentView;
        public final PSPDFPasswordView passwordView;
        public final ProgressBar progressBar;
        public final FrameLayout container;

        /**
         * Only container and documentView are required. The content view, password view and
         * progress bar may be null.
         */
        public CoordinatorViews(
            @NonNull FrameLayout container,
            @NonNull DocumentView documentView,
            @Nullable View contentView,
            @Nullable PSPDFPasswordView passwordView,
            @Nullable ProgressBar progressBar) {
            this.documentView = documentView;
            this.contentView = contentView;
            this.passwordView = passwordView;
            this.progressBar = progressBar;
            this.container = container;
        }
    }
}
