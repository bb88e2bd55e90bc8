/*
 * Maps each HomeProxyInit to exactly one value of T by reading the launching intent's extras. A
 * StackScreens list becomes a StackScreensCommand. A ContentFactories extra becomes a command that
 * opens a stack activity through the router and closes the current one. With neither extra, the
 * caller's onSuccess result is emitted. The callbacks decide what T is, so this use case only
 * chooses the case.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import androidx.fragment.app.FragmentActivity
import app.navigation.content.ContentFactories
import cz.pridador.base.navigation.router.StackRouter
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyInit
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.command.StackScreensCommand
import cz.pridador.base.utils.navigation.router.IntentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class StackUseCase<T>(
    private val fragmentNavigationRouter: StackRouter,
    private val onNavCommand: (NavCommand) -> T,
    private val onSuccess: () -> T,
) : UseCase<HomeProxyInit, T> {

    override fun Flow<HomeProxyInit>.process(): Flow<T> {
        // transformLatest drops the work for an older init once a newer one arrives.
        return transformLatest { init ->
            emitAll(flow {

                val intentData = init.intentData
                val menuGroups =
                    intentData?.intent?.extras?.getParcelable<IntentList>("StackScreens")
                val factories =
                    intentData?.intent?.extras?.getParcelable<ContentFactories>("ContentFactories")

                // When both extras are present, StackScreens wins and ContentFactories is ignored;
                // a missing intent or extras bundle falls through to onSuccess.
                val result: T = if (menuGroups != null) {
                    onNavCommand(StackScreensCommand(menuGroups))
                } else if (factories != null) {
                    onNavCommand(object : NavCommand() {
                        override fun consumeExecute(target: FragmentActivity) {
                            val intent = fragmentNavigationRouter.stackIntent(
                                target,
                                factories.factories,
                                factories.itemId,
                            )
                            target.startActivity(intent)
                            // Finishing after startActivity replaces the current activity instead
                            // of leaving it beneath the new stack.
                            target.finish()
                        }
                    })
                } else {
                    onSuccess()
                }

                emit(result)
            })
        }
    }
}
