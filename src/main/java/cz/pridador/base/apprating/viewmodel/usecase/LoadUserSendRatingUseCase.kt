/*
 * Turns each rating submission into a stream of UI states of the caller's type T, built only
 * through the onLoading, onSuccess and onError lambdas. When a description should be sent, it
 * emits a loading state, looks up the signed-in user's e-mail, and passes the description to the
 * inner SendRatingUseCase. Each result marks the app as rated and becomes a success state with
 * FinishCommand2, and a failure becomes an error state. Otherwise it marks the app as rated at
 * once and returns RateAppCommand.
 */
package cz.pridador.base.apprating.viewmodel.usecase

import app.storage.AppInfoProvider
import cz.pridador.base.apprating.repository.AppRatingRepository
import cz.pridador.base.apprating.util.AppRatingHelper
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.navigation.command.RateAppCommand
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.data.repository.model.data.AuthUserWeb
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import app.google.DeviceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.userdata.UserDataSource

class LoadUserSendRatingUseCase<T>(
    appRatingRepository: AppRatingRepository,
    private val userWebRepository: UserDataSource,
    appProvider: AppInfoProvider,
    deviceProvider: DeviceProvider,
    private val appRatingHelper: AppRatingHelper,
    private val onLoading: () -> T,
    private val onSuccess: (StringResource?, NavCommand) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<LoadUserSendRatingUseCase.SendRatingData, T> {

    /**
     * The inner use case returns its message unchanged, so the result can be mapped into T
     * together with a FinishCommand2 below.
     */
    private val processor = SendRatingUseCase<StringResource?>(
        appRatingRepository,
        appProvider,
        deviceProvider,
        onSuccess = { it },
        onError = null,
    )

    /**
     * flatMapLatest cancels a send that is still running when a newer SendRatingData arrives, so
     * only the latest submission produces states.
     */
    override fun Flow<SendRatingData>.process(): Flow<T> = flatMapLatest { data ->
        if (data.shouldSendRatingDesc) {
            flow {
                // Only an authorized user has an e-mail to attach to the rating
                val user: AuthUserWeb? = when (val authorization = userWebRepository.userData().firstOrNull()) {
                    // firstOrNull reads only the current authorization; an empty userData flow is
                    // treated like an unauthorized user, and the rating is sent without an e-mail.
                    null -> null
                    is Authorization.Authorized -> authorization.data
                    is Authorization.Unauthorized -> null
                }
                // onEach runs before map for every result the processor emits, so the app is
                // marked as rated before each success state reaches the caller.
                emitAll(
                    processor.processItem(SendRatingUseCase.RatingInput(user?.email, data.ratingDesc, null, false))
                        .onEach { appRatingHelper.appRated() }
                        .map { onSuccess(it, FinishCommand2()) },
                )
            }
                .onStart {
                    // onStart makes loading the first state, emitted before the user lookup
                    // begins.
                    emit(onLoading())
                }
                .catchAndPrint { emit(onError(it.messageWithFallback)) }
        } else {
            // No request is made on this path, so no loading or error state is emitted; the caller
            // gets a null message together with RateAppCommand.
            flow {
                appRatingHelper.appRated()
                emit(onSuccess(null, RateAppCommand()))
            }
        }
    }

    data class SendRatingData(
        val rating: Int,
        val ratingDesc: String,
        val shouldSendRatingDesc: Boolean,
    )
}
