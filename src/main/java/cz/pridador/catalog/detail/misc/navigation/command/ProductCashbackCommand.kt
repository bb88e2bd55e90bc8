/*
 * Dialog navigation command that opens CashbackFragment's CashbackScreen with its params through
 * the inherited router; params is a public property, so callers can read it back.
 */
package cz.pridador.catalog.detail.misc.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.catalog.detail.misc.fragment.CashbackFragment

internal class ProductCashbackCommand(
    val params: ProductCashbackParams
) : DialogRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        router.open(target, CashbackFragment.CashbackScreen(params))
    }
}
