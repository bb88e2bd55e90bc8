/*
 * Fragment that shows one message: newInstance puts the text into the arguments bundle, and
 * onCreateView inflates the message layout and copies that text into its TextView.
 */
package app.reader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import resources.ids.LayoutIds;
import resources.ids.ViewIds;

/**
 * Can be used for a fragment with no more than a TextView with a message.
 */
public class EmptyStateFragment extends Fragment {

	/**
	 * The values go into the arguments bundle so they come back when the system recreates the
	 * fragment; onCreateView reads back only the message.
	 */
	public static EmptyStateFragment newInstance( String message, boolean isMagazine ) {
		EmptyStateFragment f = new EmptyStateFragment();
		Bundle bundle = new Bundle();
		bundle.putString( "message", message );
		bundle.putBoolean( "isMagazine", isMagazine );
		f.setArguments( bundle );
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView( inflater, container, savedInstanceState );
		// Needs creation through newInstance; a fragment built without arguments gets null here,
		// and the next line throws.
		Bundle bundle = getArguments();
		String message = bundle.getString( "message" );
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View daily = inflater.inflate( LayoutIds.fragment_message, container, false );
		TextView textView = (TextView) daily.findViewById( ViewIds.message_text );
		textView.setText( message );
		return daily;
	}

}
