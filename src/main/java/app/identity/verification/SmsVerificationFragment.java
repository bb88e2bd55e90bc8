/*
 * Shows an SMS verification dialog with four one-digit fields and submits the code by restarting
 * the pending task held in state.taskArguments. Filling every field, the confirm button and codes
 * from SmsCodeWatcher all reach submitSmsCode, which writes the code into the ChangePassword
 * request for message type 30004 or into the Login request otherwise. onPreExecute and
 * onPostExecute toggle the progress dialog, and a zero result for 30001 or 30004 closes the dialog
 * and hands dataOut to the target fragment. buildDialog reads the view made by createInputView and
 * wires the fields and the SMS receiver.
 */
package app.identity.verification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.res.layout.R;

import cz.pridador.base.delegate.fragment.FragmentDelegate;
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate;
import cz.pridador.base.identity.di.IdentityComponent;
import cz.pridador.base.identity.model.request.ChangePassword;
import cz.pridador.base.identity.model.request.Login;
import cz.pridador.base.identity.model.request.ResendCode;
import cz.pridador.base.identity.model.response.ChangePasswordResponse;
import cz.pridador.base.identity.util.SmsCodeWatcher;
import cz.pridador.base.ktx.DialogButtonsKt;
import cz.pridador.base.utils.ktx.FragmentKt;
import cz.pridador.base.utils.ktx.WindowKt;
import cz.pridador.base.ws.ServerMsgSender;

import navigation.dialog.DialogNavigation;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * A dialog for sms verification - user can enter the code manually or it can be loaded automatically
 */
public class SmsVerificationFragment extends InputDialogFragment {

    /**
     * Adds only a build method, which returns a fragment configured through createFromBuilder.
     */
    public static class Builder extends InputDialogFragment.Builder {

        public SmsVerificationFragment build() {
            return createFromBuilder(this);
        }

    }

    /**
     * Assigned from outside through SmsVerificationInjector.
     */
    protected DialogNavigation presenter;
    /**
     * Returned by getFacadeInstance and set through SmsVerificationInjector.
     */
    protected ServerMsgSender facade;
    /**
     * Registered in prepareDelegates, shown in onPreExecute and hidden in onPostExecute for the
     * three handled message types.
     */
    protected final ProgressDialogDelegate progressDelegate = new ProgressDialogDelegate(this);

    /**
     * Null until buildDialog fills it with the four fields. The watcher, the key listener,
     * onDigitSelected and submitEnteredCode all read it, so none of them may run earlier. Its
     * length sets the padded width of a received code.
     */
    EditText[] codeInputs;

    /**
     * Created in buildDialog and released in onDestroy.
     */
    private SmsCodeWatcher smsReceiver;
    /**
     * Receives codes from smsReceiver and passes them to onDigitSelected for padding.
     */
    private SmsCodeWatcher.VerificationCodeListener smsListener = this::onDigitSelected;
    private TextWatcher codeWatcher;
    private View.OnKeyListener keyListener;
    private View.OnClickListener resendClickListener;
    /**
     * Returned by getValidator, so the base dialog validates input through submitCode.
     */
    private InputValidator titleConfig;
    /**
     * Kept from createInputView so that buildDialog can find the code fields and the resend text
     * inside it.
     */
    private View inputView;

