/*
 * Returns the user's languages that the app also declares, filtering all user languages against
 * the app info's language list, so the result follows the user's order.
 */
package cz.pridador.base.app.repository

import app.settings4.UserLocaleProvider
import app.storage.AppInfoProvider
import language.selection.Language

class LocaleRepository : UserLocaleProvider {

    private fun getFilteredUserLanguages(appLanguages: List<String>): List<Language> =
        Language.getAllUserLanguages().filter { language ->
            appLanguages.contains(language.language)
        }

    override fun getUserLocales(appProvider: AppInfoProvider): List<Language> =
        getFilteredUserLanguages(appProvider.app().languages)
}
