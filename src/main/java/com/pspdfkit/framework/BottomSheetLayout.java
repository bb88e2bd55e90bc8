/*
 * A resizable, bottom-anchored panel that hosts one content view and sizes it between a minimum
 * and a maximum taken from style attributes and the content's SizedContent hints. The height
 * chosen by dragging, flinging or restoring is kept in targetHeight; changing it requests a
 * layout, and onMeasure then measures the content exactly at that height. With no target, the
 * content's suggested height is used, and an expanded sheet may slide to absorb the size change.
 * BottomSheetAnimator performs the motion and reports back through SheetAnimationCallback, which
 * moves state between settling and expanded.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.view.ViewCompat;

import com.pspdfkit.R;

@SuppressLint("ViewConstructor")
public final class BottomSheetLayout<V extends View & SizedContent> extends ViewGroup {
    /**
     * These are pixel bounds from the style; the effective bounds also consult the content view,
     * through getMinHeight and getMaxHeight.
     */
    private int minHeight, maxHeightLimit;
    @NonNull
    BottomSheetAnimator sheetAnimator;
    @Nullable
    private V contentView;
    @Nullable
    private SheetCallback callback;
    /**
     * Integer.MAX_VALUE means no height has been chosen, so onMeasure falls back to the content's
     * suggested height.
     */
    private int targetHeight = Integer.MAX_VALUE;
    /**
     * When true, an expanded sheet does not slide down to a smaller suggested height after a
     * measure.
     */
    boolean retainMaxHeight;
    // 1 = expanded, 2 = dragging, 3 = settling, 4 = hidden
    int state = 4;
    /**
     * This value only grows while one content view is attached, so the maximum cannot shrink
     * between measures; setContentView resets it to 0.
     */
    private int cachedMaxHeight;
    @Nullable
    private BottomSheetSavedState restoredState;
    private float touchStartY;
    @Nullable
    private GestureHelper gestureHelper;
    private int startHeight;

    @SuppressWarnings("unchecked")
    public BottomSheetLayout(final Context context) {
        super(context);
        sheetAnimator = new BottomSheetAnimator(this, new SheetAnimationCallback());
        // Each attribute has a fallback: 100dp minimum height, 400dp maximum height, 480dp maximum
        // width and white.
        TypedArray typedArray = StyledAttributes.obtainInspectorAttributes(getContext());
        minHeight = typedArray
                .getDimensionPixelSize(R.styleable.pspdf__PropertyInspector_pspdf__minHeight,
                                       ViewUtils
                                               .dpToPx(getContext(), 100));
        maxHeightLimit = typedArray
                .getDimensionPixelSize(R.styleable.pspdf__PropertyInspector_pspdf__maxHeight,
                                       ViewUtils
                                               .dpToPx(getContext(), 400));
        int maxWidth = typedArray
                .getDimensionPixelSize(R.styleable.pspdf__PropertyInspector_pspdf__maxWidth, ViewUtils
                        .dpToPx(getContext(), 480));
        @ColorInt int bgColor = typedArray
                .getColor(R.styleable.pspdf__PropertyInspector_pspdf__backgroundColor, Color.WHITE);
        typedArray.recycle();

        int width = getResources().getDisplayMetrics().widthPixels;
        ViewCompat.setElevation(this, ViewUtils.dpToPx(getContext(), 16));
        // On screens narrower than the maximum width, the sheet spans the full width with a flat
        // background. Otherwise it is centred at maxWidth with a rounded background whose first
        // four radii are set and whose last four are zero.
        if (width < maxWidth) {
            setBackgroundColor(bgColor);
        } else {
            int cornerRadius = getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_corner_radius) + 2;
            ViewUtils.setRoundedBackground(this, bgColor, new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        }

        setLayoutParams(new FrameLayout.LayoutParams(
                width < maxWidth ? ViewGroup.LayoutParams.MATCH_PARENT : maxWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // do nothing but prevent the click from propagating to the behind view
            }
        });
        setId(R.id.pspdf__bottom_sheet_layout);
    }

    private int getMaxHeight() {
        int maxHeight = Integer.MAX_VALUE;
        @Nullable V view = contentView;
        if (contentView != null) {
            maxHeight =  view.getMaximumHeight();
        }
        // Example: with limit 400 and a content maximum of 300 the result is 300; a later content
        // maximum of 500 gives min(400, 500) = 400; a later 200 still returns 400.
        cachedMaxHeight = Math.max(cachedMaxHeight, Math.min(maxHeightLimit, maxHeight));
        return cachedMaxHeight;
    }

    private int getMinHeight() {
        // The content's minimum can raise the styled minimum but never lower it.
        return Math.max(minHeight, contentView == null ? 0 : contentView.getMinimumHeight());
    }

    @Override
    protected final void onLayout(final boolean hasChanged, final int left, final int top,
                                  final int right, final int bottom) {
        if (contentView != null) {
            // The content sits at the top-left at its measured size, and the sheet's own height
            // follows it in onMeasure.
            contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
    }

    @SuppressLint("SwitchIntDef")
    @Override
    protected final void onMeasure(final int widthSpec, final int heightSpec) {
        if (contentView == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }

        // The available height is capped 50px above the style limit, which matches the extra room
        // setTargetHeight allows while dragging.
        int clampedHeight = MathUtils.clamp(MeasureSpec.getSize(heightSpec), 0, maxHeightLimit + 50);

        // A chosen target takes priority, and the content is measured exactly at it, capped by the
        // available height.
        if (targetHeight != Integer.MAX_VALUE) {
            final int clampedHeightFinal = MathUtils.clamp(targetHeight, 0, clampedHeight);
            contentView.measure(widthSpec, MeasureSpec.makeMeasureSpec(clampedHeightFinal, MeasureSpec.EXACTLY));
        } else {
            // The first pass lets the content report what it needs. The second pass fixes it at
            // the suggested height clamped into the bounds, but never below the current measured
            // height.
            contentView.measure(widthSpec, MeasureSpec.makeMeasureSpec(clampedHeight, MeasureSpec.AT_MOST));

            final int suggestedHeight = MathUtils.clamp(contentView.getSuggestedHeight(),
                        getMinHeight(),
                        Math.min(getMaxHeight(), clampedHeight));

            contentView.measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(suggestedHeight, getMeasuredHeight()), MeasureSpec.EXACTLY));

            // currentHeight is the pre-layout height captured now; once the new layout runs, any
            // change from it is animated.
            if (state == 1) {
                final int currentHeight = getHeight();

                ViewUtils.addOneShotGlobalLayoutListener(this, new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (currentHeight != 0 && state == 1) {
                            // If the sheet grew, it slides up from its old visible height. If it
                            // shrank, it slides down first, and only then takes the smaller
                            // measured height, drops the translation and lays out again.
                            if (getHeight() > currentHeight) {
                                sheetAnimator.slideToPosition(currentHeight, suggestedHeight,
                                        null);
                            } else if (!retainMaxHeight && getHeight() > suggestedHeight) {
                                sheetAnimator.slideToPosition(currentHeight, suggestedHeight,
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                setMeasuredDimension(getMeasuredWidth(), suggestedHeight);
                                                setTranslationY(0);
                                                requestLayout();
                                            }
                                        });
                            }
                        }
                    }
                });
            }
        }

        // The sheet's height is the content's measured height unless the view's own minimum is
        // larger.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                Math.max(contentView.getMeasuredHeight(), getSuggestedMinimumHeight()));
    }

    @Override
    protected final void onRestoreInstanceState(final Parcelable state) {
        if (!(state instanceof BottomSheetSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        BottomSheetSavedState savedState = (BottomSheetSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // The saved state is kept until a layout happens with content attached. setContentView
        // also calls restoreHeightOnLayout, so the height is reapplied whichever of the two comes
        // first.
        this.restoredState = savedState;

        restoreHeightOnLayout();
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        BottomSheetSavedState savedState = new BottomSheetSavedState(super.onSaveInstanceState());
        savedState.height = targetHeight;
        return savedState;
    }

    @UiThread
    public final void setCallback(@Nullable final SheetCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the view shown in the bottom sheet.
     */
    @UiThread
    public final void setContentView(@NonNull final V contentView) {
        this.contentView = contentView;
        // Replacing the content clears the remembered maximum and target, so the new content sizes
        // from its own hints.
        removeAllViews();
        cachedMaxHeight = 0;
        targetHeight = Integer.MAX_VALUE;

        // Zeroing the measured size stops the old height from acting as a floor in onMeasure's
        // max(suggestedHeight, getMeasuredHeight()).
        setMeasuredDimension(0, 0);
        addView(this.contentView);
        // Touch resizing works only if the content holds a child with this id.
        @Nullable View dragToResize = contentView.findViewById(R.id.pspdf__bottom_sheet_drag_to_resize_view);
        if (dragToResize != null) {
            dragToResize.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(final View view, final MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        touchStartY = event.getY();
                        // The height at drag start is later used to correct the positions of move
                        // events.
                        startHeight = getHeight();
                        setState(2);
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP ||
                            event.getActionMasked() == MotionEvent.ACTION_CANCEL) {

                        // Releasing below half the minimum closes the sheet when a callback is
                        // set; for example, a minimum of 100 closes below 50. Otherwise, a target
                        // past either bound springs back to it, and a release within bounds simply
                        // marks the sheet expanded.
                        boolean shouldClose = getHeight() < getMinHeight() * 0.5f;
                        if (shouldClose && callback != null) {
                            setHiddenAnimated(true);
                        } else if (targetHeight < getMinHeight()) {
                            sheetAnimator.animateValues(targetHeight, getMinHeight());
                        } else if (targetHeight != Integer.MAX_VALUE && targetHeight > getMaxHeight()) {
                            sheetAnimator.animateValues(targetHeight, getMaxHeight());
                        } else {
                            setState(1);
                        }
                    } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                        // The value is positive when the finger moves down, so the target shrinks
                        // by that amount; allowExtra permits anything from 0 to 50px past the
                        // maximum.
                        float newHeight = event.getY() - touchStartY;
                        setTargetHeight((int) (getMeasuredHeight() - newHeight), true);
                        // This shifts the event by how far the height changed since the drag
                        // began, so the fling detector gets positions corrected for the moving
                        // drag view.
                        event.offsetLocation(0, startHeight - getHeight());
                    }
                    if (gestureHelper == null) {
                        gestureHelper = new GestureHelper(getContext(), new FlingListener());
                    }
                    // Every event, including the one that starts the drag, goes to the gesture
                    // helper, and returning true keeps the gesture on this view.
                    gestureHelper.onTouchEvent(event);
                    return true;
                }
            });
        }
        restoreHeightOnLayout();
    }

    public final void setRetainMaxHeight(final boolean retainMaxHeight) {
        this.retainMaxHeight = retainMaxHeight;
    }

    @UiThread
    public final void setState(final int state) {
        this.state = state;
    }

    @UiThread
    private void hide() {
        setState(4);
        setVisibility(GONE);
        sheetAnimator.cancelAnimation();
        if (callback != null) {
            callback.onHide(this);
        }
    }

    private void restoreHeightOnLayout() {
        // Each saved state is applied at most once, because the listener clears restoredState
        // after its first layout.
        if (restoredState != null && contentView != null) {
            ViewUtils.addOneShotGlobalLayoutListener(this, new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (contentView != null && restoredState != null) {
                        if (restoredState.height != targetHeight) {
                            setTargetHeight(restoredState.height, false);
                        }
                    }
                    restoredState = null;
                }
            });
        }
    }

    /**
     * Maps animator events to sheet states: settle start sets 3 and settle end sets 1, and the
     * show and hide events finish showing or hiding. Each animated height becomes the target, with
     * the 50px overshoot allowance.
     */
    @UiThread
    final class SheetAnimationCallback implements BottomSheetAnimator.AnimationCallback {
        @Override
        public void onSettleStart() {
            setState(3);
        }

        @Override
        public void onSettleEnd() {
            setState(1);
        }

        @Override
        public void onShow2() {
            show();
        }

        @Override
        public void onHide2() {
            hide();
        }

        @Override
        public void onHeightChanged(int newHeight) {
            setTargetHeight(newHeight, true);
        }
    }

    @UiThread
    public final void setHiddenAnimated(final boolean hidden) {
        this.sheetAnimator.cancelAnimation();
        if (hidden) {
            setState(3);
            sheetAnimator.cancelAnimation();
            sheetAnimator.callback.onSettleStart();
            // The sheet slides down by its own full height over 150ms.
            sheetAnimator.sheet.animate().setInterpolator(new MotionInterpolators.HideInterpolator()).setDuration(150);
            sheetAnimator.sheet.animate().translationY(sheetAnimator.sheet.getHeight());
            ViewCompat.animate(sheetAnimator.sheet).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // onSettleEnd sets state 1 before onHide2 sets state 4, so hidden is the state
                    // that remains.
                    sheetAnimator.callback.onSettleEnd();
                    sheetAnimator.callback.onHide2();
                }
            });
        } else {
            // Without animation, the sheet is hidden at once.
            hide();
        }
    }

    @UiThread
    public final void show() {
        setState(1);
        // Clears any offset left by a slide, so the sheet sits at its final position.
        setTranslationY(0);
        if (callback != null) {
            callback.onShow(this);
        }
    }

    @UiThread
    private void setTargetHeight(final int targetHeight, boolean allowExtra) {
        // Drags and animation frames may run from 0 up to 50px past the maximum, while restored
        // heights stay between the minimum and the maximum. For example, with min 100 and max 400:
        // restoring 50 gives 100, a drag to 430 stays 430, and a drag to 470 becomes 450.
        this.targetHeight = MathUtils.clamp(targetHeight, allowExtra ? 0 : getMinHeight(),
                getMaxHeight() + (allowExtra ? 50 : 0));
        requestLayout();
    }

    final class FlingListener extends GestureHelper.GestureListener {
        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                               final float velocityY) {
            // A fling is ignored while the sheet is hidden or when it is slower than 1000 in
            // absolute velocity; returning false leaves it unhandled.
            if (state == 4 || Math.abs(velocityY) < 1000) {
                return false;
            }

            // Positive velocity is downward. Above the minimum, the sheet settles to the minimum;
            // otherwise the target is projected 0.1 of the velocity ahead. For example, target 100
            // and velocity 1500 give -50, which is below half of a 100 minimum, so the sheet
            // hides.
            if (velocityY > 0) {
                if (getHeight() > getMinHeight()) {
                    sheetAnimator.animateValues(getHeight(), getMinHeight());
                } else if (targetHeight - velocityY * 0.1f < getMinHeight() * 0.5f) {
                    setHiddenAnimated(true);
                }
            } else {
                // An upward fling expands the sheet to the maximum unless it is already there.
                if (getHeight() < getMaxHeight()) {
                    sheetAnimator.animateValues(getHeight(), getMaxHeight());
                }
            }
            return true;
        }
    }

    public interface SheetCallback {
        @UiThread
        void onHide(@NonNull BottomSheetLayout layout);

        @UiThread
        void onShow(@NonNull BottomSheetLayout layout);
    }

    /**
     * Stores the target height after the superclass state, and the Parcel constructor reads it
     * back in the same order that writeToParcel writes it.
     */
    static final class BottomSheetSavedState extends BaseSavedState {
        int height;

        BottomSheetSavedState(final Parcelable source) {
            super(source);
        }

        private BottomSheetSavedState(Parcel in) {
            super(in);
            height = in.readInt();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(height);
        }

        public static final Creator<BottomSheetSavedState> CREATOR =
                new Creator<BottomSheetSavedState>() {
                    @Override
                    public BottomSheetSavedState createFromParcel(Parcel in) {
                        return new BottomSheetSavedState(in);
                    }

                    @Override
                    public BottomSheetSavedState[] newArray(int size) {
                        return new BottomSheetSavedState[size];
                    }
                };
    }
}
