/*
 * Contract for turning an AppAction into a navigation command; null means no navigation, and
 * failures may throw AlzaApiException.
 */
package cz.pridador.base.action.resolver.di

import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

interface ActionResolver2 {
  @Throws(AlzaApiException::class)
  suspend fun resolveAction(action: AppAction): NavCommand?
}
