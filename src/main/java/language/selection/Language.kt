/*
 * Base for the selectable languages. It derives locale tags from each subclass's codes and lists
 * every language a user can pick.
 */
package language.selection

abstract class Language {
    abstract val icon: Int
    abstract val country: String
    abstract val language: String
    abstract val name: String

    val localeTag: String get() = getLocaleTag("-")
    val localeTagUnderscore: String get() = getLocaleTag("_")

    /**
     * Joins the codes with the separator. For example, "uk" plus "UA" gives "uk-UA" or "uk_UA".
     */
    private fun getLocaleTag(separator: String) = language + separator + country

    companion object {
        /**
         * Builds a new list on each call, in a fixed order from Czech to French.
         */
        fun getAllUserLanguages(): List<Language> = arrayListOf(
            CzechLanguage,
            EnglishLanguage,
            GermanLanguage,
            HungarianLanguage,
            SlovakLanguage,
            RussianLanguage,
            UkrainianLanguage,
            FrenchLanguage
        )
    }
}
