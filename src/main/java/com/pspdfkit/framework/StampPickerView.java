/*
 * Builds a stamp picker panel with a title header above a container that holds either the stamp
 * creator or the grid of existing stamps, picked once by showCreateStamp. Stamp selections from
 * either child, back-key presses and header back-button clicks are all forwarded to the Callback.
 * setFullscreen switches the back button, top inset and rounded backgrounds between fullscreen and
 * embedded layouts, and the constructor starts in fullscreen. animateIn and animateOut slide views
 * horizontally into and out of the container while fading them, removing a view once it has slid
 * out.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.view.ViewCompat;

import com.pspdfkit.R;
import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.List;

/**
 * A {@link android.view.View} shown when the user wants to create a new stamp. Allows to select an
 * existing stamp or to create a new stamp from user input.
 */
@SuppressLint("ViewConstructor")
public final class StampPickerView extends LinearLayout implements View.OnClickListener {

    @NonNull
    private static final int[] styleableAttrs = R.styleable.pspdf__StampPicker;

    @AttrRes
    private static final int defStyleAttr = R.attr.pspdf__stampPickerStyle;
    @StyleRes
    private static final int defStyleRes = R.style.pspdf__StampPicker;

    /**
     * Reads only theme values, using the picker style attribute with the default style as
     * fallback; the caller must recycle the returned array, as the constructor does.
     */
    static TypedArray obtainThemeAttributes(@NonNull Context context) {
        return context.getTheme().obtainStyledAttributes(null, styleableAttrs, defStyleAttr, defStyleRes);
    }

    @NonNull public StampsGridView stampListView;

    @NonNull public StampCreatorView customStampView;

    /**
     * May be null; every use checks it before calling.
     */
    private final Callback listener;
    private boolean showCreateStamp;
    private int cornerRadius;
    private int backgroundColor;
    public  SignatureTitleView   header;

    /**
     * The child the constructor placed in the container; isShowingCustomStamp compares against it
     * by identity.
     */
    public View      currentView;
    private FrameLayout        container;
    /**
     * Read by fitSystemWindows to decide whether the header takes the top system inset.
     */
    boolean fullscreen = false;

    public StampPickerView(@NonNull Context context, boolean showCreateStamp, Callback listener) {
        // Wraps the context in the resolved picker style so later getContext() lookups read the
        // themed stamp picker attributes.
        super(new ContextThemeWrapper(context, ThemeAttributes.getStyleResId(context, defStyleAttr, defStyleRes)));
        this.listener = listener;
        this.showCreateStamp = showCreateStamp;

        SignatureLayoutAttributes layoutAttributes = new SignatureLayoutAttributes(getContext());
        cornerRadius = layoutAttributes.getCornerRadius();
        TypedArray typedArray = obtainThemeAttributes(getContext());
        // Falls back to white when the theme leaves the background attribute unset.
        backgroundColor = typedArray.getColor(R.styleable.pspdf__StampPicker_pspdf__backgroundColor, Color.WHITE);
        typedArray.recycle();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);

        container = new FrameLayout(getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Create and add signature header for title & back button.
        header = new SignatureTitleView(getContext(), layoutAttributes);
        header.setBackButtonOnClickListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // The header goes at index 0 and the container at index 1, stacking them top to bottom in
        // this vertical layout.
        addView(header, 0);

        customStampView = new StampCreatorView(getContext(), new StampCreatorView.OnStampCreateListener() {
            @Override
            public void onStampCreated(@NonNull final StampPickerItem stampPickerItem) {
                // Stamps built in the creator are reported with createStamp false.
                if (StampPickerView.this.listener != null) {
                    StampPickerView.this.listener.onStampSelected(stampPickerItem, false);
                }
            }
        });

        stampListView = new StampsGridView(getContext(), new StampsGridView.OnStampClickListener() {
            @Override
            public void onStampClicked(@NonNull final StampPickerItem stampPickerItem) {
                if (StampPickerView.this.listener != null) {
                    // Grid clicks report createStamp true only for custom stamp items.
                    StampPickerView.this.listener.onStampSelected(stampPickerItem, stampPickerItem.isCustomStamp());
                }
            }
        });

        // Only one of the two child views is attached here; the other is built but stays detached
        // unless passed to animateIn.
        if (this.showCreateStamp) {
            header.setTitle(DateFormatter.getString(getContext(), R.string.pspdf__create_stamp, this));
            header.setBackButtonVisible(true, false);
            container.addView(customStampView);
            currentView = customStampView;
        } else {
            header.setTitle(DateFormatter.getString(getContext(), R.string.pspdf__annotation_type_stamp, this));
            container.addView(stampListView);
            currentView = stampListView;
        }
        this.addView(container, 1);
        // Starting in fullscreen shows the back button even when the grid is displayed.
        setFullscreen(true);
    }

