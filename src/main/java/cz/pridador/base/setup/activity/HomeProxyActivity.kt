/*
 * Hosts HomeProxyFragment, built from the launch intent, and forwards activity results and
 * permission results to whatever fragment sits in the container. Every activity started from here
 * gets the custom transition applied. Back finishes the activity and menu items are swallowed. The
 * base delegates are used except for CoreSignalRDelegate.
 */
package cz.pridador.base.setup.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.CoreSignalRDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.toolbar.ToolbarDelegate
import cz.pridador.base.ktx.overridePendingTransitionExceptMultiWindowMode
import cz.pridador.base.setup.fragment.HomeProxyFragment
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyParams
import java.util.ArrayList
import app.debug.IdRes
import app.debug.LayoutIds
import app.debug.ResourceIdsAttrs

class HomeProxyActivity : DelegateActivity() {

    /**
     * Empty list, so no toolbar delegates take part for this activity.
     */
    override val toolbarDelegates = arrayListOf<ToolbarDelegate>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.homeProxy)

        supportFragmentManager.run {
            // Checking the container rather than the bundle also prevents a second fragment when
            // one was restored.
            if (findFragmentById(IdRes.fragmentContainer) == null) {
                beginTransaction().add(
                    IdRes.fragmentContainer,
                    HomeProxyFragment.newInstance(HomeProxyParams(intent))
                ).commit()
            }
        }
    }

    override fun onBackPressed() {
        // Calling finish directly skips the default back handling, so any fragment back stack is
        // not popped first.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks every menu item as handled, including home/up, so nothing further
        // reacts to it.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment is called explicitly after super; with an empty container the result goes
        // nowhere.
        supportFragmentManager.findFragmentById(IdRes.fragmentContainer)?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.findFragmentById(IdRes.fragmentContainer)?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // Applied right after each launch so the transition applies to the activity just started.
        overridePendingTransitionExceptMultiWindowMode(
            ResourceIdsAttrs.attrPrimary,
            ResourceIdsAttrs.attrAccent
        )
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        // Same transition as startActivity, for launches that expect a result.
        overridePendingTransitionExceptMultiWindowMode(
            ResourceIdsAttrs.attrPrimary,
            ResourceIdsAttrs.attrAccent
        )
    }

    /**
     * Copies the base delegates in their original order, leaving out every CoreSignalRDelegate
     * instance.
     */
    override fun prepareDelegates(): List<ActivityDelegate> {
        val delegates = arrayListOf<ActivityDelegate>()
        super.prepareDelegates().forEach { delegate ->
            if (delegate !is CoreSignalRDelegate) {
                delegates.add(delegate)
            }
        }
        return delegates
    }
}