    /**
     * One watcher and one key listener are built here and shared by all four fields. Because of
     * that, each handler scans the whole array instead of looking only at the field that changed.
     */
    public SmsVerificationFragment() {
        // Moves focus to the first empty field; submits the code once every field is filled
        codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Stays false only when no field is empty, and only that case submits the code.
                boolean next = false;
                for (EditText each : codeInputs) {
                    if (each.getText().length() == 0) {
                        each.requestFocus();
                        next = true;
                        break;
                    }
                }
                // Every text change made while all four fields are filled submits again, for
                // example when one digit of a full code is typed over.
                if (!next) {
                    StringBuilder builder = new StringBuilder();
                    for (EditText each : codeInputs) {
                        builder.append(each.getText().toString());
                    }
                    SmsVerificationFragment.this.submitSmsCode(builder.toString());
                }
            }
        };

        // Backspace in an empty field clears and focuses the last filled field
        keyListener = new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of a delete in an empty field, so one press clears one
                // field. A delete in a non-empty field is left to the EditText.
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)
                        && (((EditText) v).getText().length() == 0)) {
                    // Scans from the end. With fields 1, 2, empty, empty and a backspace in the
                    // third, the second field is cleared and focused. Clearing fires the watcher,
                    // which then focuses the first empty field, here that same second field.
                    for (int i = codeInputs.length - 1; i >= 0; i--) {
                        if (codeInputs[i].getText().length() > 0) {
                            codeInputs[i].setText("");
                            codeInputs[i].requestFocus();
                            break;
                        }
                    }
                }
                // Returning false lets the key event continue to the view's default handling.
                return false;
            }
        };

        resendClickListener = this::onResendClicked;
        titleConfig = this::submitCode;
    }

    /**
     * Creates {@link SmsVerificationFragment} with the default verification message and numeric
     * input for the given task arguments.
     */
    public static SmsVerificationFragment createWithArguments(Activity context, Bundle dataIn) {
        Builder builder = newBuilder();
        builder.setMessage(context.getString(R.string.sms_verification_default_message));
        builder.setFlags(android.R.string.ok);
        builder.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The bundle holds msgType and the pending Login or ChangePassword request, which
        // submitSmsCode and resendCode later read and edit.
        builder.setTaskArguments(dataIn);
        return builder.build();
    }

    public static SmsVerificationFragment createFromBuilder(Builder builder) {
        SmsVerificationFragment fragment = new SmsVerificationFragment();
        // Builder fields are copied onto the fragment before the builder's message, placeholder
        // and flags are packed into the fragment arguments.
        fragment.applyBuilder(builder);
        Bundle args = createArguments(builder.message, builder.placeholder, builder.flags, builder.extraFlags);
        fragment.setArguments(args);
        return fragment;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Underlines the whole string and returns the same view, so the caller can chain a click
     * listener.
     */
    private TextView underlineText(final TextView view, final int textId) {
        final String text = getString(textId);
        final SpannableString target = new SpannableString(text);
        target.setSpan(new UnderlineSpan(), 0, target.length(), 0);
        view.setText(target);
        return view;
    }

    /**
     * Closes the dialog and delivers the result to the target fragment
     */
    private void finishWithResult(Bundle result) {
        // Dismissing with state loss allowed avoids an exception when the result arrives after the
        // host has saved its state.
        dismissAllowingStateLoss();
        Fragment targetFragment = getTargetFragment();
        // With no target fragment the dialog still closes and the result is dropped.
        if (targetFragment != null) {
            Intent intent = new Intent();
            intent.putExtras(result);
            int targetRequestCode = getTargetRequestCode();
            // Always reports RESULT_OK, because the only caller, onPostExecute, reaches here only
            // on a zero result.
            targetFragment.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent);
        }
    }

    /**
     * An int cannot keep leading zeros, so a code 0123 arrives as 123 and is padded back to the
     * number of code fields, submitted as "0123".
     */
    private void onDigitSelected(int digit) {
        // Reads codeInputs.length, so this depends on buildDialog having run.
        submitSmsCode(String.format(Locale.ROOT, "%0" + codeInputs.length + "d", digit));
    }

    private void onResendClicked(View view) {
        // Passes 0 as the value stored in the ResendCode request.
        resendCode(0);
    }

    protected View.OnClickListener getResendClickListener() {
        return this.resendClickListener;
    }

    @Override
    public InputValidator getValidator() {
        return titleConfig;
    }

    /**
     * Returns false and shows a toast on a null or empty code; otherwise submits the code and
     * returns true.
     */
    private boolean submitCode(String code) {
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getActivity(), R.string.verification_empty_code, Toast.LENGTH_SHORT).show();
            return false;
        }
        submitSmsCode(code);
        return true;
    }

    private void onConfirmClicked(View v) {
        submitEnteredCode();
    }

    private void onDialogShown(AlertDialog dialog, DialogInterface dialogInterface) {
        DialogButtonsKt.setDialogButtons(dialog);
        // Replacing the positive button's click listener after the dialog is shown stops
        // AlertDialog from dismissing itself. The dialog stays open while the task runs, and only
        // finishWithResult closes it.
        Button confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * Static because it only dismisses the dialog passed in.
     */
    private static void onCancelClicked(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    @Override
    protected View createInputView() {
        // Inflated with the LoginScreen theme. buildDialog reads inputView, so this view must
        // be created before it.
        Context ctxtWrapper = new ContextThemeWrapper(getActivity(), R.style.LoginScreen);
        View view = View.inflate(ctxtWrapper, R.layout.access_lounge_layout, null);
        inputView = view;
        return view;
    }

    @Override
    public AlertDialog.Builder buildDialog(Spanned message, String title, int okString, int stringContent) {
        AlertDialog.Builder builder = super.buildDialog(message, title, okString, stringContent);
        TextView text = underlineText(inputView.findViewById(R.id.resend_text), R.string.verification_dialog_resend);
        text.setOnClickListener(getResendClickListener());
        // Fixed at four fields. This count sets the padding in onDigitSelected and how many digits
        // must be typed before the watcher submits.
        codeInputs = new EditText[4];
        codeInputs[0] = inputView.findViewById(R.id.code_1);
        codeInputs[1] = inputView.findViewById(R.id.code_2);
        codeInputs[2] = inputView.findViewById(R.id.code_3);
        codeInputs[3] = inputView.findViewById(R.id.code_4);

        for (EditText each : codeInputs) {
            each.addTextChangedListener(codeWatcher);
            // Uses the input type from the builder state, which is numeric when the fragment is
            // built through createWithArguments.
            each.setInputType(state.inputType);
            each.setOnKeyListener(keyListener);
        }

        builder.setNegativeButton(R.string.cancel, SmsVerificationFragment::onCancelClicked);
        // The receiver starts only once the dialog is built, after codeInputs exists, so a
        // received code can be padded.
        smsReceiver = new SmsCodeWatcher(requireActivity(), smsListener);
        return builder;
    }

    @Override
    public void inject() {
        // The application context must implement IdentityComponent.ComponentFactory, or this cast
        // throws ClassCastException.
        IdentityComponent.ComponentFactory componentProvider = (IdentityComponent.ComponentFactory) requireActivity().getApplicationContext();
        componentProvider.getComponent(componentProvider).inject(this);
    }

    @Override
    protected ServerMsgSender getFacadeInstance() {
        return facade;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        fragmentManager = getParentFragmentManager();
        // The cast requires the base class to build an AlertDialog.
        AlertDialog dialog = (AlertDialog) super.onCreateDialog(savedInstanceState);
        // Button listeners can be replaced only after the dialog is shown, so onDialogShown runs
        // from the show listener.
        dialog.setOnShowListener(dialogInterface -> onDialogShown(dialog, dialogInterface));
        WindowKt.showKeyboard(dialog.getWindow());
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SMS receiver created in buildDialog.
        this.smsReceiver.release();
    }

    @Override
    public void onPostExecute(int msgType, int result, Bundle dataOut) {
        super.onPostExecute(msgType, result, dataOut);
        // Runs for every message type before the switch. Result 21 with an attached activity shows
        // the server error. A response without a message shows the error with empty text.
        if ((result == 21) && (getActivity() != null)) {
            String message = Objects.toString(getErrorMessage(dataOut), "");
            Objects.requireNonNull(message);
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getString(R.string.verification_error_title), message, android.R.string.ok, 0);
            dialog.setDismissOnPositive(true);
            FragmentKt.showSafely(dialog, requireActivity().getSupportFragmentManager(), "errorInfoDialog");
        }

        // Each branch hides the progress dialog shown in onPreExecute.
        switch (msgType) {
            case 30001:
                progressDelegate.showingDialog(false);
                if (result == 0) {
                    finishWithResult(dataOut);
                }
                break;
            case 30004:
                progressDelegate.showingDialog(false);
                if (result == 0) {
                    finishWithResult(dataOut);
                } else {
                    // On a non-zero result, the new smsId from the response is copied into the
                    // stored ChangePassword request, so the next submission carries it.
                    ChangePasswordResponse response = dataOut.getParcelable("ChangePasswordResponse");
                    ChangePassword data = state.taskArguments.getParcelable("ChangePassword");
                    data.smsId = response.getSmsId();
                    state.taskArguments.putParcelable("ChangePassword", data);
                }
                break;
            case 30011:
                progressDelegate.showingDialog(false);
                String message = getErrorMessage(dataOut);
                // Shows a toast only for a successful response that has a message; other responses
                // just hide the progress dialog.
                if ((result == 0) && (!TextUtils.isEmpty(message))) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    @Override
    public void onPreExecute(int msgType, Bundle dataIn) {
        super.onPreExecute(msgType, dataIn);
        // Message types other than these three leave the progress dialog alone.
        switch (msgType) {
            case 30001:
            case 30004:
            case 30011:
                progressDelegate.showingDialog(true);
                break;
        }
    }

    @Override
    protected List<FragmentDelegate> prepareDelegates(Bundle savedInstanceState) {
        List<FragmentDelegate> delegates = super.prepareDelegates(savedInstanceState);
        // Adding the delegate here puts progressDelegate into the base fragment's delegate list.
        delegates.add(progressDelegate);
        return delegates;
    }

    /**
     * Puts the code into the pending request and starts the task again; can be overridden
     */
    protected void submitSmsCode(String userVerification) {
        // msgType decides which request in the task arguments receives the code.
        int msgType = state.taskArguments.getInt("msgType");
        if (msgType == 30004) {
            ChangePassword c = state.taskArguments.getParcelable("ChangePassword");
            if (c != null) {
                c.smsCode = (userVerification);
            }
            state.taskArguments.putParcelable("ChangePassword", c);
        } else {
            Login login = state.taskArguments.getParcelable("Login");
            if (login != null) {
                // The code is parsed to an int, so a code of "0123" is stored as 123.
                login.validationCode = Integer.parseInt(userVerification);
            }
            state.taskArguments.putParcelable("Login", login);
        }
        // Each submission restarts the task on state.taskArguments itself with silentFail set to false.
        state.taskArguments.putBoolean("silentFail", false);

        startTask(state.taskArguments, SmsVerificationFragment.this);
    }

    /**
     * Sends a resend request for login flows. For message type 30004 the copied arguments are run
     * unchanged, so the change-password request itself is sent again.
     */
    private void resendCode(int msgType) {
        // Works on a copy, so switching msgType here leaves the pending request in state.taskArguments
        // unchanged.
        Bundle input = new Bundle(state.taskArguments);
        int task = state.taskArguments.getInt("msgType");

        if (task != 30004) {
            Login l = input.getParcelable("Login");
            input.putInt("msgType", 30011);
            // The resend request reuses the login and password from the stored Login request and
            // adds the msgType argument, which is 0 when this is called from the resend link.
            input.putParcelable("resendCode", new ResendCode(l.login, l.pwd, msgType));
        }

        runTask(input);
    }

    private void submitEnteredCode() {
        StringBuilder builder = new StringBuilder();
        // Any non-empty concatenation is submitted, so two filled fields send a two-digit code.
        // Only when every field is empty does the toast appear.
        for (EditText each : codeInputs) {
            builder.append(each.getText().toString());
        }
        String result = builder.toString();
        if (!TextUtils.isEmpty(result)) {
            submitSmsCode(builder.toString());
        } else {
            Toast.makeText(getContext(), R.string.verification_enter_code, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a task on the given bundle, with this fragment passed as the callback target.
     */
    private void runTask(Bundle input) {
        startTask(input, this);
    }
}
