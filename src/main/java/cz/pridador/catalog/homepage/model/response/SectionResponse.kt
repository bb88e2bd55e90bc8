/*
 * Serializable section record with a name, an optional image and a required self action.
 */
package cz.pridador.catalog.homepage.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction
import kotlinx.serialization.Serializable

/**
 * Decoding needs name and self, and a missing img becomes null.
 */
@Serializable
class SectionResponse(
    val img: String? = null,
    val name: String,
    override val self: AppAction
) : EntityWithSelfAction
