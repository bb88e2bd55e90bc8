/*
 * Shows an AlertDialog with one text field, optionally prefilled, plus a negative and a positive
 * button. newInstance stores the texts in the arguments. Listeners must be set before the dialog
 * is built, because onCreateDialog hands the listener references to the builder at that moment.
 * onCreateView then uses the field created there to raise the soft keyboard when there is no
 * prefilled text. onDismiss forwards to an optional callback.
 */
package app.reader.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import cz.pridador.base.util.fragment.BaseTaskFragment;
import resources.ids.LayoutIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;
import util.StringUtils;
import reader.KeyboardHelper;

public class InputDialogFragment extends BaseTaskFragment {

	private OnDismissListener dismissListener;
	private DialogInterface.OnClickListener negativeListener;
	private DialogInterface.OnClickListener positiveListener;

	private AlertDialog dialog;

	private EditText inputField;

	public static InputDialogFragment newInstance(String title, String message, String oldText, String positiveBtnText) {
		InputDialogFragment dialogFragment = new InputDialogFragment();

		Bundle args = new Bundle();
		args.putString("title", title);

		// A null message or oldText becomes an empty string, so later reads never see null; the
		// title and button text are stored unchanged.
		if (message == null) {
			message = "";
		}
		args.putString("message", message);
		args.putString("positiveButtonText", positiveBtnText);
		args.putString("oldText", oldText == null ? "" : oldText);

		dialogFragment.setArguments(args);

		return dialogFragment;
	}

	@Override
	public AlertDialog getDialog() {
		return dialog;
	}

	/**
	 * Takes effect only if set before onCreateDialog, which reads this field once when it builds
	 * the buttons. The same timing holds for the positive listener.
	 */
	public void setNegativeListener(DialogInterface.OnClickListener listener) {
		this.negativeListener = listener;
	}

	public void setDismissListener(OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	public void setPositiveListener(DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
	}

	/** The EPUB reader's name for setPositiveListener. */
	public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
		setPositiveListener(listener);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		final String title = args.getString("title");
		String message = args.getString("message");
		String oldText = args.getString("oldText");
		String positiveButton = args.getString("positiveButtonText");

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title);

		// An empty message is left out, so the dialog shows no blank message area.
		if (!StringUtils.isEmpty(message)) {
			builder.setMessage(message);
		}

		View inputLayout = getActivity().getLayoutInflater().inflate(LayoutIds.INPUT_DIALOG, null);
		inputField = (EditText) inputLayout.findViewById(ViewIds.INPUT_FIELD);
		// Prefills the field; the empty string stored in place of a null oldText gives an empty
		// field.
		inputField.setText(oldText);
		builder.setView(inputLayout);

		builder.setNegativeButton(getString(StringIds.NEGATIVE_BUTTON), negativeListener);
		builder.setPositiveButton(positiveButton, positiveListener);

		dialog = builder.create();
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		if (TextUtils.isEmpty(getArguments().getString("oldText"))) { // ak neexistuje oldText tak necham zobrazit klavesnicu
			// Relies on inputField and the dialog created in onCreateDialog existing by now.
			// Portrait asks the dialog window to show the keyboard, while landscape toggles it
			// directly through InputMethodManager.
			if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				inputField.requestFocus();
				getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			} else {
				inputField.requestFocus();

				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The base dismissal runs first. The optional callback follows and is skipped when none
		// was set.
		super.onDismiss(dialog);

		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
		// The keyboard helper is called after the show request, with whatever activity the
		// fragment reports at that point.
		KeyboardHelper.updateKeyboard(getActivity());
	}

	/**
	 * Callback with no arguments, fired from onDismiss after the base dismissal.
	 */
	public interface OnDismissListener {

		void onDismiss();
	}
}
