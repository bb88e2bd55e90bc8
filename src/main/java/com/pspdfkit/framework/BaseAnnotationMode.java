/*
 * Base class for annotation tools that act on a single tap. The constructor sends tap gestures to
 * TapGestureListener through a GestureDispatcher, and onTouchEvent forwards every event there.
 * attach must run first: it stores the page layout, document and page index, then tells the host.
 * A confirmed tap that stays within touch slop goes to the page editor first. If the editor does
 * not take it, every BaseAnnotationMode tool on the host learns whether it is the one selected,
 * and then onTap runs. activate, deactivate and onCancel report to the host; deactivate cancels
 * first, which clears the selection.
 */
package com.pspdfkit.framework;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import com.pspdfkit.R;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.events.EventBus;
import com.pspdfkit.framework.views.page.PageLayout;

/**
 * Provides basic functionality for an annotation tool.
 */
public abstract class BaseAnnotationMode implements AnnotationToolHandler {

    protected Context context;
    protected final AnnotationHost host;
    private final GestureDispatcher gestureRouter;

    protected PageLayout pageLayout;
    protected PSPDFDocument document;
    protected int pageIndex;

    private ProgressDialog progressDialog;

    /**
     * Receives view-relative coordinates from the confirmed tap event.
     */
    protected abstract void onTap(float x, float y);

    /**
     * Called with true on the tool that handled a tap, and with false on every other base tool and
     * on cancel. The default does nothing.
     */
    protected void onSelectionChanged(boolean nowSelected) {
    }

    public BaseAnnotationMode(AnnotationHost annotationHost) {
        context = annotationHost.getContext();
        host = annotationHost;

        gestureRouter = new GestureDispatcher(context);
        // Only the tap gesture type is routed, so touch events drive this listener alone.
        gestureRouter.setHandlers(GestureType.Tap, new TapGestureListener());
    }

    /**
     * Attaches this tool to the page layout of the given view.
     *
     * @param pageModeView View whose parent page layout this tool works on.
     */
    @CallSuper
    @Override
    public void attach(@NonNull PageModeView pageModeView, @NonNull EventBus eventBus) {
        // These page fields are valid only after attach. Taps rely on pageLayout being set.
        pageLayout = pageModeView.getParentView();
        document = pageLayout.getState().document;
        pageIndex = pageLayout.getState().pageIndex;

        host.onHandlerAttached(this);
    }

    @Override
    public final boolean deactivate() {
        // Cancelling first tells the subclass that it is no longer selected, before the host is
        // told of the deactivation.
        onCancel();
        host.onHandlerDeactivated(this);
        return false;
    }

    @Override
    public final void drawOverlay(Canvas canvasToDraw) {
        //NOOP
    }

    @Override
    public final void transformOverlay(Matrix matrix) {
    }

    protected final void addStampAnnotation(final StampAnnotation stampAnnotation) {
        host.getFragment().addAnnotationToPage(stampAnnotation, true);
    }

    @Override
    public final boolean onCancel() {
        // Cancelling always reports selection as off to the subclass.
        onSelectionChanged(false);
        return false;
    }

    @Override
    public final boolean onTouchEvent(@NonNull MotionEvent motionEvent) {
        return gestureRouter.onTouchEvent(motionEvent);
    }

    protected final void showProgressDialog() {
        // Only one dialog exists at a time, so a repeat call while it is shown does nothing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            // The dialog can't be dismissed by back or by an outside touch, so hideProgressDialog
            // must be called to close it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The message is the loading string resource.
            progressDialog.setMessage(DateFormatter.getString(context, R.string.pspdf__loading, null));
            progressDialog.show();
        }
    }

    protected final void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field lets the next showProgressDialog create and show a new dialog.
            progressDialog = null;
        }
    }

    @Override
    public final boolean activate() {
        host.onHandlerActivated(this);
        return false;
    }

    public final class TapGestureListener extends AbstractGestureHandler {

        /**
         * Screen position of the press. Null means there is no pending tap candidate.
         */
        private Point startPoint;

        protected TapGestureListener() {
        }

        @Override
        public final void onDown(@NonNull MotionEvent motionEvent) {
            // Raw screen coordinates, so the slop check compares positions on the same scale as
            // the release event.
            startPoint = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        }

        @Override
        public final void onShowPress(@NonNull MotionEvent motionEvent) {
            // Once press feedback is shown, the press no longer counts as a tap, and the later
            // confirmation is ignored.
            startPoint = null;
        }

        @Override
        public final boolean onSingleTapConfirmed(@NonNull MotionEvent motionEvent) {
            if (startPoint != null) {
                // Accepts the tap only if the finger stayed within touch slop between down and
                // confirmation.
                if (!ViewUtils.exceedsTouchSlop(context, startPoint.x, startPoint.y, (int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    // If the page editor doesn't take over the current tap, defer to the tool.
                    final PageEditor pageEditor = pageLayout.getPageEditor();
                    // If the page editor consumes the tap (for example, to select an existing
                    // annotation), the tool does nothing and reports the tap as not handled.
                    if (pageEditor.handleSingleTap(motionEvent)) {
                        return false;
                    }

                    // Let all tools know which of them handles this tap.
                    for (AnnotationToolHandler annotationToolHandler : host.toolHandlers) {
                        // Only tools of this base type are notified; other handlers on the host
                        // are skipped.
                        if (annotationToolHandler instanceof BaseAnnotationMode) {
                            ((BaseAnnotationMode) annotationToolHandler).onSelectionChanged(annotationToolHandler == BaseAnnotationMode.this);
                        }
                    }

                    onTap(motionEvent.getX(), motionEvent.getY());

                    // Clearing the point means a repeated confirmation without a new down event is
                    // ignored.
                    startPoint = null;
                    return true;
                }
            }
            return false;
        }

        @Override
        public final boolean isTapHandled(@NonNull MotionEvent motionEvent) {
            // Every tap is reported as handled by this listener.
            return true;
        }
    }
}
