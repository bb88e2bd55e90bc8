/*
 * Shows a signature picker with two panes under a shared title bar: a list of saved signatures
 * with an empty-text fallback, and a drawing view for adding a new one. The addMode flag decides
 * which pane is visible. setUp builds the whole view tree and runs again after state restore, so
 * every field holding a child view is replaced then. Adapter callbacks and clicks move a pair of
 * stacked floating buttons between add and delete as the selection changes, while clicks, the back
 * key and signature events are forwarded to the outer Listener. Mode, the signature list and the
 * selection are saved and restored through SavedState.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pspdfkit.R;
import com.pspdfkit.annotations.signatures.Signature;
import com.pspdfkit.annotations.signatures.SignaturePickerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that displays user's signatures. It also allows for adding and deleting them.
 */
@SuppressLint("ViewConstructor")
public final class SignaturePickerLayout extends RelativeLayout implements SignatureContainerView.SignatureAcceptListener, SignatureListAdapter.Listener {
    /**
     * Listener for signature-specific events.
     */
    public interface Listener {
        /**
         * Signature item has been clicked.
         */
        void onSignatureClicked(Signature signature);

        /**
         * Back has been requested.
         */
        void onBackRequested();

        /**
         * Some signatures have been deleted by the user.
         */
        void onSignaturesDeleted(List<Signature> signatures);

        /**
         * New signature has been accepted.
         */
        void onSignatureAccepted(Signature signature);
    }

    /**
     * Created once with the layout, so its signatures and selection persist across setUp rebuilds
     * while its listener and data observer are reattached each time.
     */
    private final SignatureListAdapter adapter = new SignatureListAdapter();
    /**
     * Kept so setUp can unregister the observer bound to the previous, discarded list views before
     * it registers a new one.
     */
    private RecyclerView.AdapterDataObserver dataObserver;
    // Holds the add new signature UI.
    /* package */ SignatureContainerView addNewSignatureView;
    // Holds the list of saved signatures.
    private View listContainer;
    /**
     * Both buttons share the same layout params and sit at the same spot; updateFabs shows at most
     * one of them.
     */
    private FloatingActionButton addFab;
    private FloatingActionButton deleteFab;
    private SignatureTitleView titleView;
    /**
     * Captured in setUp and reused by setFullscreen to redraw the rounded background.
     */
    private int backgroundColor;
    private int cornerRadius;
    /**
     * True while the drawing pane is shown instead of the list; it is saved and restored with the
     * view state.
     */
    private boolean addMode = false;
    /**
     * Set after a restore or after the first setItems, so an empty list switches to add mode only
     * on the first call of a fresh layout.
     */
    private boolean restored = false;
    private boolean fullscreen = false;
    /**
     * When false the list cannot be returned to, so exitAddMode forwards back to the listener
     * instead. setUp recomputes it from pickerType.
     */
    private boolean mySignaturesMode = true;

    private final SignaturePickerFragment.SignaturePickerType pickerType;

    // Click callbacks.
    private ClickListener clickListener = new ClickListener();
    /* package */ Listener listener;

    /**
     * Creates a new instance of the view.
     *
     * @param context Context to use.
     * @param pickerType Type of picker to display.
     */
    public SignaturePickerLayout(final Context context, final SignaturePickerFragment.SignaturePickerType pickerType) {
        // Wraps the context in the theme resource found for the picker's style attribute and
        // style, so every child built in setUp uses it.
        super(new ContextThemeWrapper(context, ThemeAttributes.getThemeResourceId(context, StyleAttributes.defStyleAttr, StyleAttributes.defStyleRes)));
        this.pickerType = pickerType;
        // pickerType must already be assigned here because setUp reads it.
        setUp(getContext());
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Both down and up events of the back key are consumed, so neither goes to the parent;
        // only the down event acts.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Catch back action and exit the add mode.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                exitAddMode();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean fitSystemWindows(final Rect insets) {
        // Only in fullscreen does the title take the top inset; setFullscreen(false) resets it to
        // zero.
        if (fullscreen) {
            titleView.setTopInset(insets.top);
        }

        return super.fitSystemWindows(insets);
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // The state must be a SavedState produced by onSaveInstanceState; any other Parcelable
        // fails this cast.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        addMode = savedState.addMode;
        restored = true;

        // The selection list is assigned straight to the adapter field, so the adapter works on
        // the restored list instance itself.
        adapter.setSignatures(savedState.signatures);
        adapter.selectedSignatures = savedState.selectedSignatures;
        adapter.notifyDataSetChanged();

        // The adapter is filled first because setUp reads its count for the empty text, and the
        // restored addMode picks the pane and buttons.
        setUp(getContext());
        // setUp() overwrites mySignaturesMode, so this has to be after setUp().
        mySignaturesMode = savedState.mySignaturesMode;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();

        final SavedState savedState = new SavedState(superState);
        savedState.addMode = addMode;
        savedState.mySignaturesMode = mySignaturesMode;

        // The lists are held by reference and only copied into a Parcel when writeToParcel runs.
        savedState.signatures = adapter.signatures;
        savedState.selectedSignatures = adapter.selectedSignatures;

        return savedState;
    }

