/*
 * A serializable search record built from its response counterpart. The secondary constructor
 * copies each field and wraps self in a Descriptor to satisfy SelfEntity.
 */
package cz.pridador.base.chat.common.model.data

import cz.pridador.base.utils.action.model.data.Descriptor
import cz.pridador.base.utils.action.model.data.SelfEntity
import kotlinx.serialization.Serializable

@Serializable
data class ChatSearchTormeLor(
    val id: Int,
    val name: String,
    val motto: String?,
    val imgUrl: String?,
    val isOnline: Boolean,
    val intro: String?,
    override val self: Descriptor,
) : SelfEntity {

    /**
     * motto, imgUrl and intro pass through unchanged, so nulls stay null.
     */
    constructor(response: cz.pridador.base.chat.common.model.response.ChatSearchTormeLor) : this(
        id = response.id,
        name = response.name,
        motto = response.motto,
        imgUrl = response.imgUrl,
        isOnline = response.isOnline,
        intro = response.intro,
        self = Descriptor(response.self)
    )
}
