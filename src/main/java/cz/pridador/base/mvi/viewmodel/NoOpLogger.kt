/*
 * A logger that reports logging as disabled and discards every message passed to log.
 */
package cz.pridador.base.mvi.viewmodel

import cz.pridador.base.utils.mvi.ViewModelLogger

object NoOpLogger : ViewModelLogger() {

    override val loggingEnabled: Boolean = false

    override fun log(
        key: String,
        message: String
    ) {

    }
}
