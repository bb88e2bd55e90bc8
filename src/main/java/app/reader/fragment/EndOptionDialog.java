/*
 * Non-cancelable dialog that offers two rows: start from the beginning, or continue on a given
 * page. Tapping a row tells the page listener which row was picked (position 0 is the first
 * choice, any other position the second). It then calls the navigator's onStop and dismisses the
 * dialog. Both listeners are optional.
 */
package app.reader.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import cz.pridador.base.util.fragment.BaseTaskFragment;
import resources.ids.StringIds;

import java.util.LinkedList;
import java.util.List;

public class EndOptionDialog extends BaseTaskFragment {

	public PageActionListener pageListener;
	private OptionListener navigator;

	/**
	 * The page only feeds the label of the second row; the dialog itself never moves to it.
	 */
	public static EndOptionDialog newInstance( int nextPageToRead ) {
		EndOptionDialog fragment = new EndOptionDialog();
		Bundle b = new Bundle();
		b.putInt( "page", nextPageToRead );
		fragment.setArguments( b );
		return fragment;
	}

	public void setPageListener( PageActionListener listener ) {
		this.pageListener = listener;
	}

	public void setNavigator( OptionListener navigator ) {
		this.navigator = navigator;
	}

	@Override
	public Dialog onCreateDialog( Bundle savedInstanceState ) {
		int page = getArguments().getInt( "page" );
		AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
		final ListView listView = new ListView( getActivity() );
		final List<String> items = new LinkedList<>();
		items.add( getString( StringIds.start_from_beginning ) );
		// The label is the localized text, a space, then the page, so page 12 gives the text
		// followed by " 12".
		items.add( getString( StringIds.continue_on_page ) +" "+ String.valueOf( page ) );
		listView.setAdapter( new ArrayAdapter<>( getActivity(), android.R.layout.simple_list_item_1, items ) ); 
		builder.setView( listView );
		listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
				// With no listeners set, a tap just closes the dialog.
				if ( pageListener != null ) {
					if ( position == 0 ) {
						pageListener.onFirstChoice();
					} else {
						pageListener.onSecondChoice();
					}
				}
				if ( navigator != null ) {
					navigator.onStop();
				}
				dismiss();
			}
		} );
		// Back presses and outside taps cannot close it, so the dialog only ends through a row
		// tap.
		setCancelable( false );
		return builder.create();
	}

	/**
	 * Told when an option is picked, which ends the search the dialog was shown after.
	 */
	public interface OptionListener {
		void onStop();
	}

	/**
	 * onFirstChoice stands for the start-from-beginning row and onSecondChoice for the
	 * continue-on-page row.
	 */
	public interface PageActionListener {
		void onFirstChoice();

		void onSecondChoice();
	}
}
