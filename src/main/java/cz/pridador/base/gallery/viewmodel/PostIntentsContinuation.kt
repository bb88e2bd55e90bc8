/*
 * A suspending extension on any MviViewModel that just calls postSync.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel

internal suspend fun MviViewModel<*, *>.postIntents() {
    postSync()
}
