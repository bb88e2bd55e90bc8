/*
 * Dialog listing search results passed in its arguments. A missing or empty list shows a
 * no-results message and stays cancelable, and a cancel reaches the navigator's onCancel. A
 * non-empty list makes the dialog non-cancelable, so the only exit is tapping a row. A tap
 * dismisses the dialog and hands the item and its list position to the navigator if set, otherwise
 * to the result listener. The instance is retained across configuration changes, and onDismiss
 * forwards to a caller-set dismiss listener.
 */
package app.reader.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cz.pridador.base.util.fragment.BaseTaskFragment;
import reader.search.SearchItem2;
import resources.ids.LayoutIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;

import java.io.Serializable;
import java.util.List;

public class SearchResultsDialog extends BaseTaskFragment {
	private ResultListener resultListener;
	private ReaderSettings.FindCallback navigator;
	private DialogInterface.OnDismissListener dismissListener;

	public static SearchResultsDialog newInstance( List<SearchItem2> data ) {
		SearchResultsDialog fragment = new SearchResultsDialog();
		Bundle b = new Bundle();
		// Stored as Serializable, so the list passed in must be Serializable or this cast throws
		// ClassCastException.
		b.putSerializable( "results", (Serializable) data );
		fragment.setArguments( b );
		return fragment;
	}

	public void setDismissListener( DialogInterface.OnDismissListener listener ) {
		this.dismissListener = listener;
		// The listener is also attached straight to a dialog that already exists; before that,
		// only the onDismiss override forwards it.
		if ( getDialog() != null ) {
			getDialog().setOnDismissListener( listener );
		}
	}

	public void setResultListener( ResultListener resultListener ) {
		this.resultListener = resultListener;
	}

	/**
	 * The navigator hears of the picked result in place of the result listener, and of a cancel.
	 */
	public void setNavigator( ReaderSettings.FindCallback navigator ) {
		this.navigator = navigator;
	}

	@Override
	public void onCancel( DialogInterface dialog ) {
		super.onCancel( dialog );
		if ( navigator != null ) {
			navigator.onCancel();
		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// Retaining the instance keeps the caller-set listeners across a configuration change.
		this.setRetainInstance( true );
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		// Unchecked cast back to the list stored by newInstance.
		final List<SearchItem2> results = (List<SearchItem2>) getArguments().getSerializable( "results" );
		View view = inflater.inflate( LayoutIds.search_results_dialog, container );
		ListView listView = (ListView) view.findViewById( ViewIds.results_list );
		getDialog().setTitle( getString( StringIds.search_results ) );
		// Null or empty: the list is hidden, the no-results text shows, and the dialog stays
		// cancelable so the user can back out.
		if ( results == null || results.size() == 0 ) {
			listView.setVisibility( View.GONE );
			view.findViewById( ViewIds.no_results_text ).setVisibility( View.VISIBLE );
		} else {
			// With results, back and outside taps are blocked, so a row must be picked.
			setCancelable( false );
			listView.setAdapter( new ResultsAdapter( getActivity(), LayoutIds.search_result_item, results ) );
			listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick( AdapterView<?> parent, View itemView, int position, long id ) {
					// Dismisses first, then notifies. The list position goes in the second
					// argument, which ResultListener names page.
					dismiss();
					SearchItem2 item = results.get( position );
					if ( navigator != null ) {
						navigator.onSelect( item, position );
					} else {
						// Without a navigator, a result listener must be set, since it is called
						// without a null check.
						resultListener.onResultSelected( item, position );
					}
				}
			} );
		}
		return view;
	}
	
	@Override
	public void onDestroyView() {
		// With a retained instance, the dismiss message is cleared so that destroying the view on
		// a configuration change does not dismiss the dialog.
		if (getDialog() != null && getRetainInstance() )
            getDialog().setDismissMessage(null);
		super.onDestroyView();
	}

	@Override
	public void onDismiss( DialogInterface dialog ) {
		if ( dismissListener != null ) {
			// The caller's listener runs before the fragment's own dismiss handling.
			dismissListener.onDismiss( dialog );
		}
		super.onDismiss( dialog );
	}
	public interface ResultListener {
		void onResultSelected( SearchItem2 item, int page );
	}

	/**
	 * Inner adapter that renders each result's text as HTML in the title view and always hides the
	 * subtitle. It reuses a row view when the list passes one in.
	 */
	public class ResultsAdapter extends ArrayAdapter<SearchItem2> {

		private List<SearchItem2> results;
		private Context context;
		private int layoutRes;

		public ResultsAdapter( Context context, int layoutResourceId, List<SearchItem2> objects ) {
			super( context, layoutResourceId, objects );
			this.results = objects;
			this.context = context;
			this.layoutRes = layoutResourceId;
		}

		@Override
		public int getCount() {
			// Counts the list held here, which is the same list given to the superclass.
			return results.size();
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent ) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			if ( convertView == null ) {
				convertView = inflater.inflate( layoutRes, parent, false );
			}
			TextView valueText = (TextView) convertView.findViewById( ViewIds.item_title );
			TextView secondaryValueText = (TextView) convertView.findViewById( ViewIds.item_subtitle );
			// Html.fromHtml turns markup in the result text into styled text.
			valueText.setText( Html.fromHtml( results.get( position ).getText() ) );
			secondaryValueText.setVisibility( View.GONE );
			return convertView;
		}
	}
}
