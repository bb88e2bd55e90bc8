package app.feedback

import cz.pridador.base.utils.navigation.command.NavCommand

interface FeedbackNavigation {

    /**
     * Either id may be null when the screen shows no product or order.
     */
    fun feedback(commodityId: Int?, orderId: String?): NavCommand
}
