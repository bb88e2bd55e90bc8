/*
 * Shows a dialog with a single text field, optionally stores the entered text in SharedPreferences
 * as a typed value, and reports the text to a target fragment when dismissed. Title, message and
 * labels come from the arguments Bundle. The preference key, value type, input type, hint and
 * dismiss behaviour come from a Builder, which applyBuilder copies into a Parcelable SavedState.
 * onCreateDialog restores that state, builds the dialog through createDialog and buildDialog, and
 * binds the confirm button once shown. onConfirmClick validates, saves and sets confirmed, and
 * onDismiss turns confirmed into RESULT_OK or RESULT_CANCELED.
 */
package app.identity.verification;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;

import app.res.layout.DialogTags;
import app.res.layout.ErrorStrings;
import app.res.layout.LayoutIds;
import app.res.layout.LayoutIds2;

import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.base.utils.ktx.FragmentManagerKt;
import cz.pridador.base.utils.ktx.WindowKt;

import java.util.Objects;

public class InputDialogFragment extends BaseTaskFragment
{
    /**
     * Fluent setters return this so calls can be chained; applyBuilder copies the preference,
     * validator, input and dismiss settings from it.
     */
    public static class Builder
    {

        public int flags;
        public int extraFlags;
        String hint;
        String prefKey;
        int valueType;
        SharedPreferences prefs;
        int inputType;
        Bundle taskArguments;
        boolean dismissOnConfirm = true;
        private boolean hasTaskArguments;
        InputValidator validator;
        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        /**
         * A non-null taskArguments makes the fragment add a helper fragment in onActivityCreated
         * and remove it again in onDismiss.
         */
        public Builder setTaskArguments(Bundle dialogTaskArguments) {
            this.taskArguments = dialogTaskArguments;
            hasTaskArguments = true;
            return this;
        }
        public String message = "";

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public String placeholder = "";

    }
    protected FragmentManager fragmentManager;

    /**
     * Must run before onCreateDialog, because buildDialog and saveInput read state. prefs and
     * validator live only in fields, which the retained instance keeps, while the rest goes into a
     * fresh SavedState that onSaveInstanceState parcels.
     */
    protected void applyBuilder(Builder builder) {
        prefs = builder.prefs;
        validator = builder.validator;
        // Save dialog configuration
        state = new SavedState();
        state.prefKey = builder.prefKey;
        state.valueType = builder.valueType;
        state.inputType = builder.inputType;
        state.taskArguments = builder.taskArguments;
        state.hint = builder.hint;
        state.dismissOnConfirm = builder.dismissOnConfirm;
    }

    /**
     * Stays false unless the last confirm press had its input accepted and saved, so a cancel or
     * back press reports RESULT_CANCELED.
     */
    private boolean confirmed = false;

    protected Runnable positiveAction;
    protected Runnable negativeAction;
    private EditText inputField;

