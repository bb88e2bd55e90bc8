/*
 * Runs a satellite selection screen as an MVI view model. Incoming event and state pairs are split
 * into filtered flows, turned into state modifiers by two use-case pipelines, and merged back into
 * one stream. Initialization, form-change and simple events all feed one loader, which reports
 * loading, success or error by copying the state. Clicks only replace the selected satellite. The
 * selected satellite's form is stored in a key-value store and replayed as an initialization event
 * on restore, so loading resumes with that form.
 */
package cz.pridador.media.homepage.viewmodel

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.homepage.model.data.FormWrapper
import cz.pridador.media.homepage.model.data.Satellite
import cz.pridador.media.homepage.repository.SatelliteRepository
import cz.pridador.media.homepage.viewmodel.usecase.LoadSatellitesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

internal class SatelliteViewModel(
    private val repository: SatelliteRepository
) : MviViewModel<SatelliteEvent, SatelliteViewState>(SatelliteViewState()) {

    private val formUseCase = useCaseToState<Form?> {
        // transformLatest cancels a load that is still running when a new form arrives, so only
        // the newest form's results reach the state.
        transformLatest { form ->
            emitAll(
                with(
                    LoadSatellitesUseCase(
                        repository = repository,
                        onLoading = { stateModifier { state -> state.copy(progressVisible = true, errorVisible = false) } },
                        onSuccess = { satellites: List<Satellite>, selectedSatellite: Satellite ->
                            stateModifier { state ->
                                state.copy(
                                    satellites = satellites,
                                    selectedSatellite = Event(selectedSatellite),
                                    progressVisible = false
                                )
                            }
                        },
                        onError = { stringResource: StringResource ->
                            stateModifier { state ->
                                state.copy(
                                    errorMsg = Event(stringResource), errorVisible = true, progressVisible = false
                                )
                            }
                        }
                    ),
                ) { processItem(form) }.onStart {
                    // Emitted before the loader runs. It clears the error flag and empties the
                    // list, so satellites from the previous form are not shown while the new form
                    // loads.
                    emit(stateModifier { state ->
                        state.copy(
                            errorVisible = false, satellites = emptyList()
                        )
                    })
                })
        }
    }

    private val satelliteClickUseCase = useCaseToState<Satellite> {
        map { satellite ->
            stateModifier { state -> state.copy(selectedSatellite = Event(satellite)) }
        }
    }

    override fun Flow<Pair<SatelliteEvent, SatelliteViewState>>.processedIntents(): Flow<StateModifier<SatelliteViewState>> {
        // Each of the four event branches below pairs one increaseCounter call with an onStart
        // that calls postSync.
        increaseCounter()
        val parametersSetFlow = onStart { postSync() }
            .filter { (intent) -> intent is SatelliteEvent.OnViewInitialized }
            .map { (intent) -> (intent as SatelliteEvent.OnViewInitialized).satelliteForm }
            .take(1)

        increaseCounter()
        val formChangedFlow =
            onStart { postSync() }
                .filter { (intent) -> intent is SatelliteEvent.OnSatelliteChanged }
                .map { (intent) ->
                    (intent as SatelliteEvent.OnSatelliteChanged).satelliteForm
                }
        increaseCounter()
        val simpleEventFlow =
            onStart { postSync() }
                .filter { (intent) ->
                    intent is SatelliteEvent.SimpleEvent
                }
                .map { (_, state) ->
                    state.selectedSatellite.value?.self?.form
                }

        // All three form sources share one formUseCase. A new form from any of them therefore
        // cancels a load started by another.
        val formEvent = merge(parametersSetFlow, formChangedFlow, simpleEventFlow).processWith(formUseCase)

        increaseCounter()
        val selectedSatelliteFlow =
            onStart { postSync() }
                .filter { (intent) -> intent is SatelliteEvent.OnSatelliteClicked }
                .map { (intent) -> (intent as SatelliteEvent.OnSatelliteClicked).satellite }

        val selectedSatelliteEvent = selectedSatelliteFlow.processWith(satelliteClickUseCase)

        return merge(formEvent, selectedSatelliteEvent)
    }


    override fun restoreState(
        handle: KeyValueStore, initialState: SatelliteViewState
    ): Pair<SatelliteEvent?, SatelliteViewState> {
        val wrapper = handle.get<FormWrapper?>(LOCAL_STORAGE_KEY)
        // A stored form becomes an OnViewInitialized event, and a missing wrapper or form gives a
        // null event. The state always starts from initialState, so satellites are loaded again
        // rather than restored.
        return (wrapper?.form?.let(SatelliteEvent::OnViewInitialized)) to initialState
    }

    override fun saveState(
        handle: KeyValueStore, state: SatelliteViewState
    ) {
        // Only the selected satellite's form is saved. It is wrapped even when null, so a null
        // form saves a wrapper whose form is null.
        handle.set(LOCAL_STORAGE_KEY, FormWrapper(state.selectedSatellite.value?.self?.form))
    }

    private companion object {
        const val LOCAL_STORAGE_KEY = "ProductListParamsWrapper"
    }
}
