/*
 * Adds a country-specific logo to the base toolbar setup. After the base onViewCreated has set up
 * the toolbar, it finds the logo by logoId, sets its image from the current authorization data and
 * applies defaultVisibility. The user repository is injected in this class's init, which runs
 * after the base class's init has done its own injection.
 */
package cz.pridador.base.delegate.toolbar

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.di.ComponentInjector
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.utils.ktx.getAppContext
import javax.inject.Inject
import user.UserRepository
import app.resource.attrs.DimenIds
import app.resource.attrs.ViewIds

/**
 * No title is passed to the base, so this delegate leaves the toolbar's title unchanged.
 */
open class FragmentLogoDelegate @JvmOverloads constructor(
    fragment: Fragment,
    val logoId: Int,
    private val defaultVisibility: Int = View.VISIBLE,
    doNotAddSharedMenuItems: Boolean = false,
    forceNavigationIcon: Boolean = false
) : BaseToolbarDelegate(fragment, doNotAddSharedMenuItems = doNotAddSharedMenuItems, forceNavigationIcon = forceNavigationIcon) {

    init {
        (fragment.getAppContext() as ComponentInjector.ComponentFactory).run {
            getComponent(this).inject(this@FragmentLogoDelegate)
        }
    }

    @Inject
    internal lateinit var userCommonRepository: UserRepository<*, *>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(ViewIds.viewEmpty)?.run {
            // A toolbar without the logo view ends onViewCreated here, keeping only what the base
            // set up.
            val logo = findViewById<ImageView?>(logoId) ?: return
            // The cast throws if the data in either authorization state is not AuthShared.
            val authShared = when (val authorization = userCommonRepository.user().value) {
                is Authorization.Authorized -> authorization.data
                is Authorization.Unauthorized -> authorization.data
            } as AuthShared
            logo.setImageResource(authShared.country.menuLogo)
            logo.setColorFilter(ContextCompat.getColor(view.context, DimenIds.dimenMargin))
            // Visibility is applied only here, once for each view that is created.
            logo.visibility = defaultVisibility
        }
    }
}
