/*
 * Drives a debug screen that loads push-notification info and, on back click, turns the token into
 * a navigation command. Incoming event/state pairs are split by event type into three streams. The
 * first view-initialized event and every reload click feed a status code into the loading use
 * case. Back clicks feed the token use case. Each use case reports loading, success and error
 * through callbacks that copy the view state.
 */
package cz.pridador.base.debug.viewmodel.fcm

import cz.pridador.base.debug.navigation.command.SendFcmTokenCommand
import cz.pridador.base.debug.viewmodel.fcm.usecase.LoadPushNotificationInfoUseCase
import cz.pridador.base.debug.viewmodel.fcm.usecase.SendTokenToEmailUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.processWith
import app.registration.RegistrationService
import user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.storage.AppInfoProvider

class FcmViewModel(
    userRepository: UserRepository<*, *>,
    fcmProvider: RegistrationService,
    appProvider: AppInfoProvider
) : MviViewModel<FcmEvent, FcmViewState>(FcmViewState()) {
    /**
     * Loading, success and error each replace contentState, so a reload overwrites any earlier
     * result and the screen shows only the latest outcome.
     */
    private val fcmUseCase =
        LoadPushNotificationInfoUseCase(
            userRepository = userRepository,
            fcmProvider = fcmProvider,
            appProvider = appProvider,
            onLoading = { stateModifier { copy(contentState = DataResult.Loading) } },
            onSuccess = { info -> stateModifier { copy(contentState = DataResult.Success(info)) } },
            onError = { error -> stateModifier { copy(contentState = DataResult.Error(error)) } }
        )

    /**
     * Both success and error hide the progress dialog. The error title is wrapped in an Event, and
     * a successful token becomes a SendFcmTokenCommand.
     */
    private val tokenUseCase =
        SendTokenToEmailUseCase(
            appProvider = appProvider,
            fcmProvider = fcmProvider,
            onLoading = { stateModifier { copy(progressDialogVisible = true) } },
            onSuccess = { token ->
                stateModifier { copy(navCommand = SendFcmTokenCommand(token), progressDialogVisible = false) }
            },
            onError = { error -> stateModifier { copy(progressDialogVisible = false, errorMsg = Event(error.title)) } }
        )

    /**
     * Every branch calls increaseCounter() first and postSync() when its collection starts, and
     * merge collects all branches concurrently.
     */
    override fun Flow<Pair<FcmEvent, FcmViewState>>.processedIntents() =
        merge(
            merge(
                    increaseCounter().run {
                        // take(1) means only the first OnViewInitialized event starts a load;
                        // later ones are dropped.
                        this@processedIntents.onStart {
                            postSync()
                        }.filter { it.first is FcmEvent.OnViewInitialized }
                            .take(1)
                            .map { (it.first as FcmEvent.OnViewInitialized).googleServicesStatusCode }
                    },
                    increaseCounter().run {
                        // There is no take here, so every reload click sends its status code to
                        // the same use case.
                        this@processedIntents.onStart {
                            postSync()
                        }.filter { it.first is FcmEvent.OnReloadClicked }
                            .map { (it.first as FcmEvent.OnReloadClicked).googleServicesStatusCode }
                    }
                ).processWith(fcmUseCase),
                increaseCounter().run {
                    // Unlike the other branches, back clicks pass through as whole event/state
                    // pairs rather than being mapped to a status code.
                    this@processedIntents.onStart { postSync() }.filter { it.first is FcmEvent.OnBackClicked }
                }.processWith(tokenUseCase)
        )
}
