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
 * Each AppRatingAction type is routed to one handler whose callbacks turn results into copies of
 * AppRatingViewState.
 */
class AppRatingViewModel(
    appRatingRepository: AppRatingRepository,
    userWebDataRepository: UserDataSource,
    appProvider: AppInfoProvider,
    deviceProvider: DeviceProvider,
    appRatingHelper: AppRatingHelper,
) : MviViewModel<AppRatingAction, AppRatingViewState>(initialState = AppRatingViewState()) {

    private val rateAppUseCase = GetRatingMsgUseCase(
        appRatingRepository = appRatingRepository,
        ratingUpdate = { rating ->
            stateModifier {
                copy(rating = rating)
            }
        },
        ratingStateMsgUpdate = { text ->
            stateModifier {
                // Shows the message as an error; dialogEvent keeps its previous value.
                copy(
                    ratingStateMsg = text,
                    isErrorShown = true,
                    errorEvent = Event(true),
                )
            }
        },
        ratingGoodMsgUpdate = { text ->
            stateModifier {
                // A good rating reuses the message field with the error flag cleared, and raises
                // both the error and dialog events in one state change.
                copy(
                    ratingStateMsg = text,
                    isErrorShown = false,
                    errorEvent = Event(true),
                    dialogEvent = Event(true),
                )
            }
        },
    )

    private val navigationUseCase = MaybeLaterUseCase(
        appRatingHelper = appRatingHelper,
        navigationCommand = { command ->
            stateModifier {
                copy(navCommand = command)
            }
        },
    )

    private val sendRatingUseCase = LoadUserSendRatingUseCase(
        appRatingRepository = appRatingRepository,
        userWebDataRepository = userWebDataRepository,
        appProvider = appProvider,
        deviceProvider = deviceProvider,
        appRatingHelper = appRatingHelper,
        loadingState = {
            stateModifier {
                copy(
                    placeHolder = PlaceHolderState.Progress(),
                    isErrorState = false,
                )
            }
        },
        finishedState = { res, loadedNavCommand ->
            stateModifier {
                // The follow-up command is stored instead of applied at once; the Back stream in
                // processedIntents applies it later.
                copy(
                    toastMsg = Event(res),
                    ratingSentNavCommand = loadedNavCommand,
                    placeHolder = PlaceHolderState.Success(),
                    isErrorState = true,
                )
            }
        },
        errorState = { res ->
            stateModifier {
                // ratingSentNavCommand is left unchanged here, so a later Back click still finds
                // whatever command was stored before, or null if none.
                copy(
                    toastMsg = Event(res),
                    placeHolder = PlaceHolderState.Idle,
                    isErrorState = true,
                )
            }
        },
    )

    private val appImprovementTextHandler = useCaseToState { flow: Flow<String> ->
        flow.map { text ->
            stateModifier {
                copy(appImprovementText = text)
            }
        }
    }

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
        // Each of the five streams filters its own action type from the same input, so the cast in
        // the following map cannot fail.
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
        val ratingSentFlow = this
            .onStart { postSync() }
            .filter { it.first is AppRatingAction.OnBackClicked }
            .mapNotNull { it.second.ratingSentNavCommand }
            .processWith(ratingSentHandler)

        // merge keeps the order within each stream but none across them, so state changes from
        // different action types may interleave in any order.
        return merge(ratingStateChangeFlow, appImprovementChangeFlow, dismissClickedFlow, sendRatingFlow, ratingSentFlow)
    }
}
