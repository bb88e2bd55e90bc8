package cz.pridador.base.delivery.suggest.viewmodel.usecase

import cz.pridador.base.delivery.suggest.api.DeliverySuggestRepository
import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Use case for fetching list of items from repository based on text input
 * @param deliverySuggestRepository repository for retrieving delivery suggest data
 * @param onLoading indicates loading state, [T] is response state class
 * @param onSuccess indicates successful data retrieving, [T] is response state class
 * ([List] of [DeliverySuggest] data) and result of use case
 * @param onError indicates error data retrieving, [T] is response state class and result of use case
 */
class GetDeliverySuggestItemsUseCase<T>(
    private val deliverySuggestRepository: DeliverySuggestRepository,
    private val onLoading: () -> T,
    private val onSuccess: (List<DeliverySuggest>?) -> T,
    private val onError: (ErrorData) -> T
) : UseCase<GetDeliverySuggestItemsUseCase.Params, T> {

    data class Params(
        val text: String,
        val deliveryId: Int?
    )

    /**
     * transformLatest cancels the running request when new Params arrive, so a slow response for
     * older text never overwrites results for newer text.
     */
    override fun Flow<Params>.process(): Flow<T> = transformLatest { params ->
        if (params.text.isBlank()) {
            // Blank or whitespace-only text skips the repository and clears results with
            // onSuccess(null), without a loading state.
            emitAll(flow { emit(onSuccess(null)) })
        } else {
            emitAll(
                deliverySuggestRepository.getDeliveryItems(params.text, params.deliveryId)
                    .map {
                        onSuccess(it)
                    }.onStart {
                        // Loading is emitted before the repository's first value.
                        emit(onLoading())
                    }.catchAndPrint {
                        // The caught exception is not passed on; every failure maps to the same
                        // general error.
                        emit(onError(ErrorData.generalErrorExceptionData()))
                    }
            )
        }
    }
}
