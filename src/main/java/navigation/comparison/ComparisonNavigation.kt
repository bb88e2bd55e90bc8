/*
 * Turns an AppAction into a NavCommand for adding to, or opening, a comparison.
 */
package navigation.comparison

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

interface ComparisonNavigation {
    fun add(addAction: AppAction): NavCommand

    fun comparison(selectedGroup: AppAction): NavCommand
}
