package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.MviViewModel

/**
 * Same as intentsPostSync: calls postSync on the receiving MviViewModel.
 */
suspend fun MviViewModel<*, *>.intentsPostSyncAlt(): Unit = this.postSync()
