/*
 * Dialog router command that, when executed on a FragmentActivity, opens the app rating fragment
 * through its router.
 */
package cz.pridador.base.apprating.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.apprating.fragment.AppRatingFragment
import cz.pridador.base.navigation.command.DialogRouterCommand

class ShowAppRatingCommand : DialogRouterCommand() {

  override fun consumeExecute(target: FragmentActivity) {
    router.open(target, AppRatingFragment.AppRatingRouter())
  }
}
