/*
 * Sealed set of app rating screen intents, so a `when` over them can be checked for
 * exhaustiveness.
 */
package cz.pridador.base.apprating.viewmodel

import cz.pridador.base.utils.mvi.MviIntent

sealed class AppRatingAction : MviIntent {
    data class OnRatingClicked(val rating: Float) : AppRatingAction()
    data class OnAppImprovementTextChanged(val text: String) : AppRatingAction()
    object OnDismissClicked : AppRatingAction()
    /**
     * Carries the rating as an Int, while OnRatingClicked carries a Float.
     */
    data class OnSendRatingClicked(val rating: Int, val ratingDesc: String, val shouldSendRatingDesc: Boolean) : AppRatingAction()
    object OnBackClicked : AppRatingAction()
}
