/*
 * Maps a numeric rating to one of six localized star messages and sends ratings to the backend.
 * The message lookup is synchronous and indexes a fixed list by the truncated star count. Sending
 * is a cold flow: the service is resolved and called only when the flow is collected, on the IO
 * dispatcher, and it emits the response message once.
 */
package cz.pridador.base.apprating.repository

import cz.pridador.base.apprating.api.AppRatingKtorService
import cz.pridador.base.apprating.model.request.RatingRequest
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource

import coroutines.dispatchers.DispatchersProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import javax.inject.Provider

class AppRatingMergeRepository(
  private val appRatingService: Provider<AppRatingKtorService>,
) : AppRatingRepository {

  //region public ----------------------------------------------------------------------------------

  override fun loadRatingMsg(rating: Float): StringResource {
    // toInt truncates toward zero: 3.7 gives index 3, 7.2 gives 7 and is clamped to the five-star
    // message, and -1.5 gives -1, which falls to the zero-star message.
    val stars = rating.toInt()
    return when {
      stars in 0..ratingMsgResIds.lastIndex -> getString(ratingMsgResIds[stars])
      stars > ratingMsgResIds.lastIndex -> getString(ratingMsgResIds.last())
      else -> getString(ratingMsgResIds.first())
    }
  }

  //endregion

  //region private ---------------------------------------------------------------------------------

  private val ratingMsgResIds: ArrayList<Int> = arrayListOf(
    resources.RatingStringIds.ratingMsgZeroStars,
    resources.RatingStringIds.ratingMsgOneStar,
    resources.RatingStringIds.ratingMsgTwoStars,
    resources.RatingStringIds.ratingMsgThreeStars,
    resources.RatingStringIds.ratingMsgFourStars,
    resources.RatingStringIds.ratingMsgFiveStars,
  )

  /**
   * Wraps the provided string resource id into a [StringResource].
   * @param resId - string resource id
   * @return StringResource
   */
  private fun getString(resId: Int): StringResource {
    return AndroidStringResource.fromInt(resId)
  }

  //endregion

  //region override --------------------------------------------------------------------------------

  override fun sendRating(rating: RatingRequest): Flow<String?> = flow {
    // Provider.get runs per collection, so each collector triggers a fresh request; a failure in
    // sendRating reaches the collector as an exception.
    val response = appRatingService.get().sendRating(rating)
    emit(response.msg)
  }.flowOn(DispatchersProvider.IO)

  //endregion
}
