/*
 * Supplies the delivery countries a user can choose and applies a chosen country. loadCountries
 * reads the current user's country id, fetches delivery countries from the service, keeps only
 * those matching countryFilters, and maps each to a settings Country marked against the user's
 * country. Any error is sent to the event logger and then rethrown. setCountry updates the local
 * locale country before sending the new id to the service.
 */
package cz.pridador.media.settings.repository

import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.settings.api.model.Country
import cz.pridador.base.repository.utils.AlzaApiResponseException
import cz.pridador.base.settings.api.country.CountryKtorService
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.utils.ktx.catchAndPrint
import country.CountryRepository
import country.Country as AppCountry
import country.CzechCountry
import country.SlovakiaCountry
import app.logging.api.EventLogger
import repository.LocaleCountryRepository
import user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MediaCountryApiRepository(
    private val localeCountryRepository: LocaleCountryRepository,
    private val countryServiceProvider: javax.inject.Provider<CountryKtorService>,
    private val eventLogHelper: EventLogger,
    private val userRepository: UserRepository<*, *>
) : CountryRepository {

    /**
     * A delivery country is kept only if its id equals the countryId of one of these entries.
     */
    private val countryFilters: List<AppCountry> = listOf(
        CzechCountry(),
        SlovakiaCountry()
    )

    override fun loadCountries(): Flow<List<Country>> {
        return flow {
            // The user state is read once, when the flow is collected, so the emitted list
            // reflects the country at that moment.
            val user = userRepository.user().value
            val data = when (user) {
                is Authorization.Authorized -> user.data
                is Authorization.Unauthorized -> user.data
            }
            // Both authorization states expose data that is cast to AuthShared to get the selected
            // country id.
            val selectedCountryId = (data as AuthShared).country.countryId
            // The Provider is asked for a service instance on each load rather than holding one in
            // a field.
            val result = countryServiceProvider.get()

            // The fourth Country argument is true only for the user's current country, while the
            // fifth passes through the service's own isSelected flag.
            emit(
                result
                    .getAllDeliveryCountries()
                    .data
                    // Only countries matching one of the supported country filters are offered
                    .filter { countryFilters.any { filter -> filter.countryId == it.id } }
                    .map { Country(it.id, it.name, it.code, selectedCountryId == it.id, it.isSelected) }
            )
        }.catchAndPrint { error ->
            eventLogHelper.sendLog(
                EventLogParams(EventLogParams.Severity.ERROR)
                    .errorCode((error as? AlzaApiResponseException)?.errorCode ?: -1)
                    .errorType(EventLogParams.ErrorType.GENERAL_DELIVERY_COUNTRY)
                    .serverMessage(error.message)
                    .stackTrace(error.stackTraceToString())
            )
            // Rethrowing after logging passes the failure on to the collector instead of ending
            // the flow quietly.
            throw error
        }
    }

    override suspend fun setCountry(country: Country) {
        // The local country changes before the server request, so if that request fails the locale
        // is already updated.
        localeCountryRepository.setCountry(AppCountry.setupForCountryId(country.id))
        countryServiceProvider.get().setCountry(
            cz.pridador.base.settings.model.request.Country(
                country.id
            )
        )
    }
}
