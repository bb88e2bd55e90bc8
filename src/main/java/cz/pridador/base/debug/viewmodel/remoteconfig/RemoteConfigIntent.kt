/*
 * Two actions RemoteConfigViewModel filters for: a load taken once, and repeatable resets.
 */
package cz.pridador.base.debug.viewmodel.remoteconfig

import cz.pridador.base.utils.mvi.MviIntent

sealed class RemoteConfigIntent : MviIntent {
  object LoadIntent : RemoteConfigIntent()
  object ResetIntent : RemoteConfigIntent()
}
