/*
 * Turns each list of countries emitted by the country repository into selectable menu buttons, one
 * per country, with the chosen country checked. During initial setup the chosen country is the
 * intro pick; otherwise it is the country already flagged as selected. A comparator then orders
 * the list by string keys, compared with a Czech-locale collator. The device countries are read
 * lazily once and shared by the intro pick and the comparator.
 */
package cz.pridador.base.settings.repository.country

import app.google.DeviceProvider
import cz.pridador.base.api.settings.api.model.Country
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.utils.resource.StringResource
import country.CountryRepository
import country.Country as CountryFlags
import language.selection.CzechLanguage
import menu.items.MenuItemsProvider
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CountrySettingsMenuLocalRepository(
    private val countryRepository: CountryRepository,
    deviceProvider: DeviceProvider
) : MenuItemsProvider {

    companion object

    /**
     * Country part of each device locale tag, in device order. Being lazy, it is computed on first
     * use only and not refreshed afterwards.
     */
    private val deviceCountries by lazy {
        deviceProvider.device().locales.map { Locale.forLanguageTag(it).country }
    }
    private val collator: Collator by lazy {
        Collator.getInstance(Locale.forLanguageTag(CzechLanguage.localeTag))
    }

    data class Params(
        val initialSetup: Boolean
    )

    // Preferred country first, otherwise the first country matching one of the device locales
    private fun selectIntroCountry(countries: List<Country>) = countries
        .firstOrNull { it.isPreferred }
        ?: countries.firstOrNull { it.code in deviceCountries }

    /**
     * Only a Params with initialSetup true switches to intro selection and locale ordering; any
     * other initData, including null, uses the stored selection.
     */
    override fun getMenuItems(initData: Any?): Flow<List<MenuItem>> {
        return countryRepository.loadCountries().map { countryList ->
            val selectedCountry = (
                if (initData is Params && initData.initialSetup) {
                    // May be null when no country is preferred and none matches a device locale,
                    // leaving every button unchecked.
                    selectIntroCountry(countryList)
                } else {
                    countryList.firstOrNull { it.selected }
                }
                )
            val countryComparator = CountryComparator(
                collator,
                initData,
                this,
                selectedCountry
            )
            // sortedWith is stable, so countries with equal keys keep the repository's order.
            val sortedCountries = countryList
                .sortedWith(
                    countryComparator
                )
            sortedCountries
                .map { country ->
                    val formattedText: FormattedText = FormattedText.fromText(
                        StringResource.fromString(
                            country.name
                        )
                    )
                    val flag = CountryFlags.getFlagByCountryId(country.id)
                    val id = country.id
                    // The checked state compares ids, not whole objects, so only the chosen
                    // country's button is checked.
                    MenuItem.SelectableLabelButton(
                        formattedText,
                        null,
                        flag,
                        null,
                        (selectedCountry != null && (id == selectedCountry.id)),
                        null,
                        data = country
                    )
                }
        }
    }

    /**
     * Sorts by device locale order during the initial setup, otherwise puts the selected
     * country first and the rest by name.
     */
    class CountryComparator(
        private val comparator: Comparator<in String>,
        private val initData: Any?,
        private val repository: CountrySettingsMenuLocalRepository,
        private val selectedCountry: Country?
    ) : Comparator<Country> {

        /**
         * Each side gets a string key and the collator compares the two keys. For example, in
         * setup with device countries [CZ, SK], Czechia gets "0", Slovakia gets "1" and other
         * countries use their names.
         */
        override fun compare(first: Country, second: Country): Int {
            val firstKey: String =
                if (initData is CountrySettingsMenuLocalRepository.Params &&
                    initData.initialSetup
                ) {
                    // indexOf gives the first device position of the code. A code not among the
                    // device countries returns -1, so that country falls back to its name.
                    val index = repository.deviceCountries.indexOf(first.code)
                    if (index != -1) {
                        "$index"
                    } else {
                        first.name
                    }
                } else if (first == selectedCountry) {
                    "0"
                } else {
                    first.name
                }
            val secondKey: String =
                if (initData is CountrySettingsMenuLocalRepository.Params &&
                    initData.initialSetup
                ) {
                    val index = repository.deviceCountries.indexOf(second.code)
                    if (index != -1) {
                        "$index"
                    } else {
                        second.name
                    }
                } else if (second == selectedCountry) {
                    "0"
                } else {
                    second.name
                }
            return comparator.compare(
                firstKey,
                secondKey
            )
        }
    }
}
