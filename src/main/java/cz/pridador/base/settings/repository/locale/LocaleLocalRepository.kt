package cz.pridador.base.settings.repository.locale

import app.settings4.UserLocaleProvider
import app.storage.AppInfoProvider
import cz.pridador.base.settings.model.data.locale.UserLocaleSetting
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Loads the supported locales from [UserLocaleProvider] and marks as preselected the one whose
 * language matches the user's locale from [UserRepository]; if none matches, the first supported
 * locale is preselected.
 */
public class LocaleLocalRepository(
    private val appProvider: AppInfoProvider,
    private val appLocaleRepository: UserLocaleProvider,
    private val userRepository: UserRepository<*, *>,
) :
    LocaleSettingsRepository {

    /**
     * Cold flow: each collection reloads locales and user state, then emits one list.
     */
    override fun loadLocales(): Flow<List<UserLocaleSetting>> = flow {
        val supportedLocales = appLocaleRepository.getUserLocales(appProvider)
        // Shared data of the user, whether authorized or not
        val authShared = flow<AuthShared> {
            // first() reads only the current user state, then cancels; throws
            // NoSuchElementException if user() emits nothing.
            userRepository.user().collect { authorization ->
                when (authorization) {
                    is Authorization.Authorized -> emit(authorization.data)
                    is Authorization.Unauthorized -> emit(authorization.data)
                }
            }
        }.first()

        val domainLocale = authShared.userLocale

        // Case-insensitive language match; an empty supported list makes first() throw.
        val preselectedLocale = supportedLocales
            .find { it.language.equals(domainLocale.language, ignoreCase = true) }
            ?: supportedLocales.first()
        // Every locale sharing the chosen language is flagged, so several may be preselected.
        emit(
            supportedLocales.map { locale ->
                UserLocaleSetting(
                    userLocale = locale,
                    selected = locale.language == preselectedLocale.language,
                )
            },
        )
    }
}
