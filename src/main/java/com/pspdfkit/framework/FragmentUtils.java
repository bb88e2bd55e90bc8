/*
 * Adds and removes fragments on a given FragmentManager, and each method returns whether a
 * transaction was issued.
 */
package com.pspdfkit.framework;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public final class FragmentUtils {

    public static boolean addFragment(FragmentManager fragmentManager, Fragment fragment, String tag, boolean commitNow) {
        // An already added fragment returns false without a transaction.
        if (fragment.isAdded()) {
            return false;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction().add(fragment, tag);
        if (commitNow) {
            transaction.commitNow();
            return true;
        }
        transaction.commit();
        return true;
    }

    public static boolean removeFragmentByTag(FragmentManager fragmentManager, String tag) {
        // A tag with no fragment gives null, so the result is false.
        return removeFragment(fragmentManager, fragmentManager.findFragmentByTag(tag));
    }

    public static boolean removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragment != null) {
            // commitNow runs synchronously, so the fragment is removed before true is returned.
            fragmentManager.beginTransaction().remove(fragment).commitNow();
            return true;
        }
        return false;
    }
}
