/*
 * Decides, for each shopping-list request, whether to open the list dialogs directly or to send
 * the user through login first. Every method except shoppingLists checks the current user's
 * authorization. An authorized user gets a command that opens the list picker or the add-by-type
 * dialog; a guest gets a login command instead. Nothing navigates until the returned NavCommand is
 * executed against a FragmentActivity.
 */
package cz.pridador.catalog.shoppinglist.navigation

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.catalog.product.detail.api.model.ProductDetailApiProvider
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.navigation.router.ContentNavigator
import cz.pridador.base.navigation.router.StackRouter
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.IntentList
import cz.pridador.catalog.shoppinglist.fragment.ShoppingListFragment
import cz.pridador.catalog.shoppinglist.fragment.ShoppingListsPickerFragment
import cz.pridador.catalog.shoppinglist.model.data.PickerArgs
import cz.pridador.catalog.shoppinglist.navigation.command.AddByTypeCommand
import cz.pridador.catalog.shoppinglist.navigation.command.AddToListCommand
import dagger.Lazy
import app.login.LoginNavigation
import navigation.shoppinglist.ShoppingListNavigation as ShoppingListRouter
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository
import user.UserRepository

class ShoppingListNavigation(
    private val repository: ShoppingListRepository,
    private val userRepository: UserRepository<*, *>,
    private val fragmentNavigationRouter: StackRouter,
    private val loginNavigationRouter: Lazy<LoginNavigation>,
    private val loginRouter: Lazy<LoginNavigation>,
    private val dialogSlideNavigationRouter: Lazy<ContentNavigator>,
    private val detailRouter: Lazy<ProductDetailApiProvider>
): ShoppingListRouter {

    /**
     * The user value must be an Authorization: any other value, null included, makes the cast
     * throw, and every auth-checked method relies on this.
     */
    private fun isAuthorized(): Boolean {
        return (userRepository.user().value as Authorization).isAuthorized()
    }

    private fun login(): NavCommand {
        return loginRouter.get().login()
    }

    // After login, opens the product detail with the list picker on top of it.
    private fun loginWithRedirect(productId: Int, pickerArgs: PickerArgs): NavCommand {
        // The routers are resolved only when this command executes. The intent list keeps its
        // order, detail stack first and picker dialog second, so the picker ends up above the
        // detail.
        return object : NavCommand() {
            override fun consumeExecute(target: FragmentActivity) {
                // The login command is built and executed at once, inside this command's own
                // execution and with the same activity.
                loginNavigationRouter.get().loginWithRedirectToSeparateScreen(
                    screens = IntentList(arrayListOf(
                        fragmentNavigationRouter.stackIntent(
                            target,
                            contentFactories = listOf(
                                detailRouter.get().productDetailFactory(ProductDetailParams.WithId(productId))
                            )
                        ),
                        dialogSlideNavigationRouter.get().openIntent(
                            target,
                            ShoppingListsPickerFragment.PickerRoute(pickerArgs)
                        )
                    ))
                ).execute(target)

            }
        }
    }

    override fun addToList(productId: Int, removeFromCart: Boolean): NavCommand {
        return if (isAuthorized()) {
            AddToListCommand(productId, removeFromCart)
        } else {
            // Both branches keep removeFromCart in the picker args, so the picker shown after
            // login matches the direct one.
            loginWithRedirect(productId, PickerArgs.WithId(productId, removeFromCart))
        }
    }

    override fun addToListByType(productId: Int, type: Int): NavCommand {
        return if (isAuthorized()) {
            // Authorized users get the dedicated add-by-type dialog, but after login the redirect
            // opens the general list picker with the same AddByType args.
            AddByTypeCommand(PickerArgs.AddByType(productId, type))
        } else {
            loginWithRedirect(productId, PickerArgs.AddByType(productId, type))
        }
    }

    override fun moveToList(productId: Int, fromListId: Long): NavCommand {
        return if (isAuthorized()) {
            // Because fromListId is a Long, this resolves to the Move constructor of
            // AddToListCommand.
            AddToListCommand(productId, fromListId)
        } else {
            loginWithRedirect(productId, PickerArgs.Move(productId, fromListId))
        }
    }

    override fun shoppingLists(): NavCommand {
        return object : NavCommand() {
            override fun consumeExecute(target: FragmentActivity) {
                // There is no authorization check here, so the list screen is pushed for any user.
                fragmentNavigationRouter.push(target, ShoppingListFragment.Factory())
            }
        }
    }

    override fun addToList(action: AppAction): NavCommand {
        return if (isAuthorized()) {
            AddToListCommand(action)
        } else {
            login()
        }
    }
}
