/*
 * Models four failure outcomes as a sealed hierarchy whose cases all carry the same two fields, a
 * delayed-payment flag and an optional order id. The base type is serialized through a registry
 * object that receives TAG and one serializer per subclass.
 */
package cz.pridador.base.api.order.navigation.model

import cz.pridador.base.serialization.SerializerRegistry
import kotlinx.serialization.Serializable

/**
 * The with argument replaces the serializer Kotlin would otherwise generate for the sealed base.
 */
@Serializable(with = ScoringFailedArgs.ScoringFailedArgsSerializer::class)
sealed class ScoringFailedArgs {
    abstract val isDelayedPayment: Boolean
    /**
     * Nullable, so every case must allow an order id to be absent.
     */
    abstract val orderId: String?

    @Serializable
    data class PaymentFailed(
        override val isDelayedPayment: Boolean,
        override val orderId: String?
    ) : ScoringFailedArgs()

    /**
     * The cases have identical fields, so only the concrete class tells them apart.
     */
    @Serializable
    data class ScoringFailed(
        override val isDelayedPayment: Boolean,
        override val orderId: String?
    ) : ScoringFailedArgs()

    @Serializable
    data class DeclinedGdprInfo(
        override val isDelayedPayment: Boolean,
        override val orderId: String?
    ) : ScoringFailedArgs()

    @Serializable
    data class DeclinedGdprPhotos(
        override val isDelayedPayment: Boolean,
        override val orderId: String?
    ) : ScoringFailedArgs()

    // Picks the serializer of each subclass by its class
    object ScoringFailedArgsSerializer : SerializerRegistry<ScoringFailedArgs>(
        TAG, listOf(
            SerializerRegistry.Entry(PaymentFailed::class, PaymentFailed.serializer()),
            SerializerRegistry.Entry(ScoringFailed::class, ScoringFailed.serializer()),
            SerializerRegistry.Entry(DeclinedGdprInfo::class, DeclinedGdprInfo.serializer()),
            SerializerRegistry.Entry(DeclinedGdprPhotos::class, DeclinedGdprPhotos.serializer()),
        )
    )

    companion object {
        // Passed as the first argument to the registry above.
        const val TAG = "ScoringFailedArgs"
    }
}
