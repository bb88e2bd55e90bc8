/*
 * Exposes the view model's postSync as an internal suspend extension returning Unit.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel

internal suspend fun MviViewModel<*, *>.postSyncIntentCoroutine22(): Unit = postSync()
