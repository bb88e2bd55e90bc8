/*
 * A no-op base for the callbacks that DelegateActivity forwards, so each subclass overrides only
 * the ones it needs. Permission results arrive as lists rather than arrays. Every method does
 * nothing by default.
 */
package cz.pridador.base.delegate.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

abstract class FragmentDelegate {

    open fun startActivity(intent: Intent) = Unit

    open fun startActivityForResult(intent: Intent, requestCode: Int) = Unit

    open fun onViewCreated(view: View, savedInstanceState: Bundle?) = Unit

    open fun onActivityCreated(savedInstanceState: Bundle?) = Unit

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    open fun onCreate(savedInstanceState: Bundle?) = Unit

    open fun onSaveInstanceState(outState: Bundle) = Unit

    open fun onStart() = Unit

    open fun onResume() = Unit

    open fun onPause() = Unit

    open fun onStop() = Unit

    open fun onDestroy() = Unit

    open fun onDestroyView() = Unit

    open fun onDestroyOptionsMenu() = Unit

    open fun onHiddenChanged(hidden: Boolean) = Unit

    open fun onRequestPermissionsResult(requestCode: Int, permissions: List<String>, grantResults: List<Int>) = Unit

    open fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = Unit

    /**
     * The default false leaves the menu item to later delegates and to the fragment; return true
     * only to consume it.
     */
    open fun onOptionsItemSelected(item: MenuItem) = false
}
