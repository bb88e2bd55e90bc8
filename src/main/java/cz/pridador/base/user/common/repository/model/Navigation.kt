/*
 * Serializable navigation links that pair a required anonymous action with a nullable user action.
 */
package cz.pridador.base.user.common.repository.model

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.Descriptor
import cz.pridador.base.utils.action.model.response.SelfEntity
import kotlinx.serialization.Serializable

/**
 * The self descriptor satisfies SelfEntity.
 */
@Serializable
data class Navigation(
    override val self: Descriptor,
    val user: AppAction?,
    val anonymous: AppAction
) : SelfEntity
