/*
 * Serializable response carrying a list of Contact entries and a single AppAction for the sales
 * network, extending BaseResponse.
 */
package cz.pridador.base.contact.model.contact.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
data class Contacts(
    val data: List<Contact>,
    val salesNetworkAction: AppAction
): BaseResponse()
