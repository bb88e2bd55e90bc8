package app.factory.helper

import cz.pridador.base.navigation.router.DummyRouter
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.comparison.ComparisonNavigation

/**
 * The comparison navigation of an app without product comparison: each route tells the user the
 * feature is unsupported and returns home.
 */
class Model : ComparisonNavigation, DummyRouter {
    override fun add(addAction: AppAction): NavCommand = dummyHome()

    override fun comparison(selectedGroup: AppAction): NavCommand = dummyHome()
}