    /**
     * Enables or disables fullscreen mode.
     *
     * @param fullscreen Whether the layout is shown fullscreen.
     */
    public void setFullscreen(final boolean fullscreen) {
        this.fullscreen = fullscreen;
        titleView.setFullscreen(fullscreen, false);
        if (!fullscreen) {
            titleView.setTopInset(0);
        }

        // Redraws the background for the new mode from the values captured in setUp.
        SignatureLayoutAttributes.setRoundedBackground(this, titleView, backgroundColor, cornerRadius, fullscreen);
    }

    /**
     * For example, a fresh picker given an empty list goes straight to the drawing pane without
     * animation, and because mySignaturesMode becomes false, back then leaves the picker. A later
     * empty list, or any list after a restore, leaves the mode alone.
     */
    public void setItems(final List<Signature> items) {
        adapter.setSignatures(items);

        if (!restored && items.isEmpty()) {
            mySignaturesMode = false;
            enterAddMode(false);
        }

        restored = true;
    }

    /**
     * Sets the result callback.
     */
    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    /**
     * Initialize all views.
     */
    private void setUp(final Context context) {
        // Cleanup.
        removeAllViews();

        final SignatureLayoutAttributes layoutAttributes = new SignatureLayoutAttributes(context);
        final StyleAttributes styleAttributes = new StyleAttributes(context);

        // The drawing pane comes first when the view is already in add mode or the picker type is
        // ONE_TIME_SIGNATURE.
        final boolean add = addMode || pickerType == SignaturePickerFragment.SignaturePickerType.ONE_TIME_SIGNATURE;
        // Only MY_SIGNATURE pickers can go back from the drawing pane to the list;
        // onRestoreInstanceState then overrides this with the saved value.
        mySignaturesMode = (pickerType == SignaturePickerFragment.SignaturePickerType.MY_SIGNATURE);
        backgroundColor = styleAttributes.backgroundColor;
        cornerRadius = layoutAttributes.getCornerRadius();
        setBackgroundColor(backgroundColor);

        // Reattached on every rebuild because the adapter instance is kept.
        adapter.listener = this;

        titleView = new SignatureTitleView(context, layoutAttributes);
        titleView.setId(R.id.pspdf__signature_layout_title_view);
        titleView.setTitle(add ? R.string.pspdf__add_signature : R.string.pspdf__signatures);
        titleView.setBackButtonOnClickListener(clickListener);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // List container, visible unless in add mode.
        final RelativeLayout.LayoutParams dynamicLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The list container and the drawing pane share these params, so both fill the same area
        // below the title.
        dynamicLayoutParams.addRule(RelativeLayout.BELOW, titleView.getId());

        listContainer = LayoutInflater.from(getContext()).inflate(R.layout.pspdf__recycler_view_with_empty_message, this, false);
        listContainer.setLayoutParams(dynamicLayoutParams);
        listContainer.setVisibility(add ? View.GONE : View.VISIBLE);
        addView(listContainer);
        final TextView emptyText = listContainer.findViewById(R.id.pspdf__empty_text);
        // Initial visibility follows the current count; the observer below keeps it in step with
        // later changes.
        emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        emptyText.setText(R.string.pspdf__no_signatures);
        final RecyclerView list = listContainer.findViewById(R.id.pspdf__recycler_view);
        list.setId(R.id.pspdf__signature_items_list);
        list.setAdapter(adapter);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new SignatureItemDecoration(getContext()));
        list.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        // Without this, the old observer would keep toggling views from the discarded tree.
        if (dataObserver != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() == 0) {
                    list.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    list.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                }
            }

            // Removals run the same check, so deleting the last signature hides the list and shows
            // the empty text.
            @Override
            public void onItemRangeRemoved(final int positionStart, final int itemCount) {
                onChanged();
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);

        // Add new signature view, visible only in add mode.
        addNewSignatureView = new SignatureContainerView(context, this);
        addNewSignatureView.setId(R.id.pspdf__signature_layout_add_new_signature);
        addNewSignatureView.setLayoutParams(dynamicLayoutParams);
        addNewSignatureView.setVisibility(add ? View.VISIBLE : View.GONE);
        addView(addNewSignatureView);

        // Take focus so that key events such as back reach this layout.
        setFocusableInTouchMode(true);
        requestFocus();

        // Add "add" and "remove" FABs.
        final int buttonSize = ViewUtils.dpToPx(context, 56);
        // 56dp is the standard normal FAB size, and the 16dp margins place the buttons in the
        // bottom-right corner.
        final LayoutParams fabParams = new LayoutParams(buttonSize, buttonSize);
        fabParams.alignWithParent = true;
        fabParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fabParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fabParams.rightMargin = ViewUtils.dpToPx(context, 16);
        fabParams.bottomMargin = ViewUtils.dpToPx(context, 16);

        addFab = new FloatingActionButton(context);
        addFab.setId(R.id.pspdf__signature_fab_add_new_signature);
        addFab.setCompatElevation(ViewUtils.dpToPx(context, 4));
        addFab.setUseCompatPadding(true);
        addFab.setSize(FloatingActionButton.SIZE_NORMAL);
        addFab.setBackgroundTintList(ColorStateList.valueOf(styleAttributes.addIconBackgroundColor));
        addFab.setImageResource(styleAttributes.addIconRes);
        addFab.setColorFilter(styleAttributes.addIconColor);
        addFab.setClickable(true);
        addFab.setOnClickListener(clickListener);
        addView(addFab, fabParams);

        deleteFab = new FloatingActionButton(context);
        deleteFab.setId(R.id.pspdf__signature_fab_delete_selected_signatures);
        deleteFab.setUseCompatPadding(true);
        deleteFab.setCompatElevation(ViewUtils.dpToPx(context, 4));
        deleteFab.setBackgroundTintList(ColorStateList.valueOf(styleAttributes.deleteIconBackgroundColor));
        deleteFab.setImageResource(styleAttributes.deleteIconRes);
        deleteFab.setColorFilter(styleAttributes.deleteIconColor);
        deleteFab.setClickable(true);
        deleteFab.setOnClickListener(clickListener);
        // Added after addFab with identical params, so deleteFab is drawn on top when both are
        // visible.
        addView(deleteFab, fabParams);

        // Records the one-time case as add mode, so updateFabs hides the add button.
        addMode = addMode || add;
        updateFabs();
    }

    /**
     * Resets both buttons to hidden at zero scale, then shows at most one at full size: delete
     * whenever signatures are selected, otherwise add unless the drawing pane is shown. For
     * example, with two selected items in add mode, delete is shown.
     */
    private void updateFabs() {
        addFab.setVisibility(GONE);
        deleteFab.setVisibility(GONE);

        addFab.setScaleX(0.f);
        addFab.setScaleY(0.f);
        deleteFab.setScaleX(0.f);
        deleteFab.setScaleY(0.f);

        if (adapter.selectedSignatures.isEmpty() && !addMode) {
            addFab.setVisibility(VISIBLE);
            addFab.setScaleX(1.f);
            addFab.setScaleY(1.f);
        } else if (!adapter.selectedSignatures.isEmpty()) {
            deleteFab.setVisibility(VISIBLE);
            deleteFab.setScaleX(1.f);
            deleteFab.setScaleY(1.f);
        }
    }

    // Animates the transition from 'delete' to 'add' mode.
    private void animateFabsOut() {
        // mergeWith runs both fades at the same time, and subscribe starts them.
        fadeOut(deleteFab).mergeWith(fadeIn(addFab))
                .subscribe();
    }

    @Override
    public void onSignatureClicked(final Signature signature) {
        if (listener != null) {
            listener.onSignatureClicked(signature);
        }
    }

    public void exitAddMode() {
        // From the list, or when the list is not reachable, back leaves the picker through the
        // listener.
        if (!addMode || !mySignaturesMode) {
            // Not able to return to the signature list, so pass the back request on.
            if (listener != null) {
                listener.onBackRequested();
            }

            return;
        }

        addMode = false;

        titleView.setTitle(R.string.pspdf__signatures);

        // Steps run in order: the drawing pane slides out, the list slides in, then the add button
        // fades in, with half the layout width passed to each slide. The canvas is cleared only
        // after all three finish, so the drawing stays visible while it slides out.
        rx.Completable.create(new SignatureAnimator(addNewSignatureView, SignatureAnimator.Direction.ADD_OUT, getWidth() / 2)).andThen(
                rx.Completable.create(new SignatureAnimator(listContainer, SignatureAnimator.Direction.LIST_IN, getWidth() / 2))
        ).andThen(fadeIn(addFab)).subscribe(new rx.functions.Action0() {
            @Override
            public void call() {
                addNewSignatureView.canvas.clear();
            }
        });
    }

    @Override
    public void onAddSignatureRequested() {
        // Swaps delete for add only when nothing is selected.
        if (adapter.selectedSignatures.isEmpty()) {
            animateFabsOut();
        }
    }

    private static rx.Completable fadeIn(final View view) {
        return rx.Completable.create(new AcceptButtonAnimation(view, AcceptButtonAnimation.AnimationDirection.IN, 100L));
    }

    private static rx.Completable fadeOut(final View view) {
        return rx.Completable.create(new AcceptButtonAnimation(view, AcceptButtonAnimation.AnimationDirection.OUT, 100L));
    }

    @Override
    public void onSignatureAccepted(final Signature signature) {
        if (listener != null) {
            listener.onSignatureAccepted(signature);
        }
    }

    @Override
    public void onFirstSignatureAdded() {
        // Switch from 'add' to 'delete' mode once the first signature has been selected.
        if (adapter.selectedSignatures.size() == 1) {
            // Runs only when the selection has just reached exactly one, so selecting more items
            // does not replay the swap.
            fadeOut(addFab).mergeWith(fadeIn(deleteFab)).subscribe();
        }
    }

    private void enterAddMode(final boolean animate) {
        // The flag is set before any animation starts, so a back press during the slide already
        // sees add mode.
        addMode = true;

        titleView.setTitle(R.string.pspdf__add_signature);

        if (animate) {
            // This mirrors exitAddMode: the list slides out, the drawing pane slides in, then the
            // add button fades out.
            rx.Completable.create(new SignatureAnimator(listContainer, SignatureAnimator.Direction.LIST_OUT, getWidth() / 2)).andThen(
                    rx.Completable.create(new SignatureAnimator(addNewSignatureView, SignatureAnimator.Direction.ADD_IN, getWidth() / 2))).andThen(
                    fadeOut(addFab)).subscribe();
        } else {
            // Without animation the panes and buttons are set directly; setItems takes this path
            // for an empty first list.
            listContainer.setVisibility(GONE);
            addNewSignatureView.setVisibility(VISIBLE);
            updateFabs();
        }
    }

    // Custom click listener for handling various click conditions.
    final class ClickListener implements OnClickListener {
        private ClickListener() {}

        @Override
        public void onClick(final View view) {
            // Compared by identity because this one listener serves the back button and both FABs.
            if (view == titleView.getBackButton()) {
                exitAddMode();
            } else if (view == addFab) {
                enterAddMode(true);
            } else if (view == deleteFab && listener != null && !adapter.selectedSignatures.isEmpty()) {
                // We copy the selection to safely clear the selected signatures without mutating the list.
                listener.onSignaturesDeleted(new ArrayList<>(adapter.selectedSignatures));
                // The copy is handed over before the selection is cleared, then the buttons swap
                // back to add.
                adapter.clearSelection();
                animateFabsOut();
            }
        }
    }

    // Used for saving the state.
    static final class SavedState extends View.BaseSavedState {
        /**
         * Fields mirror the layout's mode flags and the adapter's lists at save time.
         */
        boolean addMode;
        boolean mySignaturesMode;

        List<Signature> signatures;
        List<Signature> selectedSignatures;

        public SavedState(final Parcelable parcelable) {
            super(parcelable);
        }

        public SavedState(final Parcel in) {
            super(in);

            // The read order must match writeToParcel: two flag bytes, then each list as a count
            // followed by that many signatures.
            addMode = in.readByte() == 1;
            mySignaturesMode = in.readByte() == 1;

            final int size = in.readInt();
            signatures = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                signatures.add((Signature) in.readParcelable(Signature.class.getClassLoader()));
            }

            final int selectedSize = in.readInt();
            selectedSignatures = new ArrayList<>(selectedSize);
            for (int i = 0; i < selectedSize; i++) {
                selectedSignatures.add((Signature) in.readParcelable(Signature.class.getClassLoader()));
            }
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);

            out.writeByte(addMode ? (byte) 1 : (byte) 0);
            out.writeByte(mySignaturesMode ? (byte) 1 : (byte) 0);

            // Each list is written as its size and then its items, which the Parcel constructor
            // reads back in the same order.
            out.writeInt(signatures.size());
            for (final Signature signature : signatures) {
                out.writeParcelable(signature, 0);
            }

            out.writeInt(selectedSignatures.size());
            for (final Signature signature : selectedSignatures) {
                out.writeParcelable(signature, 0);
            }
        }

        /**
         * Android looks up this static field by name to rebuild the state from a Parcel, so it has
         * no direct callers.
         */
        @SuppressWarnings("unused")
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(final Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };
    }

    /* package */ final static class StyleAttributes {
        /**
         * The default attribute and style are also used by the layout constructor to pick the
         * wrapping theme.
         */
        private final static int[] styleable = R.styleable.pspdf__SignatureLayout;
        private final static int defStyleAttr = R.attr.pspdf__signatureLayoutStyle;
        private final static int defStyleRes = R.style.pspdf__SignatureLayout;

        private final int backgroundColor;
        private final int addIconRes;
        private final int addIconColor;
        private final int addIconBackgroundColor;
        private final int deleteIconRes;
        private final int deleteIconColor;
        private final int deleteIconBackgroundColor;

        public StyleAttributes(final Context context) {
            // With a null attribute set, values come only from the theme and default style, and
            // the fallbacks below apply when an attribute is unset.
            final TypedArray a = context.getTheme().obtainStyledAttributes(null, styleable, defStyleAttr, defStyleRes);
            backgroundColor = a.getColor(R.styleable.pspdf__SignatureLayout_pspdf__backgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
            addIconRes = a.getResourceId(R.styleable.pspdf__SignatureLayout_pspdf__addSignatureIcon, R.drawable.pspdf__ic_add);
            addIconColor = a.getColor(R.styleable.pspdf__SignatureLayout_pspdf__addSignatureIconColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
            addIconBackgroundColor = a.getColor(R.styleable.pspdf__SignatureLayout_pspdf__addSignatureIconBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color));
            deleteIconRes = a.getResourceId(R.styleable.pspdf__SignatureLayout_pspdf__deleteSelectedSignaturesIcon, R.drawable.pspdf__ic_delete);
            deleteIconColor = a.getColor(R.styleable.pspdf__SignatureLayout_pspdf__deleteSelectedSignaturesIconColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
            deleteIconBackgroundColor = a.getColor(R.styleable.pspdf__SignatureLayout_pspdf__deleteSelectedSignaturesIconBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_red_light));
            // Recycled once every value has been copied into a field.
            a.recycle();
        }
    }
}
