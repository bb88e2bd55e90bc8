/*
 * Analytics hooks for app, chat, order and error events; appRating returns a navigation command.
 */
package app.analytics4

import cz.pridador.base.utils.navigation.command.NavCommand

interface AnalyticsEvents {

    fun appOpened()
    fun appRating(): NavCommand
    fun chatConversationClosed()
    fun orderPickedUp()
    fun finishedOrder()
    fun errorOccurred()
}
