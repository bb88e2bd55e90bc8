/*
 * Shows a confirmation dialog built from fragment arguments: an HTML title, an HTML message and
 * button label resource ids. When an image resource is given, it inflates a custom layout with its
 * own buttons; otherwise it uses a standard AlertDialog. newInstance and newInstanceWithImage pack
 * the arguments, and onCreate may turn an optional intent argument into the positive action.
 * onCreateDialog then builds the dialog through createDialog and buildCustomBuilder, and hooks
 * onDialogShown so the positive button is routed to onPositiveButtonClick. All click paths read
 * the shared positiveAction and negativeAction fields, and the retained instance keeps them across
 * configuration changes.
 */
package app.identity.verification;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.core.text.HtmlCompat;

import cz.pridador.base.ktx.ActivityAnimationsKt;
import cz.pridador.base.util.fragment.BaseTaskFragment;

import java.util.Objects;

@Deprecated
public class ConfirmDialogFragment extends BaseTaskFragment
{

    /**
     * Run on a positive click and may be null, in which case onPositiveButtonClick reports
     * RESULT_OK to the target fragment instead. It must be set before the dialog is built, because
     * the image layout captures its current value in setupButton.
     */
    protected Runnable positiveAction;
    protected Runnable negativeAction;
    /**
     * Defaults to true, so the positive button closes the dialog before its action runs; false
     * keeps the dialog open after the action.
     */
    boolean dismissOnPositive = true;

    /**
     * requireNonNull fails fast when the fragment was created without arguments, so instances
     * should come from newInstance or newInstanceWithImage. A missing label key reads as 0.
     */
    private Dialog createDialog()
    {
        Bundle arguments = getArguments();

        Objects.requireNonNull(arguments);

        Spanned title = HtmlCompat.fromHtml(arguments.getString("title"), HtmlCompat.FROM_HTML_MODE_LEGACY);
        String msg = arguments.getString("msg");
        int positiveButtonLabel = arguments.getInt("positiveButtonLabel");
        int negativeButtonLabel = arguments.getInt("negativeButtonLabel");

        AlertDialog.Builder builder = buildCustomBuilder(title, msg, positiveButtonLabel, negativeButtonLabel);

        Dialog dialog = builder.create();

        dialog.setCancelable(true);

        return dialog;
    }

    /**
     * Stores the four settings under the keys that createDialog reads back; a label id of 0 means
     * no negative button here, and no button at all in the image layout.
     */
    public static Bundle createArguments(String title, String msg, int positiveButtonLabel, int negativeButtonLabel)
    {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("msg", msg);
        arguments.putInt("positiveButtonLabel", positiveButtonLabel);
        arguments.putInt("negativeButtonLabel", negativeButtonLabel);
        return arguments;
    }

