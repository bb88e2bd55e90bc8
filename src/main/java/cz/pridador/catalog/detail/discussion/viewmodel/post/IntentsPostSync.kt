/*
 * Extension that runs postSync on any MviViewModel and returns nothing.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.MviViewModel

suspend fun MviViewModel<*, *>.intentsPostSync(): Unit = this.postSync()
