/*
 * Keeps saved state for a listener that may be set after the fragment is recreated. A restored
 * bundle stays pending until a listener returns true from onRestoreState, and a pending bundle is
 * copied into the next save so it is not lost.
 */
package com.pspdfkit.framework;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class StateFragment extends Fragment {
    public boolean created;
    public Object retainedData;
    private StateCallback stateListener;
    private Bundle pendingState;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retention is turned on only when retainedData was set before onCreate and the fragment
        // is not nested, because Android refuses to retain nested fragments.
        if (retainedData != null && getParentFragment() == null) {
            setRetainInstance(true);
        }
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        created = true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (pendingState != null) {
            outState.putAll(pendingState);
        }

        if (stateListener != null) {
            stateListener.onSaveState(outState);
        }
    }

    private void restoreState(Bundle savedState) {
        pendingState = savedState;
        if (stateListener != null && stateListener.onRestoreState(savedState)) {
            pendingState = null;
        }
    }

    public final void setStateListener(StateCallback stateCallback) {
        stateListener = stateCallback;
        if (pendingState != null) {
            restoreState(pendingState);
        }
    }

}
