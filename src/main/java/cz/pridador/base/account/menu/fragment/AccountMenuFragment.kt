/*
 * Defines an abstract Compose-based MVI fragment for an account menu. Subclasses supply the header
 * and footer composables, and the fragment renders them through Account together with its view
 * model. The required showUserInfo argument sets both the initial event and whether the header is
 * shown.
 */
package cz.pridador.base.account.menu.fragment

import androidx.compose.runtime.Composable
import cz.pridador.base.account.menu.compose.Account
import cz.pridador.base.account.menu.viewmodel.AccountViewEvent
import cz.pridador.base.account.menu.viewmodel.AccountViewState
import cz.pridador.base.account.menu.viewmodel.BaseAccountViewModel
import cz.pridador.base.mvi.fragment.MviComposeFragment
import cz.pridador.base.mvi.fragment.MviFragment.ViewModelDelegate
import cz.pridador.base.utils.ktx.requireBoolean
import kotlin.reflect.KClass

abstract class AccountMenuFragment<H : Any> : MviComposeFragment<AccountViewEvent, AccountViewState<H>>() {

    /**
     * A class literal cannot carry the type argument H, so the raw class is cast to the
     * parameterized KClass.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewModel: BaseAccountViewModel<H> by ViewModelDelegate(BaseAccountViewModel::class as KClass<BaseAccountViewModel<H>>, null)

    abstract val header: @Composable () -> Unit

    abstract val footer: @Composable () -> Unit

    final override val initialIntent = { AccountViewEvent.OnViewInitialized(requireBoolean("showUserInfo")) }

    final override val content: @Composable () -> Unit = {
        Account(
            viewModel = viewModel,
            showHeader = requireBoolean("showUserInfo"),
            header = header,
            footer = footer,
        )
    }

    companion object
}
