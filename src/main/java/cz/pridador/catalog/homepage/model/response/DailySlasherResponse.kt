/*
 * Holds one serializable entry with start and end times, name, prices, rating, amount and its own
 * self action.
 */
package cz.pridador.catalog.homepage.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from input; nullable ones then decode as null, rating and
 * amount as zero.
 */
@Serializable
data class DailySlasherResponse(
    val startTime: Long,
    val endTime: Long,
    val name: String,
    val imgUrl: String? = null,
    val price: String,
    val cPrice: String? = null,
    val availability: String? = null,
    val ratingStars: Float = 0f,
    val discount: String? = null,
    val availableAmount: Double = 0.0,
    override val self: AppAction
) : EntityWithSelfAction
