/*
 * A view placed inside a PageLayout that forwards touches to the current mode handler and draws
 * the overlays of up to two handlers. The two handlers are pageModeHandler and
 * pageModeHandlerViewHolder, which a drawing handler sets to itself when cancelled so its strokes
 * stay visible. refreshHandlers passes the layout's current transform to both before invalidating,
 * and does nothing while the view has no parent. getParentView casts the parent, so the view must
 * sit in a PageLayout.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.events.EventBus;
import com.pspdfkit.framework.views.page.PageLayout;

@SuppressLint("ViewConstructor")
public final class PageModeView extends View implements Poolable {

    @Nullable public ModeHandler pageModeHandler;

    @Nullable public ModeHandler pageModeHandlerViewHolder;

    @NonNull public EventBus eventBus;

    public PageModeView(@NonNull final Context context, @NonNull final EventBus eventBus) {
        super(context);
        this.eventBus = eventBus;
    }

    @Override
    public void reset() {
        if (pageModeHandler != null) {
            // The handler's return value decides whether a refresh is needed; the handler is
            // dropped in either case.
            if (pageModeHandler.deactivate()) {
                refreshHandlers();
            }
            pageModeHandler = null;
        }
    }

    /**
     * Deactivates the current mode handler, if one is currently active.
     */
    public void clearPageModeHandler() {
        if (pageModeHandler != null) {
            if (pageModeHandler.deactivate()) {
                refreshHandlers();
            }
            pageModeHandler = null;
        }
    }

    /**
     * Invalidates all handlers and causes redraw with new render transformations.
     */
    public void refreshHandlers() {
        // An unattached view neither transforms its handlers nor invalidates.
        if (getParentView() == null) {
            return;
        }

        if (pageModeHandler != null) {
            // Resizes the handler's drawing space to match the current layout.
            pageModeHandler.transformOverlay(getParentView().transformMatrix(null));
        }

        if (pageModeHandlerViewHolder != null) {
            // Resizes the handler's drawing space to match the current layout.
            pageModeHandlerViewHolder.transformOverlay(getParentView().transformMatrix(null));
        }

        // A posted invalidation lets this method run from threads other than the main one, for
        // example from render completion.
        ViewUtils.postInvalidateCompat(this);
    }

    @Nullable
    public ModeHandler getCurrentModeHandler() {
        return pageModeHandler;
    }

    public void setPageModeHandlerViewHolder(ModeHandler pageModeHandlerViewHolder) {
        this.pageModeHandlerViewHolder = pageModeHandlerViewHolder;
    }

    public PageLayout getParentView() {
        // Returns null when unattached; a parent of any other type throws ClassCastException.
        return (PageLayout) getParent();
    }

    @Override
    protected void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);
        if (pageModeHandler != null) {
            pageModeHandler.drawOverlay(canvas);
        }
        // The view holder is drawn after the active handler, so its overlay appears on top.
        if (pageModeHandlerViewHolder != null) {
            pageModeHandlerViewHolder.drawOverlay(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Without a handler the event is not consumed, so it passes on to other views.
        return pageModeHandler != null && pageModeHandler.onTouchEvent(event);
    }
}
