/*
 * Contract for tracking launches, rating, postponement and errors, and for deciding when the
 * rating screen is shown.
 */
package cz.pridador.base.apprating.util

import cz.pridador.base.utils.navigation.command.NavCommand

interface AppRatingHelper {
  fun appRated()

  fun ratingPostponed()

  fun errorOccurred()
  fun getLastErrorDelay(): Long
  fun appOpened()
  fun canShowDialog(): Boolean

  /**
   * @return Command to show AppRating screen
   */
  fun checkAndShowDialog(): NavCommand?
  fun setShowDialog()
}