    /**
     * Handle the "back key".
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull final KeyEvent event)
    {
        // Both the down and up events of the back key are consumed, but only the down event calls
        // onClose, so one press closes once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            if (event.getAction() == KeyEvent.ACTION_DOWN && listener != null) {
                listener.onClose();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean fitSystemWindows(@NonNull final Rect insets)
    {
        if (fullscreen)
        {
            // In fullscreen the header takes the top system inset.
            header.setTopInset(insets.top);
        }
        return super.fitSystemWindows(insets);
    }

    @NonNull
    public StampPickerItem getCustomStampAnnotation() {
        return customStampView.getCustomStamp();
    }

    public boolean getDateSwitchState() {
        return customStampView.getDateSwitchState();
    }

    @NonNull
    public List<StampPickerItem> getItems() {
        return stampListView.getItems();
    }

    public boolean getTimeSwitchState() {
        return customStampView.getTimeSwitchState();
    }

    @Override
    public void onClick(@NonNull final View view) {
        if (view == header.getBackButton()) {
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    public void setCustomStampAnnotation(@NonNull StampPickerItem stampPickerItem) {
        customStampView.setCustomStamp(stampPickerItem);
    }

    public void setDateSwitchState(boolean mode) {
        customStampView.setDateSwitchState(mode);
    }

    public void setFullscreen(boolean fullscreen)
    {
        this.fullscreen = fullscreen;

        // Outside fullscreen the back button shows only while the creator is displayed.
        header.setBackButtonVisible(fullscreen || isShowingCustomStamp(), false);
        if (!fullscreen)
        {
            // Clears any inset that fitSystemWindows applied while fullscreen.
            header.setTopInset(0);
        }
        SignatureLayoutAttributes.setRoundedBackground(this, header, backgroundColor, cornerRadius, fullscreen);
        // Only the bottom corners of the custom stamp view are rounded when not fullscreen.
        if (fullscreen) {
            customStampView.setBackgroundColor(customStampView.backgroundColor);
            return;
        }
        float radius = cornerRadius;
        // Eight entries, two per corner; with a cornerRadius of 12 this gives
        // {0,0,0,0,12,12,12,12}.
        float[] cornerRadii = new float[] {0f, 0f, 0f, 0f, radius, radius, radius, radius};
        ViewUtils.setRoundedBackground(customStampView, customStampView.backgroundColor, cornerRadii);
    }

    public void setItems(@NonNull List<StampPickerItem> items) {
        stampListView.setItems(items);
    }

    public void setTimeSwitchState(boolean mode) {
        customStampView.setTimeSwitchState(mode);
    }

    /**
     * Int constants passed as the direction argument of animateIn and animateOut.
     */
    public static final class SlideDirection {
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
        private static final int[] VALUES = {LEFT, RIGHT};

        protected SlideDirection() {
        }
    }

    public interface Callback {
        void onClose();
        /**
         * createStamp is true for custom stamp items picked from the grid and false for stamps
         * finished in the creator.
         */
        void onStampSelected(@NonNull StampPickerItem stampPickerItem, boolean createStamp);
    }

    /**
     * Animates the given view in from the given direction.
     */
    public final void animateIn(@NonNull final View view, int direction) {
        // The view must not already have a parent, because Android's addView throws in that case.
        container.addView(view);

        // We're animating in.
        // No special support needed, just overwrite the existing animation.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        // Interpolator and duration set on the view's animator apply to the translation and alpha
        // animations started below.
        ViewCompat.animate(view).setInterpolator(new DecelerateInterpolator()).setDuration(200);

        // Starts half the picker's width away; with an 800 px wide picker, LEFT starts at -400 and
        // slides to 0 while fading from 0 to 1.
        int width = getWidth() / 2;
        view.setTranslationX(direction == SlideDirection.LEFT ? -width : width);
        ViewCompat.animate(view).translationX(0);
        view.setAlpha(0);
        ViewCompat.animate(view).alpha(1);
    }

    /**
     * Animates the given view out in the given direction.
     */
    public final void animateOut(@NonNull final View view, int direction) {
        // We're animating out:
        view.animate().cancel();
        ViewCompat.animate(view).setInterpolator(new DecelerateInterpolator()).setDuration(200);

        // Mirrors animateIn: with an 800 px wide picker, LEFT slides from 0 to +400 and RIGHT from
        // 0 to -400, while fading to 0.
        int width = getWidth() / 2;
        view.setTranslationX(0);
        ViewCompat.animate(view).translationX(direction == SlideDirection.LEFT ? width : -width);
        view.setAlpha(1);
        ViewCompat.animate(view).alpha(0);

        // Hiding and detaching the view at the end lets it be passed to animateIn again later.
        ViewCompat.animate(view).withEndAction(new Runnable() {
            @Override public void run() {
                view.setVisibility(View.GONE);
                container.removeView(view);
            }
        });
    }

    public boolean isShowingCustomStamp() {
        return currentView == customStampView;
    }
}
