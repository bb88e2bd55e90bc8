/*
 * Hosts StampPickerView in a dialog fragment, keeps its state across recreation and passes picks
 * on to a listener. After recreation, onCreateDialog reads the saved values into fields, and
 * setupDialog then builds the picker view and pushes those fields into it. onSaveInstanceState
 * reads from the live view when there is one and otherwise writes back the fields. onStart sizes
 * the window against themed maximums, and the static helpers find the fragment by its tag. The
 * listener is not saved, so after recreation it has to be set again with attachListener or
 * showDialog.
 */
package com.pspdfkit.framework;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.R;
import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogFragment that is used to show stamps to the user.
 */
public final class StampPickerDialog extends AppCompatDialogFragment {

    // Keys used for savedInstanceState.
    public static final String STATE_PAGE_INDEX = "STATE_PAGE_INDEX";
    public static final String STATE_STAMPS_LIST = "STATE_STAMPS_LIST";
    public static final String STATE_TOUCH_POINT = "STATE_TOUCH_POINT";
    public static final String STATE_DATE_SWITCH = "STATE_DATE_SWITCH";
    public static final String STATE_TIME_SWITCH = "STATE_TIME_SWITCH";
    public static final String STATE_CUSTOM_STAMP = "STATE_CUSTOM_STAMP";
    public static final String STATE_STAMP_CREATOR_OPEN = "STATE_STAMP_CREATOR_OPEN";
    /**
     * Used by both show and findFragmentByTag, so the helpers locate the single instance added
     * under this tag.
     */
    private static final String FRAGMENT_TAG = "com.pspdfkit.ui.dialog.stamps.StampPickerDialog.FRAGMENT_TAG";
    // Saved state.
    public int pageIndex = -1;
    /**
     * Only stored and restored by this class.
     */
    public PointF touchPoint;
    public StampPickerItem customStamp;
    public List<StampPickerItem> stamps;
    public StampPickerView stampPickerView;
    private OnStampPickListener listener;
    /**
     * Whether the stamp date switch is checked.
     */
    private Boolean dateSwitchState;
    /**
     * Whether the stamp time switch is checked.
     */
    private Boolean timeSwitchState;
    /**
     * Whether the stamp creator is open.
     */
    private boolean stampCreatorOpen = false;

    /**
     * The interface definition of a callback to be invoked when a stamp is picked.
     */
    public interface OnStampPickListener {
        /**
         * placed receives the picker view's fromContentEditingScreen flag unchanged.
         */
        void onStampPicked(StampPickerItem pickedStamp, boolean placed);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getBoolean returns false for a missing key, so after any restore both switch fields are
        // non-null and default to unchecked.
        if (savedInstanceState != null) {
            pageIndex = savedInstanceState.getInt(STATE_PAGE_INDEX, -1);
            touchPoint = savedInstanceState.getParcelable(STATE_TOUCH_POINT);
            customStamp = savedInstanceState.getParcelable(STATE_CUSTOM_STAMP);
            dateSwitchState = savedInstanceState.getBoolean(STATE_DATE_SWITCH);
            timeSwitchState = savedInstanceState.getBoolean(STATE_TIME_SWITCH);
            stamps = savedInstanceState.getParcelableArrayList(STATE_STAMPS_LIST);
            stampCreatorOpen = savedInstanceState.getBoolean(STATE_STAMP_CREATOR_OPEN);
        }

        // The style is set before super.onCreateDialog so that the created dialog uses it.
        setStyle(STYLE_NO_FRAME, R.style.pspdf__Dialog_Light_Panel_Dim);

        Dialog alertDialog = super.onCreateDialog(savedInstanceState);
        alertDialog.setCancelable(true);
        return alertDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGE_INDEX, pageIndex);
        if (touchPoint != null) {
            outState.putParcelable(STATE_TOUCH_POINT, touchPoint);
        }

