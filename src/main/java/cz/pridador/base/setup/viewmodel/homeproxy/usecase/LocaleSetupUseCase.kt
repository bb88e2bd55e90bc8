/*
 * Decides, for each upstream value whose content is ignored, whether the app can proceed with a
 * locale. If the repository already has a user locale, it emits the success value straight away.
 * Otherwise it checks whether the device's primary locale language is among the app's supported
 * languages. If it is, it stores the matching Language and reports success; if not, it emits
 * navigation to the locale picker. Because of flatMapLatest, a new upstream value cancels a check
 * that is still running.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import app.storage.AppInfoProvider
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import app.google.DeviceProvider
import language.selection.Language
import repository.LocaleCountryRepository
import navigation.SettingsCommands
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class LocaleSetupUseCase<T> constructor(
    private val appProvider: AppInfoProvider,
    private val deviceProvider: DeviceProvider,
    private val localeCountryRepository: LocaleCountryRepository,
    private val settingsNavigationRouter: SettingsCommands,
    private val onNavCommand: (NavCommand) -> @UnsafeVariance T,
    private val onSuccess: () -> T
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        return flatMapLatest {
            flow {
                if (localeCountryRepository.isUserLocaleSet()) {
                    emit(onSuccess())
                } else {
                    val supportedLanguages = appProvider.app().languages

                    val primaryLocale = Locale.forLanguageTag(deviceProvider.device().primaryLocale)
                    // Only the language part is compared, so a primary locale of "cs-CZ" gives
                    // "cs" and the region is ignored.
                    val isPrimaryLocaleSupported = supportedLanguages.any { it == primaryLocale.language }

                    if (isPrimaryLocaleSupported) {
                        // Relies on getAllUserLanguages having an entry for every language the app
                        // lists as supported; first throws NoSuchElementException when none
                        // matches.
                        val supportedPrimaryLocale = Language
                            .getAllUserLanguages()
                            .first { it.language == primaryLocale.language }
                        localeCountryRepository.setUserLocale(supportedPrimaryLocale)
                        emit(onSuccess())
                    } else {
                        // Device language is not supported, let the user pick one
                        emit(onNavCommand(settingsNavigationRouter.locale(true)))
                    }
                }
            }
        }
    }
}
