package country

import cz.pridador.base.api.settings.api.model.Country
import kotlinx.coroutines.flow.Flow

/**
 * The countries the shop delivers to, and the user's choice among them.
 */
interface CountryRepository {

    fun loadCountries(): Flow<List<Country>>

    suspend fun setCountry(country: Country)
}
