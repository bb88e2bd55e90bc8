/*
 * Turns the admin login screen's intents into state changes. An Idle intent sets the autofill
 * flag, and each admin login click passes its login to AdminLoginUseCase. The use case's loading,
 * success and error callbacks each return a modifier that copies the current AdminLoginViewState,
 * so the progress dialog, toast and navigation command change together. Both intent streams are
 * filtered from the same input and merged into one output flow.
 */
package cz.pridador.base.identity.login.viewmodel.admin

import cz.pridador.base.utils.mvi.MviIntent
import app.auth.config.LoginConfigurationProvider
import cz.pridador.base.identity.login.repository.LoginRepository
import cz.pridador.base.identity.login.viewmodel.admin.usecase.AdminLoginUseCase
import cz.pridador.base.utils.ktx.isPreOreo
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.navigation2.AppNavigation
import user.UserRepository

/**
 * ViewModel for admin login screen.
 * @property loginRepository login repository
 * @property setupApiProvider setup API provider
 * @property userRepository access to user related data
 * @property loginConfigurationProvider provides login configuration
 */
internal class AdminLoginViewModel(
    loginRepository: LoginRepository,
    setupApiProvider: AppNavigation,
    userRepository: UserRepository<*, *>,
    loginConfigurationProvider: LoginConfigurationProvider
) : MviViewModel<MviIntent, AdminLoginViewState>(
        initialState = AdminLoginViewState()
    ) {

    private val loginProcessor: UseCase<Any, StateModifier<AdminLoginViewState>> = useCaseToState {
        // Every item reaching this processor yields the same modifier, and its value is ignored.
        map {
            // The autofill hint is set from Oreo on (not isPreOreo()); copy keeps every other field.
            stateModifier { copy(setAutofillHint = !isPreOreo()) }
        }
    }

    // Login admin.
    private val loginUseCase = AdminLoginUseCase<StateModifier<AdminLoginViewState>>(
        loginRepository = loginRepository,
        userRepository = userRepository,
        setupApiProvider = setupApiProvider,
        loginConfigurationProvider = loginConfigurationProvider,
        onLoading = {
            stateModifier {
                // The dialog is shown here and hidden again by both onSuccess and onError, so a
                // finished login does not leave it visible.
                copy(progressDialogVisible = true)
            }
        },
        onSuccess = { navCommand ->
            stateModifier {
                // The result carries both the navigation target and the message shown as a toast.
                copy(
                    navCommand = navCommand.navCommand,
                    toastMsg = Event(navCommand.message),
                    progressDialogVisible = false
                )
            }
        },
        onError = { error ->
            stateModifier {
                copy(toastMsg = Event(error), progressDialogVisible = false)
            }
        }
    )

    override fun Flow<Pair<MviIntent, AdminLoginViewState>>.processedIntents(): Flow<StateModifier<AdminLoginViewState>> {
        // Each intent pipeline is counted and syncs with the view model before its intents are passed on.
        increaseCounter()
        // Both pipelines read the same upstream, and each filter keeps only its own intent type.
        val initIntents = onStart { postSync() }.filter { it.first is AdminLoginEvent.Idle }
        // take(1) handles only the first Idle intent, so a repeated Idle does not rerun the
        // autofill setup.
        val initStates = initIntents.take(1).processWith(loginProcessor)
        increaseCounter()
        // There is no take here, so every click starts a new login.
        val loginIntents = onStart { postSync() }.filter { it.first is AdminLoginEvent.OnAdminLoginClicked }
        val loginStates = loginIntents
            .map { (it.first as AdminLoginEvent.OnAdminLoginClicked).login }
            .processWith(loginUseCase)
        // Modifiers from both pipelines are emitted in whatever order they arrive.
        return merge(initStates, loginStates)
    }
}
