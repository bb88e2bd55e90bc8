/*
 * Turns a flow of ResourceState values from an NFC card read into a flow of caller-defined values,
 * using three callbacks supplied at construction. process() only wraps the source in MappedFlow,
 * so nothing runs until the result is collected. Each collection subscribes to the source with a
 * fresh MappingCollector, which maps every state and forwards it downstream in the same order.
 * Loading and Empty both go to onLoading, Success to onSuccess with a CardInfo built from the
 * card, and Error to onError.
 */
package app.nfc.state

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.paymentcard.util.formatExpiryDate
import cz.pridador.base.paymentcard.viewmodel.nfcreader.NfcCardReaderViewState
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource

import cz.pridador.base.paymentcard.util.NfcCard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowStateMapper<T>(
    private val onLoading: () -> T,
    private val onSuccess: (NfcCardReaderViewState.CardInfo) -> T,
    private val onError: (StringResource?) -> T,
) : UseCase<ResourceState<*>, T> {

    override fun Flow<ResourceState<*>>.process(): Flow<T> {
        return MappedFlow(this)
    }

    private inner class MappedFlow(
        private val source: Flow<ResourceState<*>>
    ) : Flow<T> {

        override suspend fun collect(collector: FlowCollector<T>) {
            source.collect(MappingCollector(collector))
        }
    }

    private inner class MappingCollector(
        private val collector: FlowCollector<T>
    ) : FlowCollector<ResourceState<*>> {

        override suspend fun emit(value: ResourceState<*>) {
            val mappedValue = when (value) {
                ResourceState.Loading -> onLoading()
                is ResourceState.Success -> {
                    // Unchecked cast: a Success whose data is not NfcCard throws and ends the
                    // collection.
                    val cardData = value.data as NfcCard
                    val (month, year) = cardData.month to cardData.year
                    // Expiry text is produced only when both parts are present; for example, month
                    // 3 with year null gives an empty string.
                    val expireDate = if (month != null && year != null) {
                        formatExpiryDate(month, year)
                    } else ""
                    // A missing number or security code becomes an empty string, so CardInfo gets
                    // no nulls from this mapping.
                    val cardInfo = NfcCardReaderViewState.CardInfo(
                        number = cardData.number.orEmpty(),
                        expiryDate = expireDate,
                        securityCode = cardData.securityCode.orEmpty(),
                    )
                    onSuccess(cardInfo)
                }

                // Empty is reported through onLoading, so downstream cannot tell it apart from
                // Loading.
                ResourceState.Empty -> onLoading()
                is ResourceState.Error -> {
                    // onError receives the nullable StringResource that getMessageWithFallback
                    // derives from the throwable.
                    onError(value.throwable.getMessageWithFallback())
                }
            }
            // Emitting inside the source's collect means each mapped value is handed downstream
            // before the next upstream value arrives.
            collector.emit(mappedValue)
        }
    }
}
