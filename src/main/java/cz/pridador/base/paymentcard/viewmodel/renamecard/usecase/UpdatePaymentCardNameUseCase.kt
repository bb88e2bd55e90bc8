/*
 * Maps a stream of payment card rename requests to view states. Each request either fails
 * validation or saves a copy of the card with the new name through the data source and ends in
 * onSuccess. transformLatest cancels an update still in progress when a newer request arrives.
 * Failures thrown while saving become onError with a message from getMessageWithFallback.
 */
package cz.pridador.base.paymentcard.viewmodel.renamecard.usecase

import app.paymentcard.PaymentCardDataSource
import resources.StringIds
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

internal class UpdatePaymentCardNameUseCase<T>(
    private val paymentCardsRepository: PaymentCardDataSource,
    private val onLoading: T,
    private val onSuccess: T,
    private val onError: (StringResource?) -> T,
) : UseCase<UpdatePaymentCardNameUseCase.NewCardNameData, T> {

    override fun Flow<UpdatePaymentCardNameUseCase.NewCardNameData>.process(): Flow<T> =
        transformLatest { newNameData ->
            emitAll(
                flow {
                    // Only a zero-length name is rejected here; a name made of spaces, such as "
                    // ", passes and is saved.
                    if (newNameData.newName.isEmpty()) {
                        emit(onError(AndroidStringResource.fromInt(StringIds.emptyCardName)))
                        return@flow
                    }

                    val card = newNameData.card
                    val newCardName = newNameData.newName
                    val updatedCard = card.copy(name = newCardName)

                    // This call runs on DispatchersProvider.IO because of the flowOn below. If it
                    // throws, onSuccess is never emitted and the catch handler emits onError
                    // instead.
                    paymentCardsRepository.updateCard(updatedCard)

                    emit(onSuccess)
                }
                    .emitItemIfNotEmittedInTime(onLoading)
                    .catchAndPrint { emit(onError(getMessageWithFallback(it))) }
                    .flowOn(DispatchersProvider.IO)
            )
        }

    data class NewCardNameData(
        val newName: String,
        val card: PaymentCard,
    )
}
