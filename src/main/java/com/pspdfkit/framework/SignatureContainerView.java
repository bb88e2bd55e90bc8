/*
 * Builds a signing panel out of three children: a drawing canvas, a color controller along the
 * bottom and a floating accept button in the bottom-right corner. The canvas is built with this
 * view as its listener, and the show and hide callbacks animate the button's scale through an rx
 * Completable. Tapping the button hands the canvas's signature to the accept listener. Colors
 * picked in the controller go to the canvas ink. That ink color is saved and restored with the
 * instance state so canvas and controller still agree after recreation.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pspdfkit.R;
import com.pspdfkit.annotations.signatures.Signature;

/**
 * A container {@link View} responsible for providing an interface for signing and
 * accepting the signature.
 */
@SuppressLint("ViewConstructor") public final class SignatureContainerView extends RelativeLayout
        implements View.OnClickListener, SignatureCanvasView.SignatureCanvasListener, SignatureControllerView.ColorSelectionListener {

    /**
     * Listener that gets triggered when the signature is accepted.
     */
    public interface SignatureAcceptListener {
        /**
         * Only reached from onClick, and only with a non-null signature.
         */
        void onSignatureAccepted(Signature signature);
    }

    // Internal views.
    SignatureCanvasView canvas;
    private SignatureControllerView controller;
    private FloatingActionButton acceptButton;

    /**
     * May be null; onClick checks before calling it.
     */
    private SignatureAcceptListener listener;

    public SignatureContainerView(Context context, SignatureAcceptListener signatureAcceptListener) {
        super(context);

        this.listener = signatureAcceptListener;

        // Setup signature canvas view.
        canvas = new SignatureCanvasView(context, this);
        canvas.setId(R.id.pspdf__signature_canvas_view);
        canvas.setBackgroundResource(R.drawable.pspdf__dashed_border);
        addView(canvas);

        // Setup controller view.
        final LayoutParams controllerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        controller = new SignatureControllerView(context, this);
        controller.setId(R.id.pspdf__signature_controller_view);
        addView(controller, controllerParams);

        // Create button style object.
        final AcceptButtonStyle buttonStyle = new AcceptButtonStyle(context);

        // Calculate dimensions in pixels.
        final int buttonSize = ViewUtils.dpToPx(context, 56);
        // 56 dp matches the normal floating action button size set below, and the 8 dp margin
        // keeps it off the edges.
        final int buttonMargin = ViewUtils.dpToPx(context, 8);

        // Setup accept button.
        final LayoutParams fabParams = new LayoutParams(buttonSize, buttonSize);
        // Anchors the button to the bottom-right corner; this placement survives because onLayout
        // only repositions the canvas and the controller.
        fabParams.alignWithParent = true;
        fabParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fabParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fabParams.rightMargin = buttonMargin;
        fabParams.bottomMargin = buttonMargin;

        acceptButton = new FloatingActionButton(context);
        acceptButton.setLayoutParams(fabParams);
        acceptButton.setId(R.id.pspdf__signature_fab_accept_edited_signature);
        acceptButton.setCompatElevation(ViewUtils.dpToPx(context, 4));
        acceptButton.setUseCompatPadding(true);
        acceptButton.setBackgroundTintList(ColorStateList.valueOf(buttonStyle.acceptIconBackgroundColor));
        acceptButton.setImageResource(buttonStyle.acceptIconResource);
        acceptButton.setColorFilter(buttonStyle.acceptIconColor);
        acceptButton.setSize(FloatingActionButton.SIZE_NORMAL);
        acceptButton.setClickable(true);
        acceptButton.setOnClickListener(this);
        // Starts gone and scaled to zero, so a later show animation grows it from nothing;
        // showAcceptButtonImmediately jumps straight to full scale.
        acceptButton.setVisibility(View.GONE);
        acceptButton.setScaleX(0);
        acceptButton.setScaleY(0);

        addView(acceptButton);
    }

    @Override
    public void showAcceptButton() {
        // Subscribes with no callbacks, so completion and errors of the 200 ms animation are
        // ignored.
        rx.Completable.create(new AcceptButtonAnimation(acceptButton, AcceptButtonAnimation.AnimationDirection.SHOW, 200L)).subscribe();
    }

    @Override
    public void hideAcceptButton() {
        rx.Completable.create(new AcceptButtonAnimation(acceptButton, AcceptButtonAnimation.AnimationDirection.HIDE, 200L)).subscribe();
    }

    @Override
    public void showAcceptButtonImmediately() {
        acceptButton.setVisibility(VISIBLE);
        acceptButton.setScaleX(1.0f);
        acceptButton.setScaleY(1.0f);
    }

    @Override
    public void onClick(View v) {
        // Only the accept button is handled; a null signature from the canvas means nothing is
        // reported.
        if (v == acceptButton) {
            final Signature signature = canvas.getCurrentlyDrawnSignature();
            if (listener != null && signature != null) {
                listener.onSignatureAccepted(signature);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs the RelativeLayout pass first, then overrides where the canvas and controller sit.
        super.onLayout(changed, left, top, right, bottom);

        final Resources resources = getContext().getResources();
        final int padding = resources.getDimensionPixelSize(R.dimen.pspdf__signature_layout_padding);

        // Calculate layout dimensions.
        final int parentWidth = getWidth();
        final int parentHeight = getHeight();

        // Calculate the dimensions for the canvas, so we have a proper 2:3 aspect ratio. We also
        // need to place it in the center of the view.
        final int availableWidth = parentWidth - 2 * padding;
        final int availableHeight = parentHeight - 2 * padding;
        // Height over width, close to 2:3. For a 1000x800 view with 20 px padding the space is
        // 960x760, and 760 >= 633.6, so the canvas is 960x633 at left 20 and top 83.
        final float outputAspectRatio = 0.66f;

        // When the height is too small, the height limits the size instead. A 1000x500 view with
        // no padding gives 500 < 660, so the canvas is 757x500 at left 121.
        final boolean canvasMatchesHorizontally = availableHeight >= availableWidth * outputAspectRatio;

        final int canvasWidth = canvasMatchesHorizontally ? availableWidth : (int) (availableHeight / outputAspectRatio);
        final int canvasHeight = canvasMatchesHorizontally ? (int) (availableWidth * outputAspectRatio) : availableHeight;
        final int canvasLeft = (parentWidth - canvasWidth) / 2;
        final int canvasTop = (parentHeight - canvasHeight) / 2;
        final int canvasRight = canvasLeft + canvasWidth;
        final int canvasBottom = canvasTop + canvasHeight;

        canvas.layout(canvasLeft, canvasTop, canvasRight, canvasBottom);

        // Calculate dimensions for the controller view so it fits the width of the parent view.
        final int controllerHeight = controller.getMeasuredHeight();
        final int controllerLeft = padding;
        final int controllerRight = parentWidth - padding;
        final int controllerTop = parentHeight - padding - controllerHeight;
        final int controllerBottom = parentHeight - padding;

        controller.layout(controllerLeft, controllerTop, controllerRight, controllerBottom);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the object produced by onSaveInstanceState; the parent state must be
        // unwrapped and passed to super first.
        SignatureViewState savedState = (SignatureViewState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Restore stroke color.
        canvas.setInkColor(savedState.inkColor);
        // Keeps the controller's selection in step with the restored ink, or it would show a
        // different color than the one drawn with.
        controller.setCurrentlySelectedColor(savedState.inkColor);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable savedState = super.onSaveInstanceState();
        SignatureViewState newState = new SignatureViewState(savedState);
        // Only the ink color is carried over here; nothing else from the canvas is written into
        // this state.
        newState.inkColor = canvas.getInkColor();
        return newState;
    }

    @Override
    public void onColorSelected(int color) {
        canvas.setInkColor(color);
    }

    /// HELPER CLASSES ///

    @SuppressWarnings("WeakerAccess")
    static final class SignatureViewState extends BaseSavedState {
        /**
         * Ink color as an int, written and read in the same slot after the parent's data.
         */
        private int inkColor;

        public SignatureViewState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Must stay in the same order as the read in the parcel constructor, or the values
            // shift.
            out.writeInt(inkColor);
        }

        @SuppressWarnings("unused")
        public static final Parcelable.Creator<SignatureViewState> CREATOR = new Parcelable.Creator<SignatureViewState>() {
            @Override
            public SignatureViewState createFromParcel(Parcel source) {
                // Used by the framework to rebuild the state from a parcel.
                return new SignatureViewState(source);
            }

            @Override
            public SignatureViewState[] newArray(int size) {
                return new SignatureViewState[size];
            }
        };

        /**
         * Reads the parent's data first, then the ink color, mirroring writeToParcel.
         */
        public SignatureViewState(Parcel source) {
            super(source);
            inkColor = source.readInt();
        }

    }

    /**
     * Accessor for the accept button style.
     */
    final class AcceptButtonStyle {

        private final int[] styleableAttributes = R.styleable.pspdf__SignatureLayout;
        private final int styleAttribute = R.attr.pspdf__signatureLayoutStyle;
        private final int styleResource = R.style.pspdf__SignatureLayout;

        final int acceptIconResource;
        final int acceptIconColor;
        final int acceptIconBackgroundColor;

        public AcceptButtonStyle(Context context) {
            // Values come from the theme's signature-layout style attribute, or else from the
            // default style resource. Attributes set in neither fall back to the defaults passed
            // below.
            final TypedArray themeAttributes = context.getTheme().obtainStyledAttributes(null, styleableAttributes, styleAttribute, styleResource);

            // Load icon resource.
            acceptIconResource = themeAttributes.getResourceId(R.styleable.pspdf__SignatureLayout_pspdf__acceptSignatureIcon, R.drawable.pspdf__ic_done);
            acceptIconColor = themeAttributes.getColor(R.styleable.pspdf__SignatureLayout_pspdf__acceptSignatureIconColor,
                    ContextCompat.getColor(context, R.color.pspdf__color_white));
            acceptIconBackgroundColor = themeAttributes.getColor(R.styleable.pspdf__SignatureLayout_pspdf__acceptSignatureIconBackgroundColor,
                    ContextCompat.getColor(context, R.color.pspdf__color_teal));

            // Recycled only after all three values are read, since the array can't be used
            // afterwards.
            themeAttributes.recycle();
        }
    }
}
