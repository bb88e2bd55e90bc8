/*
 * Loads delivery availabilities for one product and keeps the view state in step with each load.
 * User actions (the first view init, a zip change, a sort change, a reload) are each turned into
 * load parameters and fed into one use case. The use case reports loading, success and failure
 * through callbacks that write the parameters and the result into the state.
 */
package cz.pridador.catalog.detail.deliveryavail.viewmodel

import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.detail.deliveryavail.repository.GalsaLixRepository
import cz.pridador.catalog.detail.deliveryavail.viewmodel.usecase.LoadDeliveryAvailabilitiesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

class GalsaLixViewModel(
    deliveryRepository: GalsaLixRepository,
    locationRepository: GpsPositionRepository,
) : MviViewModel<GalsaLixAction, GalsaLixViewState>(
    GalsaLixViewState()
) {

    /**
     * Each callback copies product id, sort flag and zip id from the load data into the state, so
     * the state always describes the request that produced its current result; for example,
     * changing the zip to Z while sorted by fastest writes zip Z and Loading before any data
     * arrives.
     */
    private val useCase = LoadDeliveryAvailabilitiesUseCase(
        deliveryRepository,
        locationRepository,
        { data -> stateModifier { copy(data.productId, data.isSortedByFastest, data.zipId, DataResult.Loading) } },
        { result, data ->
            stateModifier {
                copy(data.productId, data.isSortedByFastest, data.zipId, DataResult.Success(result))
            }
        },
        { errorRes, data ->
            stateModifier {
                // The request parameters are stored even on failure, so a later Reload, which
                // reads the sort flag and zip id from the state, repeats the same request.
                copy(data.productId, data.isSortedByFastest, data.zipId, DataResult.Error())
            }
        }
    )

    /**
     * Only the first init action starts a load by itself; the other triggers take the product id
     * from the latest init action and one changed value from their own action, reusing the rest
     * from the current state.
     */
    override fun Flow<Pair<GalsaLixAction, GalsaLixViewState>>.processedIntents(): Flow<StateModifier<GalsaLixViewState>> {
        // Every trigger is resolved to load params, taking the product id from the view init action
        val loadChannelFlow = merge(
            intents<GalsaLixAction.OnViewInitialized>()
                .take(1)
                .map { (action, state) ->
                    LoadDeliveryAvailabilitiesUseCase.LoadDeliveryAvailabilitiesData(
                        action.params.productId,
                        state.isSortedByFastest,
                        state.zipId
                    )
                },
            intents<GalsaLixAction.OnZipIdChanged>()
                .withLatestFrom(
                    intents<GalsaLixAction.OnViewInitialized>()
                ) { (action, state), (initAction, _) ->
                    LoadDeliveryAvailabilitiesUseCase.LoadDeliveryAvailabilitiesData(
                        initAction.params.productId,
                        state.isSortedByFastest,
                        action.zipId
                    )
                },
            intents<GalsaLixAction.OnIsSortedByFastestChanged>()
                .withLatestFrom(
                    intents<GalsaLixAction.OnViewInitialized>()
                ) { (action, state), (initAction, _) ->
                    LoadDeliveryAvailabilitiesUseCase.LoadDeliveryAvailabilitiesData(
                        initAction.params.productId,
                        action.isSortedByFastest,
                        state.zipId
                    )
                },
            intents<GalsaLixAction.Reload>()
                .withLatestFrom(
                    intents<GalsaLixAction.OnViewInitialized>()
                ) { (_, state), (initAction, _) ->
                    LoadDeliveryAvailabilitiesUseCase.LoadDeliveryAvailabilitiesData(
                        initAction.params.productId,
                        state.isSortedByFastest,
                        state.zipId
                    )
                }
        )

        // The callbacks passed to the use case produce the state modifiers that this flow emits.
        return loadChannelFlow.processWith(useCase)
    }

}
