/*
 * Response model that holds a mutable list of suggested delivery entries and is decoded with
 * kotlinx serialization.
 */
package cz.pridador.base.delivery.suggest.model.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.Serializable

@Serializable
class DeliverySuggestItems(val zipCodes: ArrayList<DeliverySuggest>) : BaseResponse()
