package app.feedback

import cz.pridador.base.utils.navigation.command.NavCommand

interface FeedbackNavigation {

    /**
     * commodityId may be null, while orderId is not nullable and must be supplied.
     */
    fun feedback(commodityId: Int?, orderId: String): NavCommand
}
