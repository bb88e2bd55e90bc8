/*
 * Shows a confirmation dialog whose title, message, button labels, optional image and
 * transparent-activity flag travel in the fragment arguments, while the click actions are plain
 * Runnable fields. onCreateDialog calls createDialog, which reads the arguments and lets
 * buildDialog pick one of two layouts. With an image ID it inflates a custom layout that has its
 * own buttons; otherwise it uses a standard AlertDialog builder. Once the dialog is shown, the
 * positive button's click handling is replaced by handlePositiveClick. The instance is retained
 * across configuration changes, which is what keeps the Runnables alive.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import app.common.CommonIds;
import app.common.CommonLayouts;
import app.common.CommonStrings;
import app.common.CommonStyles;
import util.StringUtils;

import cz.pridador.base.ktx.ActivityAnimationsKt;
import cz.pridador.base.ktx.DialogButtonsKt;
import cz.pridador.base.util.fragment.BaseTaskFragment;

import java.util.Objects;

@Deprecated
public class ConfirmDialogFragment extends BaseTaskFragment {
    /**
     * Read only by handlePositiveClick; when false, the dialog stays open after the positive
     * action runs.
     */
    boolean dismissOnPositive = true;
    /**
     * Both actions may stay null, and every click path checks for null before running them. They
     * are not stored in the arguments, so they survive recreation only because the instance is
     * retained.
     */
    protected Runnable negativeAction;
    protected Runnable positiveAction;

    public static ConfirmDialogFragment createSimple(String title, String message) {
        return createWithLabel(title, message, CommonStrings.defaultPositiveLabel);
    }

    /** The magazine list's name for createWithLabel. */
    public static ConfirmDialogFragment newInstance(String title, String message, int positiveButtonLabel) {
        return createWithLabel(title, message, positiveButtonLabel);
    }

    public static ConfirmDialogFragment createWithLabel(String title, String message, int positiveButtonLabel) {
        return create(title, message, positiveButtonLabel, 0, 0, false);
    }

    public static ConfirmDialogFragment createWithLabels(String title, String message, int positiveButtonLabel, int negativeButtonLabel) {
        return create(title, message, positiveButtonLabel, negativeButtonLabel, 0, false);
    }

    /**
     * An imageResId of 0 leaves the image key out, which selects the builder layout, and a
     * negative label of 0 drops that button. For example, create(t, m, ok, 0, 0, false) gives a
     * builder dialog with only a positive button.
     */
    public static ConfirmDialogFragment create(String title, String message, int positiveButtonLabel, int negativeButtonLabel, int imageResId, boolean inTransparentActivity) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle arguments = newArguments(title, message, positiveButtonLabel, negativeButtonLabel);
        if (imageResId != 0) {
            arguments.putInt("imageResIdDialog", imageResId);
        }
        arguments.putBoolean("isInTransparentActivity", inTransparentActivity);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setNegativeAction(Runnable runnable) {
        this.negativeAction = runnable;
    }

    public void setPositiveAction(Runnable runnable) {
        this.positiveAction = runnable;
    }

    public AlertDialog.Builder buildDialog(Spanned title, String message, int positiveButtonLabel, int negativeButtonLabel) {
        // The presence of the image key alone picks the custom layout; its value is read only to
        // set the image.
        if (requireArguments().containsKey("imageResIdDialog")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            View view = View.inflate(new ContextThemeWrapper(getActivity(), CommonStyles.imageDialogTheme), CommonLayouts.imageDialog, null);
            ((AppCompatImageView) view.findViewById(CommonIds.dialogImage)).setImageResource(getArguments().getInt("imageResIdDialog"));
            ((TextView) view.findViewById(CommonIds.dialogTitle)).setText(title);
            ((TextView) view.findViewById(CommonIds.dialogMessage)).setText(StringUtils.toSpanned(message));
            setupButton((Button) view.findViewById(CommonIds.positiveButton), positiveButtonLabel, this.positiveAction);
            setupButton((Button) view.findViewById(CommonIds.negativeButton), negativeButtonLabel, this.negativeAction);
            builder.setView(view);
            return builder;
        }
        AlertDialog.Builder builder = buildAlertBuilder(title, message, positiveButtonLabel, negativeButtonLabel);
        builder.setMessage(StringUtils.toSpanned(message));
        return builder;
    }

    @Override 
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed for the getRetainInstance check in onDestroyView and for keeping the Runnable
        // fields when the activity is recreated.
        setRetainInstance(true);
        // An intent in the arguments becomes the positive action only when no Runnable was set
        // first. None of the factory methods here put that key, so callers must add it to the
        // arguments themselves.
        if (this.positiveAction == null && getArguments() != null && getArguments().getParcelable("intentForPositiveButton") != null) {
            this.positiveAction = () -> {
                ConfirmDialogFragment.this.startPositiveIntent();
            };
        }
    }

    @Override 
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog alertDialog = (AlertDialog) createDialog();
        if (requireArguments().containsKey("imageResIdDialog")) {
            // Feature 1 is Window.FEATURE_NO_TITLE, and the background is made fully transparent,
            // so only the inflated layout's own look shows.
            alertDialog.requestWindowFeature(1);
            Window window = Objects.requireNonNull(alertDialog.getWindow());
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // An AlertDialog's buttons exist only once it is shown, so the positive button is rewired
        // in the show listener.
        alertDialog.setOnShowListener(dialogInterface -> {
            setupDialogButtons(alertDialog, dialogInterface);
        });
        return alertDialog;
    }

    @Override 
    public void onDestroyView() {
        // Clearing the dismiss message keeps the retained dialog from being dismissed when its
        // view is torn down during a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override 
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // When the dialog was hosted by a transparent activity, closing it also finishes that
        // activity with a fade, so no empty screen is left behind.
        if (getActivity() != null && requireArguments().getBoolean("isInTransparentActivity", false)) {
            ActivityAnimationsKt.finishWithFadeAnimation(getActivity());
        }
    }

    private Dialog createDialog() {
        Bundle arguments = Objects.requireNonNull(getArguments());
        // Keys must match those written by newArguments; a missing negative label reads as 0,
        // which omits or hides that button.
        Dialog dialog = buildDialog(StringUtils.toSpanned(arguments.getString("title")), arguments.getString("msg"), arguments.getInt("positiveButtonLabel"), arguments.getInt("negativeButtonLabel")).create();
        dialog.setCancelable(true);
        return dialog;
    }

    public static Bundle newArguments(String title, String message, int positiveButtonLabel, int negativeButtonLabel) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("msg", message);
        bundle.putInt("positiveButtonLabel", positiveButtonLabel);
        bundle.putInt("negativeButtonLabel", negativeButtonLabel);
        return bundle;
    }

    private AlertDialog.Builder buildAlertBuilder(Spanned title, String message, int positiveButtonLabel, int negativeButtonLabel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), CommonStyles.alertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(StringUtils.toSpanned(message));
        // Once shown, taps no longer reach this listener, because the show listener replaces the
        // positive button's click handler with handlePositiveClick.
        builder.setPositiveButton(positiveButtonLabel, (dialogInterface, which) -> {
            onPositiveClicked(dialogInterface, which);
        });
        // The negative button keeps the builder's own handling, so the dialog closes after
        // negativeAction runs.
        if (negativeButtonLabel != 0) {
            builder.setNegativeButton(negativeButtonLabel, (dialogInterface, which) -> {
                onNegativeClicked(dialogInterface, which);
            });
        }
        return builder;
    }

    /**
     * A label of 0 hides the button instead of leaving it blank.
     */
    private void setupButton(Button button, int label, Runnable runnable) {
        if (label != 0) {
            button.setText(label);
            button.setOnClickListener(view -> {
                onButtonClicked(runnable, view);
            });
        } else {
            button.setVisibility(View.GONE);
        }
    }

    private void onPositiveClicked(DialogInterface dialogInterface, int which) {
        Runnable runnable = this.positiveAction;
        if (runnable != null) {
            runnable.run();
        }
    }

    private void onNegativeClicked(DialogInterface dialogInterface, int which) {
        Runnable runnable = this.negativeAction;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Dismissal comes before the action, so an action that opens another dialog or screen does so
     * while this one is already closing.
     */
    private void onButtonClicked(Runnable runnable, View view) {
        dismiss();
        if (runnable != null) {
            runnable.run();
        }
    }

    private void startPositiveIntent() {
        startActivity((Intent) getArguments().getParcelable("intentForPositiveButton"));
    }

    /**
     * Reached only from the rewired positive button. With no positiveAction, a target fragment
     * receives onActivityResult with result code -1, the value of Activity.RESULT_OK, and a null
     * intent.
     */
    private void handlePositiveClick(View view) {
        if (this.dismissOnPositive) {
            dismiss();
        }
        Runnable runnable = this.positiveAction;
        if (runnable != null) {
            runnable.run();
        } else if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), -1, null);
        }
    }

    private void setupDialogButtons(AlertDialog alertDialog, DialogInterface dialogInterface) {
        DialogButtonsKt.setDialogButtons(alertDialog);
        alertDialog.getButton(-1).setOnClickListener(view -> {
            handlePositiveClick(view);
        });
    }
}
