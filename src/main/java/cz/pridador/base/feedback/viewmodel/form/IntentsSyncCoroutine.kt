/*
 * File-private suspend extension on any MviViewModel that only awaits postSync.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.mvi.MviViewModel

private suspend fun MviViewModel<*, *>.syncIntents() {
    postSync()
}
