/*
 * Hosts the admin login screen: it sets the layout and title, adds a toolbar delegate to the base
 * delegates, and places an AdminLoginFragment in the BUTTON_FOUR container. Callers start it with
 * the intent from getStartActivityIntent.
 */
package cz.pridador.base.identity.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.activity.ToolbarDelegate
import cz.pridador.base.identity.login.fragment.AdminLoginFragment
import app.ids.main.ButtonIds
import app.ids.main.LayoutIds
import app.ids.main.ResourceIds

class AdminLoginActivity : DelegateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.LAYOUT_ONE)
        setTitle(ResourceIds.ADMIN_LOGIN_TITLE)

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit { add(ButtonIds.BUTTON_FOUR, AdminLoginFragment.newInstance()) }
        }
    }

    override fun prepareDelegates(): List<ActivityDelegate> = super.prepareDelegates()
        .plus(ToolbarDelegate(this))

    companion object {

        fun getStartActivityIntent(context: Context): Intent =
            Intent(context, AdminLoginActivity::class.java)
    }
}