    private InputDialogFragment.InputValidator validator;
    protected SharedPreferences prefs;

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
     * A null message becomes an empty string before HTML parsing, and the negative button is added
     * only for a non-zero label id. bindConfirmButton later takes over the positive button's click
     * handling.
     */
    private AlertDialog.Builder createBuilder(Spanned title, String message, int positiveButtonLabel, int negativeButtonLabel)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), LayoutIds2.emptyLayout);

        builder.setTitle(title);
        builder.setMessage(HtmlCompat.fromHtml(message==null?"":message, HtmlCompat.FROM_HTML_MODE_LEGACY));
        builder.setPositiveButton(positiveButtonLabel, this::onPositiveClick);

        if (negativeButtonLabel != 0) {
            builder.setNegativeButton(negativeButtonLabel, this::onNegativeClick);
        }

        return builder;
    }

    /**
     * requireNonNull fails fast when no arguments were set; a missing label key reads as 0.
     */
    private Dialog createDialog()
    {
        Bundle arguments = getArguments();

        Objects.requireNonNull(arguments);

        Spanned title = HtmlCompat.fromHtml(arguments.getString("title"), HtmlCompat.FROM_HTML_MODE_LEGACY);
        String msg = arguments.getString("msg");
        int positiveButtonLabel = arguments.getInt("positiveButtonLabel");
        int negativeButtonLabel = arguments.getInt("negativeButtonLabel");

        AlertDialog.Builder builder = buildDialog(title, msg, positiveButtonLabel, negativeButtonLabel);

        Dialog dialog = builder.create();

        dialog.setCancelable(true);

        return dialog;
    }

    private void dismissKeyboard()
    {
        if (getActivity() != null) {
            WindowKt.hideKeyboard(getActivity().getWindow());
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
     * The && short-circuits, so saveInput runs only when there is no validator or the validator
     * accepts the text. Example: if the validator rejects, modified is false, nothing is saved, no
     * action runs and confirmed becomes false, yet the dialog still closes when dismissOnConfirm
     * is true.
     */
    private void onConfirmClick(View view) {
        boolean modified = (getValidator() == null || getValidator().validate(inputField.getText().toString()))
                && saveInput(inputField.getText().toString());

        if (modified) {
            if (getValidator() != null) {
                if (getValidator().validate(inputField.getText().toString())) {
                    if (this.positiveAction != null) {
                        this.positiveAction.run();
                    }
                }
            } else {
                if (this.positiveAction != null) {
                    this.positiveAction.run();
                }
            }
        }

        // Overwritten on every press, so a later rejected attempt clears an earlier success before
        // onDismiss reads it.
        confirmed = modified;

        if (state.dismissOnConfirm) {
            dismiss();
        }
    }

    /**
     * Runs once the dialog is shown, when its buttons exist. Replacing the listener stops
     * AlertDialog from closing on its own, which leaves closing to onConfirmClick and
     * dismissOnConfirm.
     */
    private void bindConfirmButton(DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(this::onConfirmClick);
    }

    /**
     * Returns false only when a numeric parse fails, after showing a toast. With null prefs or an
     * unlisted valueType such as 1, nothing is written and it returns true. Boolean.parseBoolean
     * never fails: any text other than true, ignoring case, stores false. Writes use apply, so
     * they are not synchronous.
     */
    private boolean saveInput(String input) {
        if (prefs != null) {
            // valueType: 0 = String, 2 = int, 3 = long, 4 = float, 5 = boolean
            switch (state.valueType) {
                case 0:
                    prefs.edit().putString(state.prefKey, input).apply();
                    break;

                case 2:
                    try {
                        prefs.edit().putInt(state.prefKey, Integer.parseInt(input)).apply();
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), ErrorStrings.invalidNumber, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    break;

                case 3:
                    try {
                        prefs.edit().putLong(state.prefKey, Long.parseLong(input)).apply();
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), ErrorStrings.invalidNumber, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    break;

                case 4:
                    try {
                        prefs.edit().putFloat(state.prefKey, Float.parseFloat(input)).apply();
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), ErrorStrings.invalidNumber, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    break;

                case 5:
                    prefs.edit().putBoolean(state.prefKey, Boolean.parseBoolean(input)).apply();
                    break;
            }
        }
        return true;
    }

    /**
     * Overridable hook for the content view; buildDialog expects the returned view to contain a
     * view with the id DialogTags.inputField.
     */
    protected View createInputView() {
        return View.inflate(new ContextThemeWrapper(getActivity(), LayoutIds2.emptyLayout), LayoutIds.itemLayout, null);
    }

    public InputValidator getValidator() {
        return validator;
    }

    /**
     * inputType TYPE_NULL, which is 0, keeps the layout's own input type, and a null hint keeps
     * the layout's hint. inputField is kept for onConfirmClick and onDismiss.
     */
    public AlertDialog.Builder buildDialog(Spanned title, String message, int positiveButtonLabel, int negativeButtonLabel)
    {

        AlertDialog.Builder builder = createBuilder(title, message, positiveButtonLabel, negativeButtonLabel);

        View dialogView = createInputView();

        builder.setView(dialogView);

        this.inputField = dialogView.findViewById(DialogTags.inputField);
        if (state.inputType != InputType.TYPE_NULL)
            this.inputField.setInputType(state.inputType);
        if (state.hint != null) {
            this.inputField.setHint(state.hint);
            this.inputField.setHint(state.hint);
        }

        return builder;
    }

    /**
     * The keyboard is hidden on both dismiss paths so it does not stay open over the activity
     * after the dialog closes.
     */
    @Override
    public void dismiss()
    {
        dismissKeyboard();
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss()
    {
        dismissKeyboard();
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Only dialogs configured with task arguments get the helper fragment under the
        // dialogTaskFragment tag, which onDismiss removes again.
        if (state.taskArguments != null) {
            createWsFragment(this, "dialogTaskFragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept so that onDismiss can remove the helper fragment through the same manager.
        fragmentManager = getParentFragmentManager();

        // After recreation the parcelled configuration replaces whatever state currently holds, so
        // it applies even when applyBuilder is not called again.
        if (savedInstanceState != null) {
            // Restore the dialog configuration
            state = savedInstanceState.getParcelable("CoreInputDialogFragment.SavedState");
        }

        AlertDialog
                dialog = (AlertDialog) createDialog();

        dialog.setOnShowListener(this::bindConfirmButton);

        // Requests the soft keyboard for the dialog's window before the dialog is returned for
        // showing.
        WindowKt.showKeyboard(dialog.getWindow());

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
    public void onDismiss(DialogInterface dialog)
    {
        // The helper fragment is removed before super.onDismiss; this is skipped when
        // fragmentManager is still null.
        if (state.taskArguments != null) {
            if (fragmentManager != null) {
                FragmentManagerKt.removeFragment(fragmentManager, "dialogTaskFragment", true);
            }
        }
        super.onDismiss(dialog);

        // The current text is always sent as "inputValue", even on cancel. The result is RESULT_OK
        // only after the confirm button was pressed with input that was accepted and saved.
        if (getTargetFragment() != null) {
            Intent intent = new Intent();

            intent.putExtra("inputValue", inputField.getText().toString());

            getTargetFragment().onActivityResult(getTargetRequestCode(), confirmed ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("CoreInputDialogFragment.SavedState", state);
    }

    // Temporary saved state of this Fragment
    protected InputDialogFragment.SavedState state = new InputDialogFragment.SavedState();

    /**
     * Holds the parcelable part of the configuration. writeToParcel and the Parcel constructor
     * must keep the same field order, and dismissOnConfirm is written as a single byte.
     */
    protected static class SavedState implements Parcelable {
        public String prefKey;
        public int valueType;
        public int inputType;
        public Bundle taskArguments;
        public String hint;
        public boolean dismissOnConfirm;

        SavedState() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(prefKey);
            out.writeInt(valueType);
            out.writeInt(inputType);
            out.writeBundle(taskArguments);
            out.writeString(hint);
            out.writeByte(dismissOnConfirm ? (byte)0x01 : (byte)0x00);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        SavedState(Parcel in) {
            prefKey = in.readString();
            valueType = in.readInt();
            inputType = in.readInt();
            // Passes this class's loader so that the Bundle's contents can be unparcelled.
            taskArguments = in.readBundle(getClass().getClassLoader());
            hint = in.readString();
            dismissOnConfirm = in.readByte() != (byte)0x00;
        }
    }

    /**
     * Returns true to accept the text. After a successful save, onConfirmClick calls it again
     * before running the positive action, so it should give the same answer for the same text.
     */
    public interface InputValidator {
        boolean validate(String input);
    }
}