        // The live view holds the user's current edits, so it takes priority. Without it, the
        // values restored earlier are saved again so they are not lost.
        if (stampPickerView != null) {
            outState.putBoolean(STATE_DATE_SWITCH, stampPickerView.getDateSwitchState());
            outState.putBoolean(STATE_TIME_SWITCH, stampPickerView.getTimeSwitchState());
            outState.putBoolean(STATE_STAMP_CREATOR_OPEN, stampPickerView.isShowingCustomStamp());
            outState.putParcelable(STATE_CUSTOM_STAMP, stampPickerView.getCustomStampAnnotation());
            // Copied into an ArrayList because putParcelableArrayList requires one.
            outState.putParcelableArrayList(STATE_STAMPS_LIST, new ArrayList<>(stampPickerView.getItems()));
        } else {
            if (customStamp != null) {
                outState.putParcelable(STATE_CUSTOM_STAMP, customStamp);
            }
            if (stamps != null) {
                outState.putParcelableArrayList(STATE_STAMPS_LIST, new ArrayList<>(stamps));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // Before the dialog or its window exists there is nothing to size.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        TypedArray a = StampPickerView.obtainThemeAttributes(getContext());
        // Themed limits, falling back to 560 dp high and 480 dp wide.
        final int maxHeight = a.getDimensionPixelSize(R.styleable.pspdf__StampPicker_pspdf__maxHeight, ViewUtils.dpToPx(getContext(),
                560));
        final int maxWidth = a.getDimensionPixelSize(R.styleable.pspdf__StampPicker_pspdf__maxWidth, ViewUtils.dpToPx(getContext(),
                480));
        a.recycle();

        boolean smallView = false;
        // Choose the width according to the screen resolution.
        if (getResources().getDisplayMetrics().widthPixels < maxWidth) {
            smallView = true;
        }
        boolean shortView = false;
        // Choose the height according to the screen resolution.
        if (getResources().getDisplayMetrics().heightPixels < maxHeight) {
            shortView = true;
        }

        // Use the full screen on smaller displays.
        dialog.getWindow()
                .setLayout(smallView ? ViewGroup.LayoutParams.MATCH_PARENT : maxWidth,
                        smallView || shortView ? ViewGroup.LayoutParams.MATCH_PARENT : maxHeight);
        dialog.getWindow().setGravity(Gravity.CENTER);

        if (smallView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only for the full-width layout, and only from KitKat on, where this flag exists.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Transparent so the picker view's own background and shape show through.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if (stampPickerView != null) {
            stampPickerView.setFullscreen(smallView);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Built on every setup; the restored stampCreatorOpen flag tells the view whether to start
        // in the creator.
        stampPickerView = new StampPickerView(getContext(), stampCreatorOpen, new StampPickerView.Callback() {
            @Override
            public void onStampSelected(StampPickerItem stampItem, boolean fromContentEditingScreen) {
                if (listener != null) {
                    listener.onStampPicked(stampItem, fromContentEditingScreen);
                }
            }

            @Override
            public void onClose() {
                // Close from the creator slides back to the stamp list; close from the list
                // dismisses the dialog.
                if (stampPickerView != null) {
                    if (stampPickerView.isShowingCustomStamp()) {
                        // Go back from the stamp creator to the stamps list.
                        StampPickerView pickerView = stampPickerView;
                        View currentView = pickerView.currentView;
                        LinearLayout stampsList = pickerView.stampsListContainer;
                        // Skipped when the list is already current, so the animations do not run
                        // twice.
                        if (currentView != stampsList) {
                            pickerView.currentView = stampsList;
                            // Raised before animating so the list draws above the outgoing
                            // creator.
                            stampsList.bringToFront();
                            StampCreatorView stampCreatorView = pickerView.stampCreatorView;
                            int direction = StampPickerView.SlideDirection.BACKWARD;
                            pickerView.animateViewOut(stampCreatorView, direction);
                            pickerView.animateViewIn(pickerView.stampsListContainer, direction);
                            pickerView.toolbar.setNavigationIcon(pickerView.navigationIcon, true);
                            pickerView.toolbar.setTitle(R.string.pspdf__annotation_type_stamp);
                        }
                    } else {
                        dismiss();
                    }
                }
            }
        });
        // Restored values go into the view after it is constructed and before it becomes the
        // dialog content.
        if (dateSwitchState != null) {
            stampPickerView.setDateSwitchState(dateSwitchState);
        }
        if (timeSwitchState != null) {
            stampPickerView.setTimeSwitchState(timeSwitchState);
        }
        if (stamps != null) {
            stampPickerView.setItems(stamps);
        }
        if (customStamp != null) {
            stampPickerView.setCustomStampAnnotation(customStamp);
        }
        dialog.setContentView(stampPickerView);
    }

    /**
     * Finds the dialog by tag.
     *
     * @param fragmentManager Support fragment manager
     * @return the stamp picker or null
     */
    public static StampPickerDialog findDialog(@NonNull FragmentManager fragmentManager) {
        // Returns null when no fragment with this tag has been added.
        return (StampPickerDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
    }

    /**
     * Attaches (finds) a dialog and attaches the listener.
     */
    public static StampPickerDialog attachListener(@NonNull FragmentManager fragmentManager, @Nullable OnStampPickListener listener) {
        StampPickerDialog stampPickerDialog = findDialog(fragmentManager);
        if (stampPickerDialog != null) {
            // Replaces any earlier listener; passing null clears it.
            stampPickerDialog.listener = listener;
        }
        return stampPickerDialog;
    }

    /**
     * Finds any instance of a stamp picker dialog. If no such instance was found, shows a new dialog
     * instead, and assigns the given listener.
     *
     * @param fragmentManager FragmentManager to add the fragment to.
     * @param listener        Listener to get called once a stamp is picked.
     * @return The shown/found stamp picker.
     */
    public static StampPickerDialog showDialog(@NonNull FragmentManager fragmentManager, @NonNull OnStampPickListener listener) {
        StampPickerDialog stampPickerDialog = findDialog(fragmentManager);

        if (stampPickerDialog == null) {
            stampPickerDialog = new StampPickerDialog();
            // Starts with an empty arguments bundle.
            stampPickerDialog.setArguments(new Bundle());
        }

        stampPickerDialog.listener = listener;
        // A dialog that is already added is not shown again, so repeated calls do not add a second
        // fragment.
        if (!stampPickerDialog.isAdded()) {
            stampPickerDialog.show(fragmentManager, FRAGMENT_TAG);
        }

        return stampPickerDialog;
    }
}
