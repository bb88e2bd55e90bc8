/*
 * Copies the supplied permission requester factory straight into the BranchSelectionFragment
 * field, replacing whatever value the fragment held.
 */
package cz.pridador.catalog.product.list.fragment;

import app.lifecycle.PermissionRequester;

public final class BranchSelectionFragmentMembersInjector {

    public static void injectPermissionDelegateFactory(BranchSelectionFragment fragment, PermissionRequester.PermissionRequesterFactory permissionDelegateFactory) {
        fragment.permissionDelegateFactory = permissionDelegateFactory;
    }
}