    /**
     * The positive button is always added, and the negative one only for a non-zero label id. Once
     * the dialog is shown, onDialogShown replaces the positive button's click listener, so
     * positive clicks go to onPositiveButtonClick rather than onPositiveClick.
     */
    private AlertDialog.Builder createBuilder(Spanned title, String message, int positiveButtonLabel, int negativeButtonLabel)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), app.res.dialog.DialogThemes.alertTheme);

        builder.setTitle(title);
        builder.setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
        builder.setPositiveButton(positiveButtonLabel, this::onPositiveClick);

        if (negativeButtonLabel != 0) {
            builder.setNegativeButton(negativeButtonLabel, this::onNegativeClick);
        }

        return builder;
    }

    /**
     * Used only for buttons inside the image layout. A label of 0 hides the button; otherwise a
     * click dismisses and then runs the action captured now, so a later change to the action
     * fields does not reach this button.
     */
    private void setupButton(Button button, int label, Runnable action)
    {
        if (label != 0) {
            button.setText(label);
            button.setOnClickListener(v -> runAndDismiss(action, v));
        } else {
            button.setVisibility(View.GONE);
        }
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        if (this.positiveAction != null) {
            this.positiveAction.run();
        }
    }

    private void onNegativeClick(DialogInterface dialog, int which) {
        if (this.negativeAction != null) {
            this.negativeAction.run();
        }
    }

    /**
     * Dismisses first so the dialog is already closing when the action runs, for example when the
     * action starts another activity.
     */
    private void runAndDismiss(Runnable action, View view)
    {
        dismiss();

        if (action != null)
            action.run();
    }

    /**
     * onCreate installs this as positiveAction only when the intentForPositiveButton argument is
     * present.
     */
    private void launchPositiveIntent()
    {
        startActivity((Intent) getArguments().getParcelable("intentForPositiveButton"));
    }

    /**
     * Example: with dismissOnPositive false and positiveAction null, the dialog stays open and the
     * target fragment, if any, receives RESULT_OK with null data.
     */
    private void onPositiveButtonClick(View view)
    {
        if (dismissOnPositive) {
            dismiss();
        }
        if (this.positiveAction != null) {
            this.positiveAction.run();
        } else if (getTargetFragment() != null)
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
    }

    /**
     * Runs once the dialog is shown and its buttons exist; the shared helper is applied first,
     * then the positive listener is swapped.
     */
    private void onDialogShown(AlertDialog dialog, DialogInterface listenerDialog)
    {
        cz.pridador.base.ktx.DialogButtonsKt.setDialogButtons(dialog);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this::onPositiveButtonClick);
    }

    public static ConfirmDialogFragment newInstance(String title, String msg, int positiveButtonLabel, int negativeButtonLabel)
    {
        return newInstanceWithImage(title, msg, positiveButtonLabel, negativeButtonLabel, 0, false);
    }

    /**
     * An image id of 0 is not stored, so the containsKey checks pick the standard layout;
     * isInTransparentActivity is always stored and is read in onDismiss.
     */
    public static ConfirmDialogFragment newInstanceWithImage(String title, String msg, int positiveButtonLabel, int negativeButtonLabel, int imageResIdDialog, boolean isInTransparentActivity)
    {
        ConfirmDialogFragment dialogView = new ConfirmDialogFragment();

        Bundle args = createArguments(title, msg, positiveButtonLabel, negativeButtonLabel);

        if (imageResIdDialog!= 0) {
            args.putInt("imageResIdDialog", imageResIdDialog);
        }
        args.putBoolean("isInTransparentActivity", isInTransparentActivity);
        dialogView.setArguments(args);
        return dialogView;
    }

    public void setDismissOnPositive(boolean dismissOnPositive)
    {
        this.dismissOnPositive = dismissOnPositive;
    }

    /**
     * The presence of imageResIdDialog chooses the layout. The image branch puts the title, the
     * message and both buttons into the inflated view, while the other branch relies on the
     * AlertDialog's own title, message and button areas.
     */
    public AlertDialog.Builder buildCustomBuilder(Spanned title, String message, int positiveButtonLabel, int negativeButtonLabel)
    {
        if (requireArguments().containsKey("imageResIdDialog")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            View dialogView = View.inflate(new ContextThemeWrapper(getActivity(), app.res.dialog.DialogThemes.imageTheme), app.res.dialog.ImageDialogLayouts.dialogLayout, null);

            AppCompatImageView imageView = dialogView.findViewById(app.res.dialog.ImageDialogIds.imageView);
            imageView.setImageResource(getArguments().getInt("imageResIdDialog"));

            TextView titleField = dialogView.findViewById(app.res.dialog.ImageDialogIds.titleView);
            titleField.setText(title);

            TextView textField = dialogView.findViewById(app.res.dialog.ImageDialogIds.messageView);
            textField.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));

            Button positive = dialogView.findViewById(app.res.dialog.ImageDialogIds.positiveButton);
            setupButton(positive, positiveButtonLabel, this.positiveAction);
            Button negative = dialogView.findViewById(app.res.dialog.ImageDialogIds.negativeButton);
            setupButton(negative, negativeButtonLabel, this.negativeAction);

            builder.setView(dialogView);
            return builder;
        } else {
            AlertDialog.Builder builder = createBuilder(title, message, positiveButtonLabel, negativeButtonLabel);

            builder.setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
            return builder;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps positiveAction and negativeAction, which are not stored in
        // the arguments, across configuration changes.
        setRetainInstance(true);

        // use intent in positive button
        if (positiveAction == null &&
                getArguments() != null &&
                getArguments().getParcelable("intentForPositiveButton") != null) {
            // Fills in only an action the caller has not already set, so an explicit
            // positiveAction takes precedence over the intent; onCreate runs before
            // onCreateDialog, so the image layout captures this action.
            this.positiveAction = this::launchPositiveIntent;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog
            dialog = (AlertDialog) createDialog();

        // The image layout carries its own title view, so the window title is dropped and the
        // window background is made transparent around the custom view.
        if (requireArguments().containsKey("imageResIdDialog")) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();

            Objects.requireNonNull(window);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnShowListener(l -> onDialogShown(dialog, l));

        return dialog;
    }

    @Override
    public void onDestroyView()
    {
        // Keeps the retained dialog from being dismissed when the view is destroyed
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);

        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) {
            // Finishes the host activity only when it was declared transparent; the getActivity
            // check skips this once the fragment is detached.
            if (requireArguments().getBoolean("isInTransparentActivity", false)) {
                ActivityAnimationsKt.finishWithFadeAnimation(getActivity());
            }
        }
    }
}
