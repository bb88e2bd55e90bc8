/*
 * Caches payment cards fetched from a remote card service in one shared state map keyed by the
 * requested id, and serves them as flows of domain cards. A read either reuses a recent entry or
 * fetches and stores a new one, then keeps watching the map, so later removals and edits reach
 * existing collectors. Removal and update find the card by id in any cached list, call the service
 * with the card's own link, and then rewrite every cached list. A card that was never cached can't
 * be removed or updated; those calls return without contacting the service.
 */
package cz.pridador.base.paymentcard.repository

import app.action2.toData
import jsonpatch.JsonDiff
import cz.pridador.base.action.model.ktx.getHref
import cz.pridador.base.paymentcard.api.PaymentCardsKtorService
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.model.response.PaymentCard as PaymentCardResponse
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.Descriptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.logging.api.EventLogger
import app.paymentcard.PaymentCardDataSource
import javax.inject.Provider

class PaymentCardsMergeRepository(
    private val paymentCardsService: Provider<PaymentCardsKtorService>,
    private val eventLogHelper: EventLogger,
    private val json: Json,
) : PaymentCardDataSource {

    // In-memory cache of fetched cards, keyed by the requested id
    private val cardsState = MutableStateFlow(mapOf<Int?, CachedCards>())

    /**
     * Fetches the whole card list with a null id only to read its new-card action; the result is
     * not cached.
     */
    override suspend fun getActionForNewCard(): AppAction =
        paymentCardsService.get().getPaymentCards(null).newCard.toData()

    override suspend fun getPaymentCards(id: Int?, alwaysForceFetch: Boolean): Flow<List<PaymentCard>> =
        // Cached cards are reused for two minutes unless a fetch is forced
        (cardsState.value[id]
            ?.takeIf { !alwaysForceFetch && System.currentTimeMillis() - it.lastFetched < 2 * 60_000 }
            ?.let { flowOf(it) }
            ?: flow {
                // Taken before the request, so the cache age counts from when the fetch started.
                val lastFetched = System.currentTimeMillis()
                val cards = paymentCardsService.get().getPaymentCards(id)
                val cardsByPan = CachedCards(lastFetched, cards.cards)
                // The map is replaced rather than mutated, so the state flow sees a new value and
                // emits it.
                cardsState.value = cardsState.value + (id to cardsByPan)
                emit(cardsByPan)
            })
                .flatMapLatest {
                    // The first emission only triggers this switch; from then on the flow follows
                    // this id's map entry and skips emissions while the entry is absent. A null
                    // enabled flag maps to true, and distinctUntilChanged drops repeats caused by
                    // changes to other ids.
                    cardsState.mapNotNull { cards ->
                        cards[id]
                    }
                }.map { cards ->
                    cards.cards.map { PaymentCard(it.id, it.name, it.img, it.cardType, it.expireDate, it.isCommercial, it.enabled ?: true, it.pan) }
                }
                .distinctUntilChanged()

    override suspend fun removeCard(card: PaymentCard) {
        // toSet merges copies of the same card cached under several ids before the search.
        val paymentCard = cardsState.value.values.flatMap { it.cards }.toSet().find { it.id == card.id } ?: return
        paymentCardsService.get().deletePaymentCard(Descriptor(paymentCard.self).getHref(eventLogHelper))
        // lastFetched is kept, so a shortened list still counts as fresh for reads.
        cardsState.value = cardsState.value.map { entry ->
            entry.key to entry.value.copy(
                cards = entry.value.cards.filterNot { it.id == card.id }
            )
        }.toMap()
    }

    override suspend fun updateCard(card: PaymentCard) {
        val oldCard = cardsState.value.values.flatMap { it.cards }.toSet().find { it.id == card.id } ?: return
        // The self link comes from the cached card because the domain card does not carry it.
        val updatedCard = PaymentCardResponse(
            card.id,
            card.name,
            card.img,
            card.cardType,
            card.expireDate,
            card.isCommercial,
            card.isEnabled,
            card.pan,
            oldCard.self
        )
        val oldElem = json.encodeToJsonElement(PaymentCardResponse.serializer(), oldCard)
        val newElem = json.encodeToJsonElement(PaymentCardResponse.serializer(), updatedCard)
        // Gives a JSON patch of only the differing fields; for example, if only the name changed,
        // it holds a single replace operation.
        val diff = JsonDiff.asJson(oldElem, newElem)
        // The string round trip turns the patch library's tree into a kotlinx JsonElement for the
        // service call.
        val diffElem = json.decodeFromString<JsonElement>(diff.toString())
        val resultCard = paymentCardsService.get().updatePaymentCard(Descriptor(oldCard.self).getHref(eventLogHelper), diffElem)

        // Every cached list gets the server's result, since the same card can be cached under
        // several ids.
        cardsState.value = cardsState.value.map { entry ->
            entry.key to entry.value.copy(
                cards = entry.value.cards.map { if (it.id == resultCard.id) resultCard else it }
            )
        }.toMap()
    }

    companion object {}

    /**
     * lastFetched holds System.currentTimeMillis milliseconds and is compared against the
     * two-minute window.
     */
    data class CachedCards(val lastFetched: Long, val cards: List<PaymentCardResponse>)
}
