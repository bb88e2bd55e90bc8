/*
 * Swaps a screen for a login prompt when no one is signed in. When the host fragment's activity is
 * created, the delegate reads the user repository's current value. If that value is not
 * authorized, it replaces the host fragment in its parent fragment manager with a
 * LoginRequiredFragment, passing along the constructor's texts, image and redirect target. The
 * nested factory builds these delegates through two overloads: one fills stackScreens and the
 * other fills contentFactories, so at most one redirect target reaches the fragment.
 */
package cz.pridador.base.identity.login.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.tormelor.TormeLorNavCommands
import navigation.checkout.CheckoutLockerNavigation
import app.navigation.content.ContentFactories
import cz.pridador.base.delegate.activity.ScreenFactory
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.navigation.router.StackRouter
import cz.pridador.base.resource.ImageResource
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.utils.navigation.router.IntentList
import app.navigation2.AppNavigation
import navigation.shoppinglist.ShoppingListNavigation
import user.UserRepository

class LoginRequiredDelegate(
    private val userRepository: UserRepository<*, *>,
    private val fragment: Fragment,
    private val title: String,
    private val subtitle: String?,
    private val description: String?,
    private val image: ImageResource?,
    private val stackScreens: IntentList?,
    private val contentFactories: ContentFactories?
) : FragmentDelegate() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The repository's current value is cast to Authorization. Only an unauthorized value
        // leads to the swap, so a signed-in user keeps the original fragment untouched.
        if (!(userRepository.user().value as Authorization<*, *>).isAuthorized()) {
            // The transaction is only started on a fresh creation; when savedInstanceState is
            // non-null it stays null, and nothing is removed or replaced a second time.
            val transaction = fragment.parentFragmentManager.takeIf { savedInstanceState == null }?.let { fragmentManager ->
                // Detach fragments targeting this one before it is replaced
                fragmentManager.beginTransaction().apply {
                    fragmentManager.fragments
                        .filter { it.targetFragment == fragment }
                        .forEach {
                            // The target link is cleared first, so the removed fragment no longer
                            // refers to the fragment being replaced.
                            it.setTargetFragment(null, -1)
                            remove(it)
                        }
                }
            }
            transaction?.run {
                // fragment.id is the container the host fragment sits in, so the login prompt
                // takes its place in the same container.
                replace(fragment.id, LoginRequiredFragment(title, subtitle, description, image, stackScreens, contentFactories))
                commit()
            }
        }
    }

    class LoginDelegateFactory(
        private val userRepository: UserRepository<*, *>,
        private val setupApiProvider: AppNavigation,
        private val shoppingListRouter: ShoppingListNavigation,
        private val chatRouter: TormeLorNavCommands,
        private val fragmentNavigationRouter: StackRouter,
        private val checkoutLockerApiProvider: CheckoutLockerNavigation
    ) : ScreenFactory {
        /**
         * This overload keeps a screen stack as the redirect after login and leaves
         * contentFactories null.
         */
        override fun create(
            fragment: Fragment,
            title: String,
            subtitle: String?,
            description: String?,
            image: ImageResource?,
            stackScreens: IntentList?
        ): FragmentDelegate = LoginRequiredDelegate(userRepository, fragment, title, subtitle, description, image, stackScreens, null)

        /**
         * This overload keeps content factories as the redirect and leaves stackScreens null,
         * mirroring the other overload.
         */
        override fun create(
            fragment: Fragment,
            title: String,
            subtitle: String?,
            description: String?,
            image: ImageResource?,
            contentFactories: ContentFactories?
        ): FragmentDelegate = LoginRequiredDelegate(userRepository, fragment, title, subtitle, description, image, null, contentFactories)
    }
}
