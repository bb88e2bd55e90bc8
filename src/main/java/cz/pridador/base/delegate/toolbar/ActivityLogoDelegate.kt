/*
 * Shows a country-specific logo in the activity's toolbar and lets callers switch it on or off.
 * The user repository is field-injected during construction, so the application context must
 * implement ComponentInjector.ComponentFactory. Every visibility change, including the one in
 * onStart, looks up the toolbar and logo again, reads the current authorization and sets the logo
 * image from its country before applying the visibility.
 */
package cz.pridador.base.delegate.toolbar

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.di.ComponentInjector
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.utils.ktx.getAppContext
import javax.inject.Inject
import user.UserRepository
import app.resource.attrs.DimenIds
import app.resource.attrs.ViewIds

class ActivityLogoDelegate @JvmOverloads constructor(
    val activity: FragmentActivity,
    val logoId: Int,
    private var defaultVisibility: Int = View.VISIBLE
) : ToolbarDelegate() {

    init {
        (activity.getAppContext() as ComponentInjector.ComponentFactory).run {
            getComponent(this).inject(this@ActivityLogoDelegate)
        }
    }

    @Inject
    internal lateinit var userCommonRepository: UserRepository<*, *>

    private val toolbar: Toolbar?
        get() = activity.findViewById(ViewIds.viewEmpty)

    /**
     * Returns null when the toolbar is null or holds no view with logoId, so callers then do
     * nothing.
     */
    private fun getLogo(toolbar: Toolbar?): ImageView? {
        return toolbar?.findViewById(logoId)
    }

    private fun setLogoVisibility(visible: Int) {
        getLogo(toolbar)?.run {
            // Both authorization states carry data; the cast throws a ClassCastException if that
            // data is not AuthShared.
            val authShared = when (val authorization = userCommonRepository.user().value) {
                is Authorization.Authorized -> authorization.data
                is Authorization.Unauthorized -> authorization.data
            } as AuthShared
            setImageResource(authShared.country.menuLogo)
            setColorFilter(ContextCompat.getColor(context, DimenIds.dimenMargin))
            visibility = visible
        }
    }

    /**
     * true maps to VISIBLE and false to GONE, so a hidden logo also gives up its layout space.
     */
    fun setLogoVisible(visible: Boolean) {
        setLogoVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so it replaces whatever visibility an earlier setLogoVisible call
        // set.
        setLogoVisibility(defaultVisibility)
    }

}
