/*
 * Dialog with one text field for adding a note (action 1) or editing one (action 2).
 * onCreateDialog builds the AlertDialog and keeps it for the typed getDialog. onCreateView runs
 * after it and focuses the field, raising the keyboard when adding. The positive button's handler
 * is swapped in once the dialog shows, so the caller's listener decides whether the dialog closes.
 * show raises the keyboard and onDismiss hides it.
 */
package app.reader.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import cz.pridador.base.util.fragment.BaseTaskFragment;
import reader.KeyboardHelper;
import resources.ids.LayoutIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;

public class NoteDialog extends BaseTaskFragment {
	/**
	 * The OnShowListener reads this at show time, so it may be set at any point before the dialog
	 * appears.
	 */
	private View.OnClickListener positiveClickListener;
	private AlertDialog dialog;
	private EditText editText;
	/**
	 * Kept in a field because onCreateView branches on it as well.
	 */
	private int action;

	public NoteDialog() {
	}

	public static NoteDialog newInstance( int action ) {
		NoteDialog dialog = new NoteDialog();
		Bundle b = new Bundle();
		b.putInt( "action", action );
		dialog.setArguments( b );
		return dialog;
	}

	/**
	 * The old text is placed in the field only when action is 2.
	 */
	public static NoteDialog newInstance( int action, String text ) {
		NoteDialog dialog = new NoteDialog();
		Bundle b = new Bundle();
		b.putInt( "action", action );
		b.putString( "oldText", text );
		dialog.setArguments( b );
		return dialog;
	}

	@Override
	public AlertDialog getDialog() {
		return dialog;
	}

	/**
	 * Define the positive button action on the dialog view
	 * @param clickListener click listener to be used
	 */
	public void setPositiveClickListener( View.OnClickListener clickListener ) {
		this.positiveClickListener = clickListener;
	}

	@Override
	public Dialog onCreateDialog( Bundle savedInstanceState ) {
		action = getArguments().getInt( "action" );
		// Action 1 gets the add title, a help message and add/cancel buttons; any other action
		// gets the edit title, no message, and save/close.
		final String title = getString( action == 1 ? StringIds.add_note : StringIds.edit_note );
		final String message = action == 1 ? getString( StringIds.note_message ) : null;
		final String yes = getString( action == 1 ? StringIds.add : StringIds.save );
		final String no = getString( action == 1 ? StringIds.cancel : StringIds.close );
		final View textEntryView = getActivity().getLayoutInflater().inflate( LayoutIds.note_dialog, null );
		editText = (EditText) textEntryView.findViewById( ViewIds.note_edit_text );
		if ( action == 2 ) {
			editText.setText( getArguments().getString( "oldText" ) );
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
		builder.setTitle( title );
		builder.setMessage( message );
		builder.setView( textEntryView );
		// Both handlers are null here; the negative button just dismisses, and the positive
		// handler is replaced in onShow.
		builder.setPositiveButton( yes, null );
		builder.setNegativeButton( no, null );
		final AlertDialog alertDialog = builder.create();
		alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {

			@Override
			public void onShow( DialogInterface dialogInterface ) {
				// Giving the button its own click listener replaces AlertDialog's automatic
				// dismiss, so the dialog stays open until the caller closes it.
				alertDialog.getButton( AlertDialog.BUTTON_POSITIVE ).setOnClickListener( positiveClickListener );

			}
		} );
		// Stored so that getDialog and onCreateView can reach the dialog and its window.
		dialog = alertDialog;
		return alertDialog;
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		// Only when adding: in portrait the window is asked to show the soft keyboard, while in
		// landscape InputMethodManager forces it.
		if ( action == 1 ) {
			if ( getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
				editText.requestFocus();
				getDialog().getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE );
			} else {
				editText.requestFocus();
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );
				imm.toggleSoftInput( InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY );
			}
		}
		return super.onCreateView( inflater, container, savedInstanceState );
	}

	@Override
	public void onDismiss( DialogInterface dialog ) {
		super.onDismiss( dialog );
		KeyboardHelper.hideKeyboard( getActivity() );
	}
	
	@Override
	public void show( FragmentManager manager, String tag ) {
		super.show( manager, tag );
		// The keyboard is requested right after the show transaction is queued; onDismiss hides it
		// again.
		KeyboardHelper.showKeyboard( getActivity() );
	}
}
