/*
 * Maps dialog intents, each paired with the view state at the time, to state modifiers for an MVI
 * view model. Four filtered streams are built from the same intent flow. The first Dismissed
 * action and every Cancelled action go through the init use case with true or false. Positive and
 * negative clicks go through the change-state use case. Both use cases report results through
 * callbacks that build modifiers copying new auth info or a navigation command into the state.
 */
package cz.pridador.base.auth.viewmodel

import auth.AuthSettings2
import cz.pridador.base.auth.viewmodel.usecase.ChangeStateUseCase
import cz.pridador.base.auth.viewmodel.usecase.InitInfoUseCase
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

/**
 * Turns dialog actions into state changes:
 *          1.)  First dismissal of the dialog
 *          2.)  Positive button of dialog click
 *          3.)  Negative button of dialog click
 *          4.)  Cancellation of the dialog
 *
 * @param authRepository Source of the authentication settings passed to the use cases.
 */
class AuthInfoViewModel(
  authRepository: AuthSettings2
) : MviViewModel<DialogAction, AuthInfoViewState>(AuthInfoViewState()) {

  /**
   * The callbacks return modifiers rather than changing state directly. This one instance serves
   * both the first dismissal and every later cancellation.
   */
  private val confirmUseCase: InitInfoUseCase<StateModifier<AuthInfoViewState>> = InitInfoUseCase(
      authRepository = authRepository,
      onStateChange = { info -> stateModifier { copy(authInfoData = info) } },
      onNavCommand = { sideEffects -> stateModifier { copy(navCommand = sideEffects) } }
  )

  /**
   * Wired the same way as confirmUseCase, so button clicks update the same two state fields.
   */
  private val dialogUseCase: ChangeStateUseCase<StateModifier<AuthInfoViewState>> = ChangeStateUseCase(
      authRepository = authRepository,
      onStateChange = { info -> stateModifier { copy(authInfoData = info) } },
      onNavCommand = { sideEffects -> stateModifier { copy(navCommand = sideEffects) } }
  )

  // Each intent stream increases the counter before it is built and posts sync once collected.
  override fun Flow<Pair<DialogAction, AuthInfoViewState>>.processedIntents(): Flow<StateModifier<AuthInfoViewState>> {
    // `also` runs increaseCounter right away, once for each stream built here (four in all), while
    // postSync runs only when that stream is collected. take(1) ends this stream after the first
    // Dismissed action, so later dismissals start nothing.
    val confirmFirstRun = also { increaseCounter() }
        .onStart { postSync() }
        .filter { it.first is DialogAction.Dismissed }
        .take(1)
        .map { InitInfoUseCase.Data(true) }
        .processWith(confirmUseCase)

    val dialogs = merge(
        also { increaseCounter() }
            .onStart { postSync() }
            .filter { it.first is DialogAction.OnPositiveClicked }
            .mapNotNull { (action, viewState) ->
              viewState.authInfoData?.let {
                // A click that arrives while authInfoData is still null yields null and is dropped
                // by mapNotNull. For example, a positive click made before the init use case has
                // stored info calls nothing. The casts hold because the filter admits only
                // OnPositiveClicked.
                ChangeStateUseCase.Data(
                    it,
                    ChangeStateUseCase.ButtonType.POSITIVE,
                    (action as DialogAction.OnPositiveClicked).doNotShowAgain,
                    (action as DialogAction.OnPositiveClicked).settingsRequestCode
                )
              }
            },
        also { increaseCounter() }
            .onStart { postSync() }
            .filter { it.first is DialogAction.OnNegativeClicked }
            .mapNotNull { (action, viewState) ->
              viewState.authInfoData?.let {
                // Mirrors the positive branch with NEGATIVE and the same null-info rule.
                ChangeStateUseCase.Data(
                    it,
                    ChangeStateUseCase.ButtonType.NEGATIVE,
                    (action as DialogAction.OnNegativeClicked).doNotShowAgain,
                    (action as DialogAction.OnNegativeClicked).settingsRequestCode
                )
              }
            }
    ).processWith(dialogUseCase)

    // Unlike the first-run stream, this one has no take, so every Cancelled action passes false to
    // the init use case.
    val dismissFlow = also { increaseCounter() }
        .onStart { postSync() }
        .filter { it.first is DialogAction.Cancelled }
        .map { InitInfoUseCase.Data(false) }
        .processWith(confirmUseCase)

    // Each merged stream collects the incoming flow on its own, so every action is checked by all
    // four filters but matches at most one.
    return merge(
        confirmFirstRun, dialogs, dismissFlow
    )
  }
}
