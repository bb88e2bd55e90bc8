/*
 * Declares the Activity callbacks a delegate can hook into. Each one defaults to a no-op or a
 * fixed Boolean, so a subclass overrides only what it needs.
 */
package cz.pridador.base.delegate.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent

/**
 * Subclasses such as ToolbarDelegate and PermissionDelegate override selected hooks, and a
 * DelegateFactory builds one for each DelegateActivity.
 */
abstract class ActivityDelegate {

    open fun finish() = Unit
    open fun startActivity(intent: Intent) = Unit
    open fun startActivityForResult(intent: Intent, requestCode: Int) = Unit
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
    open fun onWindowFocusChanged(hasFocus: Boolean) = Unit

    open fun onCreate(savedInstanceState: Bundle?) = Unit
    open fun onDestroy() = Unit
    open fun onPause() = Unit
    open fun onRestart() = Unit
    open fun onRestoreInstanceState(savedInstanceState: Bundle?) = Unit

    open fun onResume() = Unit

    open fun onStart() = Unit
    /**
     * Unlike the platform callback, this one also receives whether the activity is finishing.
     */
    open fun onStop(isFinishing: Boolean) = Unit
    open fun onPostCreate(savedInstanceState: Bundle?) = Unit

    open fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration?) = Unit

    open fun onSaveInstanceState(outState: Bundle) = Unit
    /**
     * Takes Lists rather than arrays, and PermissionDelegate passes them on unchanged to
     * PermissionRequester.
     */
    open fun onRequestPermissionsResult(requestCode: Int, permissions: List<String>, grantResults: List<Int>) = Unit

    // Returns false once the delegate has handled the back press itself
    open fun onBackPressed() = true


    /**
     * By default the menu is shown (true) and item selections are left unconsumed (false).
     */
    open fun onCreateOptionsMenu(menu: Menu) = true
    open fun onPrepareOptionsMenu(menu: Menu) = true
    open fun onOptionsItemSelected(item: MenuItem) = false
    open fun onOptionsMenuCreated(menu: Menu) = Unit

    /**
     * Input hooks default to false, and so does onSupportNavigateUp, which ToolbarDelegate
     * overrides.
     */
    open fun dispatchKeyEvent(event: KeyEvent) = false
    open fun dispatchTouchEvent(event: MotionEvent) = false

    open fun onSupportNavigateUp() = false

}
