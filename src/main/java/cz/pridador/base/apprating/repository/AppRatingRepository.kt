package cz.pridador.base.apprating.repository

import cz.pridador.base.apprating.model.request.RatingRequest
import cz.pridador.base.utils.resource.StringResource

import kotlinx.coroutines.flow.Flow

/**
 * sendRating reports the backend reply; loadRatingMsg picks the text shown for a star value.
 */
interface AppRatingRepository {
  /**
   * Sends a rating to the backend.
   * @param rating - the rating object
   * @return The response message from backend
   */
  fun sendRating(rating: RatingRequest): Flow<String?>

  /**
   * Loads localized string for a given rating.
   *
   * @param rating - rating value
   * @return Localized string resource
   */
  fun loadRatingMsg(rating: Float): StringResource
}
