/*
 * Partly implements AnalyticsEvents by forwarding app-open and error events to AppRatingHelper,
 * which decides when to show the rating dialog. Subclasses must still provide the three chat and
 * order events.
 */
package app.rating

import app.analytics4.AnalyticsEvents
import cz.pridador.base.apprating.util.AppRatingHelper
import cz.pridador.base.utils.navigation.command.NavCommand

abstract class AppRatingDelegate(
    private val appRatingHelper: AppRatingHelper,
) : AnalyticsEvents {
    abstract override fun chatConversationClosed()
    abstract override fun finishedOrder()
    abstract override fun orderPickedUp()

    override fun appOpened() {
        appRatingHelper.appOpened()
    }

    override fun appRating(): NavCommand {
        // When the helper returns null, the doNothing command is returned instead, so callers
        // always get a non-null command.
        return appRatingHelper.checkAndShowDialog() ?: NavCommand.doNothing()
    }

    override fun errorOccurred() {
        appRatingHelper.errorOccurred()
    }
}
