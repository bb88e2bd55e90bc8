/*
 * Navigation command that opens the terms screen by pushing the terms fragment's route, built from
 * the captured TermsList, onto the shared fragment router.
 */
package cz.pridador.base.contact.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.contact.api.model.data.TermsList
import cz.pridador.base.contact.fragment.TermsFragment
import cz.pridador.base.navigation.command.FragmentRouterCommand

class TermsNavCommand(val termsList: TermsList) : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // The list is passed on unchecked, so an empty list still opens the screen.
        fragmentRouter.push(
            target,
            TermsFragment.TermsRouter(termsList),
        )
    }
}
