/*
 * Starts the fast-order screen for a product, amount and optional warning, but only for an
 * authorized user. When the command runs, it reads the current user from the repository. An
 * unauthorized user gets a short toast and is sent to login instead, and the order screen is not
 * opened. An authorized user gets `FastOrderActivity`, which opens the order fragment as a slide
 * dialog with a scene transition, and its result returns under a fixed request code.
 */
package cz.pridador.base.payment.navigation.command

import android.content.Intent
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import app.login.LoginNavigation
import cz.pridador.base.dialog.slide.model.SlideDialogAction
import cz.pridador.base.payment.activity.fastorder.FastOrderActivity
import cz.pridador.base.payment.fragment.fastorder.FastOrderFragment
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import resources.StringIds
import user.UserRepository

class FastOrderCommand(
    private val productId: String,
    private val amount: Int,
    private val warningMessage: StringResource?,
    private val userRepository: UserRepository<*, *>,
    private val loginNavigationRouter: LoginNavigation
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        if (!userRepository.user().value.isAuthorized()) {
            target.toast(StringIds.loginRequired, Toast.LENGTH_SHORT)
            loginNavigationRouter.login().execute(target)
            // This early return keeps the order activity from starting until the user is logged
            // in, so the user has to open the fast order again after logging in.
            return
        }
        ActivityCompat.startActivityForResult(
                target,
                Intent(target, FastOrderActivity::class.java)
                        .putExtra(
                                "SlideDialogAction",
                                SlideDialogAction.Open(FastOrderFragment.FastOrderRouter(productId, amount, warningMessage))
                        ),
                // request code of the fast order
                2454,
                ActivityOptionsCompat.makeSceneTransitionAnimation(target).toBundle()
        )
    }
}
