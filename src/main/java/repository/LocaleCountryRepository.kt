package repository

import country.Country
import language.selection.Language

/**
 * The country and the locale stored on the current user.
 */
interface LocaleCountryRepository {

    suspend fun setCountry(country: Country)

    suspend fun setUserLocale(userLocale: Language)

    fun isUserLocaleSet(): Boolean
}
