/*
 * Helpdesk navigation parameters form a sealed type with two variants, Order and Complaint, each
 * holding an AppAction. Serialization goes through HelpdeskParamsSerializer, a SerializerRegistry
 * built from a name and one entry per variant that pairs its class with its generated serializer.
 */
package cz.pridador.base.api.order.navigation.model

import cz.pridador.base.serialization.SerializerRegistry
import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.serialization.Serializable

@Serializable(with = HelpdeskParams.HelpdeskParamsSerializer::class)
public sealed class HelpdeskParams {

    public abstract val action: AppAction

    @Serializable
    public data class Order(override val action: AppAction) : HelpdeskParams()

    @Serializable
    public data class Complaint(override val action: AppAction) : HelpdeskParams()

    public object HelpdeskParamsSerializer : SerializerRegistry<HelpdeskParams>(
        "cz.pridador.base.api.order.navigation.model.HelpdeskParams",
        listOf(
            SerializerRegistry.Entry(Order::class, Order.serializer()),
            SerializerRegistry.Entry(Complaint::class, Complaint.serializer()),
        ),
    )

    public companion object {
        public const val TAG: String = "HelpdeskParams"
    }
}
