package com.pspdfkit.framework;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.q_2;

/**
 * Both add paths return true once a transaction is built; false only means the fragment was
 * already added.
 */
public final class FragmentUtils {

    public static boolean addFragment(q_2 fragmentManager, Fragment fragment, String tag, boolean commitNow) {
        // Skipping an already added fragment keeps repeated calls from adding it twice.
        if (fragment.isAdded()) {
            return false;
        }
        b0_2 transaction = fragmentManager.l().e(fragment, tag);
        if (commitNow) {
            transaction.l();
            return true;
        }
        transaction.j();
        return true;
    }

    public static boolean removeFragmentByTag(q_2 fragmentManager, String tag) {
        // If the tag lookup gives null, nothing is removed and false is returned.
        return removeFragment(fragmentManager, fragmentManager.g0(tag));
    }

    public static boolean removeFragment(q_2 fragmentManager, Fragment fragment) {
        if (fragment != null) {
            fragmentManager.l().r(fragment).l();
            return true;
        }
        return false;
    }
}
