/*
 * Supplies the user's languages, looked up through an AppInfoProvider.
 */
package app.settings4

import app.storage.AppInfoProvider
import language.selection.Language

interface UserLocaleProvider {
    fun getUserLocales(appProvider: AppInfoProvider): List<Language>
}
