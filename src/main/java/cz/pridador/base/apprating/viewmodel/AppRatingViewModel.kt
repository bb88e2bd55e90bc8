/*
 * Turns actions from an app rating screen into changes of the shared view state. processedIntents
 * splits the incoming stream of action and current-state pairs into five branches, one per action
 * type. Each branch hands its payload to a use case or handler, whose callbacks return
 * StateModifier lambdas that copy the state. The branches are merged into a single output stream.
 * A successful send stores a navigation command in the state, and a later back click reads it from
 * the paired state to navigate.
 */
package cz.pridador.base.apprating.viewmodel

import app.storage.AppInfoProvider
import cz.pridador.base.apprating.repository.AppRatingRepository
import cz.pridador.base.apprating.util.AppRatingHelper
import cz.pridador.base.apprating.viewmodel.usecase.GetRatingMsgUseCase
import cz.pridador.base.apprating.viewmodel.usecase.LoadUserSendRatingUseCase
import cz.pridador.base.apprating.viewmodel.usecase.MaybeLaterUseCase
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.widget.state.PlaceHolderState
import app.google.DeviceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import app.userdata.UserDataSource

/**
 * The injected dependencies are only passed to the use cases built below; the view model keeps no
 * property of its own for them.
 */
class AppRatingViewModel(
    appRatingRepository: AppRatingRepository,
    userWebDataRepository: UserDataSource,
    appProvider: AppInfoProvider,
    deviceProvider: DeviceProvider,
    appRatingHelper: AppRatingHelper,
) : MviViewModel<AppRatingAction, AppRatingViewState>(initialState = AppRatingViewState()) {

    /**
     * The rating is stored through its own callback, apart from the message and visibility changes
     * made by the two range callbacks.
     */
    private val rateAppUseCase = GetRatingMsgUseCase(
        repository = appRatingRepository,
        onRatingChanged = { rating ->
            stateModifier {
                copy(rating = rating)
            }
        },
        rating1to3 = { text ->
            stateModifier {
                // A low rating asks what to improve; the send button replaces "maybe later".
                copy(
                    ratingStateMsg = text,
                    appImprovementVisible = true,
                    sendRatingBtnVisible = Event(true),
                )
            }
        },
        rating4to5 = { text ->
            stateModifier {
                // A good rating sends the user on to rate the app, without an improvement text.
                copy(
                    ratingStateMsg = text,
                    appImprovementVisible = false,
                    sendRatingBtnVisible = Event(true),
                    hideKeyboard = Event(true),
                )
            }
        },
    )

    /**
     * Typed to emit state modifiers so that its result can join the merged output; on success it
     * only sets navCommand.
     */
    private val navigationUseCase = MaybeLaterUseCase<StateModifier<AppRatingViewState>>(
        appRatingHelper = appRatingHelper,
        onSuccess = { command ->
            stateModifier {
                copy(navCommand = command)
            }
        },
    )

    /**
     * The three callbacks move the screen through a send. First the content is hidden and progress
     * is shown. Then either the send succeeds and the content stays hidden, or it fails and the
     * screen returns to idle with the content shown.
     */
    private val sendRatingUseCase = LoadUserSendRatingUseCase(
        appRatingRepository = appRatingRepository,
        userWebRepository = userWebDataRepository,
        appProvider = appProvider,
        deviceProvider = deviceProvider,
        appRatingHelper = appRatingHelper,
        onLoading = {
            stateModifier {
                copy(
                    confirmationState = PlaceHolderState.Progress(),
                    contentVisible = false,
                    hideKeyboard = Event(true),
                )
            }
        },
        onSuccess = { res, loadedNavCommand ->
            stateModifier {
                // A null result still replaces toastMsg with an empty Event. The returned command
                // is kept so that a later back click can navigate with it.
                copy(
                    toastMsg = res?.let { Event(it) } ?: Event(),
                    ratingSentNavCommand = loadedNavCommand,
                    confirmationState = PlaceHolderState.Success(),
                    contentVisible = false,
                )
            }
        },
        onError = { res ->
            stateModifier {
                // Restoring Idle and showing the content again lets the user edit the rating and
                // send once more.
                copy(
                    toastMsg = Event(res),
                    confirmationState = PlaceHolderState.Idle,
                    contentVisible = true,
                )
            }
        },
    )

    /**
     * Each text change is copied straight into the state, with no use case in between.
     */
    private val appImprovementTextHandler = useCaseToState { flow: Flow<String> ->
        flow.map { text ->
            stateModifier {
                copy(appImprovementText = text)
            }
        }
    }

    /**
     * Unlike navigationUseCase, this handler gets its command from the current state, not from a
     * use case.
     */
    private val ratingSentHandler = useCaseToState { flow: Flow<NavCommand> ->
        flow.map { cmd ->
            stateModifier {
                copy(navCommand = cmd)
            }
        }
    }

    override fun Flow<Pair<AppRatingAction, AppRatingViewState>>.processedIntents(): Flow<StateModifier<AppRatingViewState>> {
        // Every intent stream is counted and syncs the state before it starts collecting.
        increaseCounter()
        // Each branch filters the same upstream by action type before casting. The cast only holds
        // because it follows the matching is-check.
        val ratingStateChangeFlow = this
            .onStart { postSync() }
            .filter { it.first is AppRatingAction.OnRatingClicked }
            .map { (it.first as AppRatingAction.OnRatingClicked).rating }
            .processWith(rateAppUseCase)

        increaseCounter()
        val appImprovementChangeFlow = this
            .onStart { postSync() }
            .filter { it.first is AppRatingAction.OnAppImprovementTextChanged }
            .map { (it.first as AppRatingAction.OnAppImprovementTextChanged).text }
            .processWith(appImprovementTextHandler)

        increaseCounter()
        // There is no map step here, so the full action and state pair goes to navigationUseCase.
        val dismissClickedFlow = this
            .onStart { postSync() }
            .filter { it.first is AppRatingAction.OnDismissClicked }
            .processWith(navigationUseCase)

        increaseCounter()
        val sendRatingFlow = this
            .onStart { postSync() }
            .filter { it.first is AppRatingAction.OnSendRatingClicked }
            .map {
                (it.first as AppRatingAction.OnSendRatingClicked).let { action ->
                    LoadUserSendRatingUseCase.SendRatingData(action.rating, action.ratingDesc, action.shouldSendRatingDesc)
                }
            }
            .processWith(sendRatingUseCase)

        increaseCounter()
        // Reads the command from the state paired with the action. While ratingSentNavCommand is
        // null, for example before any successful send, back clicks are dropped.
        val ratingSentFlow = this
            .onStart { postSync() }
            .filter { it.first is AppRatingAction.OnBackClicked }
            .mapNotNull { it.second.ratingSentNavCommand }
            .processWith(ratingSentHandler)

        // merge collects the branches concurrently, so modifiers from different actions are
        // emitted in the order each branch produces them.
        return merge(ratingStateChangeFlow, appImprovementChangeFlow, dismissClickedFlow, sendRatingFlow, ratingSentFlow)
    }
}
