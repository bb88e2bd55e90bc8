/*
 * Builds the user-web account menu on top of the shared account menu fragment, typed with
 * AccountUserInfo. The view model comes from ViewModelDelegate. The header and footer composables
 * each map one slice out of the view model's state flow, collect it and render it. Header clicks
 * go back to the view model as AccountViewEvent intents. The parcelable Factory creates instances
 * and passes the showUserInfo flag.
 */
package cz.pridador.base.user.web.account.menu.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import cz.pridador.base.account.menu.compose.AccountMenuFooter
import cz.pridador.base.account.menu.fragment.AccountMenuFragment as BaseAccountMenuFragment
import cz.pridador.base.account.menu.viewmodel.AccountViewEvent
import cz.pridador.base.mvi.fragment.MviFragment.ViewModelDelegate
import cz.pridador.base.user.web.account.menu.compose.AccountMenuHeader
import cz.pridador.base.user.web.account.menu.model.AccountUserInfo
import app.account.AccountMenuViewModel as UserWebAccountViewModel
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import kotlinx.parcelize.Parcelize

class AccountMenuFragment : BaseAccountMenuFragment<AccountUserInfo>() {

    companion object {
        /**
         * Private, so callers create instances through Factory. The flag goes into the arguments
         * bundle under the "showUserInfo" key, which Android restores when it recreates the
         * fragment.
         */
        private fun newInstance(showUserInfo: Boolean): AccountMenuFragment = AccountMenuFragment().apply {
            arguments = bundleOf(
                "showUserInfo" to showUserInfo,
            )
        }
    }

    // overrides

    override val viewModel: UserWebAccountViewModel by ViewModelDelegate(
        UserWebAccountViewModel::class,
        null,
    )

    /**
     * Clicking a navigation reference sends OnNavClicked with that reference, and reload sends
     * AccountViewEvent.Empty.
     */
    override val header: @Composable () -> Unit = {
        val headerState by DerivedMappedStateFlow({ state -> state.headerState }, viewModel.state).collectAsState()

        AccountMenuHeader(
            headerState = headerState,
            onNavigationReferenceClick = { reference ->
                viewModel.acceptIntent(AccountViewEvent.OnNavClicked(reference))
            },
            onReloadClick = {
                viewModel.acceptIntent(AccountViewEvent.Empty)
            },
        )
    }

    /**
     * The mapped footerState is passed to the footer's headerState parameter.
     */
    override val footer: @Composable () -> Unit = {
        val footerState by DerivedMappedStateFlow({ state -> state.footerState }, viewModel.state).collectAsState()
        AccountMenuFooter(headerState = footerState)
    }

    /**
     * Being Parcelable lets the factory itself be stored in a bundle. showUserInfo defaults to
     * true.
     */
    @Parcelize
    data class Factory(private val showUserInfo: Boolean = true) : FragmentContentFactory<AccountMenuFragment>() {
        override fun newInstance(): AccountMenuFragment = AccountMenuFragment.newInstance(showUserInfo)
    }
}
