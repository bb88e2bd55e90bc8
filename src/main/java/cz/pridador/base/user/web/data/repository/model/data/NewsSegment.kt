/*
 * Copies a news segment response field for field into a data model with a name, id, optional
 * parentId and subscription flag.
 */
package cz.pridador.base.user.web.data.repository.model.data

data class NewsSegment(val name: String, val id: Int, val parentId: Int?, val subscribed: Boolean) {

    constructor(response: cz.pridador.base.user.web.data.repository.model.response.NewsSegment) : this(
        name = response.name,
        id = response.id,
        parentId = response.parentId,
        subscribed = response.subscribed
    )
}
