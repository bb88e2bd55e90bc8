/*
 * Resolves a product payment action into a fast-order command by pulling a product id out of the
 * action's form values. The id is passed along with fixed arguments, the user repository and the
 * login navigation. If neither name yields a usable id, it throws GeneralErrorException.
 */
package app.factory.injection

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.payment.navigation.command.FastOrderCommand
import cz.pridador.base.repository.utils.GeneralErrorException
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.navigation.command.NavCommand
import app.login.LoginNavigation
import user.UserRepository

class ProductPaymentActionResolver(
        private val userRepository: UserRepository<*, *>,
        private val loginNavigationRouter: LoginNavigation
) : ActionResolver2 {

    companion object {}

    /**
     * The product id is read from the "id" value, falling back to "productId";
     * a text value takes precedence over an integer one.
     * @return An instance of {@link FastOrderCommand} for the found product id
     */
    override suspend fun resolveAction(action: AppAction): NavCommand =
            with(action.form) {
                // Each lookup matches both the name and the value type, so an "id" stored as an
                // integer is skipped here and is picked up by the integer lookups below.
                val idTextValue = values.firstOrNull {
                    it.name == "id" && it is Value.TextValue
                } as? Value.TextValue

                val productIdTextValue = values.firstOrNull {
                    it.name == "productId" && it is Value.TextValue
                } as? Value.TextValue

                val idIntegerValue = values.firstOrNull {
                    it.name == "id" && it is Value.IntegerValue
                } as? Value.IntegerValue

                val productIdIntegerValue = values.firstOrNull {
                    it.name == "productId" && it is Value.IntegerValue
                } as? Value.IntegerValue

                (idTextValue ?: productIdTextValue)?.value
                ?: (idIntegerValue ?: productIdIntegerValue)?.value?.toString()
            }?.let {
                // For example, id as IntegerValue 42 and productId as TextValue "abc" yield "abc",
                // because any text value wins before integers are tried.
                FastOrderCommand(
                        it,
                        1,
                        null,
                        userRepository,
                        loginNavigationRouter
                )
            } ?: throw GeneralErrorException()
}
