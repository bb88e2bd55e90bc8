/*
 * Shows AppUpdateFragment in a full-screen activity with the app bar hidden. The companion builds
 * the launch intent, putting AppUpdateParams under "params" and an optional ResultReceiver under
 * "receiver". onCreate reads both extras back and hands them to the fragment.
 */
package cz.pridador.base.setup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import androidx.core.content.ContextCompat
import cz.pridador.base.api.setup.api.model.data.AppUpdateParams
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.HideAppBarDelegate
import cz.pridador.base.net.activity.BaseNetActivity
import cz.pridador.base.setup.fragment.AppUpdateFragment
import app.debug.IdRes
import app.debug.LayoutIds
import app.debug.ResourceIdsColor

class AppUpdateActivity : BaseNetActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.appUpdate)
        // On recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation avoids a duplicate.
        if (savedInstanceState == null) {
            // requireNotNull throws IllegalArgumentException when the "params" extra is missing,
            // while a missing receiver simply arrives as null.
            supportFragmentManager.beginTransaction().add(
                IdRes.fragmentContainer,
                AppUpdateFragment.newInstance(
                    requireNotNull(intent.extras?.getParcelable<AppUpdateParams>("params")),
                    intent.extras?.getParcelable("receiver")
                )
            ).commit()
        }
        // Sets the status bar to the surface colour so it blends with the app bar-less layout.
        window.statusBarColor = ContextCompat.getColor(this, ResourceIdsColor.colorSurface)
    }

    /**
     * Keeps every base delegate and appends HideAppBarDelegate.
     */
    override fun prepareDelegates(): List<ActivityDelegate> =
        super.prepareDelegates() + HideAppBarDelegate(this)

    companion object {

        fun getStartActivityIntent(
            context: Context,
            params: AppUpdateParams,
            receiver: ResultReceiver? = null
        ): Intent {
            // Starting from the base helper's intent keeps whatever that helper sets up, with the
            // two extras added on top.
            val intent = BaseNetActivity.getActivityIntent(context, AppUpdateActivity::class.java)
            intent.putExtra("params", params)
            // With the default null receiver, the extra is stored as null and read back as null.
            intent.putExtra("receiver", receiver)
            return intent
        }
    }
}
