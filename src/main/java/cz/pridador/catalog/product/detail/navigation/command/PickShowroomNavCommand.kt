package cz.pridador.catalog.product.detail.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.detail.fragment.ShowroomBranchListDialogFragment

/**
 * Shows the showroom pick dialog, which loads its branch list from the href.
 */
class PickShowroomNavCommand(
    private val href: String,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        ShowroomBranchListDialogFragment.newInstance(href)
            .show(target.supportFragmentManager, "ShowroomBranchListDialogFragment")
    }
}
