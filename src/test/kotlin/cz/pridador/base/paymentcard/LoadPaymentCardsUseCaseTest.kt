/*
 * Checks LoadPaymentCardsUseCase by giving it a one-item trigger flow and collecting the states
 * its callbacks build. A fake data source records the payment id it was asked for and returns a
 * prepared flow, either a list of cards or a flow that fails. The callbacks turn each outcome into
 * a plain string, so the emitted states can be compared as a list.
 */
package cz.pridador.base.paymentcard

import app.paymentcard.PaymentCardDataSource
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.viewmodel.list.usecase.LoadPaymentCardsUseCase
import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class LoadPaymentCardsUseCaseTest {

    private val card = PaymentCard(7, "Visa", null, "visa", "03/27", false, true, "4111")

    /**
     * Keeps the paymentId of the last getPaymentCards call; removeCard and updateCard do nothing.
     */
    private class Cards(val result: Flow<List<PaymentCard>>) : PaymentCardDataSource {
        var askedFor: Int? = null
        override suspend fun getPaymentCards(paymentId: Int?, alwaysForceFetch: Boolean): Flow<List<PaymentCard>> {
            askedFor = paymentId
            return result
        }
        override suspend fun removeCard(card: PaymentCard) = Unit
        override suspend fun updateCard(card: PaymentCard) = Unit
        override suspend fun getActionForNewCard(): AppAction = throw UnsupportedOperationException()
    }

    private fun run(source: Cards): List<String> = runBlocking {
        val useCase = LoadPaymentCardsUseCase(
            paymentCardsRepository = source,
            onLoading = { "loading" },
            onSuccess = { cards -> "cards " + cards.map { it.id } },
            onError = { "error" },
        )
        // process is called inside with(useCase) because it is an extension declared in the use
        // case. The 42 is the trigger value, and toList collects every state until the flow
        // completes.
        with(useCase) { flowOf(42).process() }.toList()
    }

    @Test
    fun theTriggerIdIsQueriedAndCardsOrAFailureBecomeStates() {
        val ok = Cards(flowOf(listOf(card)))
        // Only the success state comes out, with no loading state, and the card id 7 appears in
        // its text.
        assertEquals(listOf("cards [7]"), run(ok))
        assertEquals(42, ok.askedFor)

        // A source flow that throws when collected gives exactly one error state; the exception
        // does not reach the test.
        assertEquals(listOf("error"), run(Cards(flow { throw IllegalStateException("down") })))
    }
}
