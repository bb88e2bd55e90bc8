/*
 * Contract for a flow of selectable locale settings, implemented by LocaleLocalRepository.
 */
package cz.pridador.base.settings.repository.locale

import cz.pridador.base.settings.model.data.locale.UserLocaleSetting
import kotlinx.coroutines.flow.Flow

/**
 * Provides the locale settings.
 */
public interface LocaleSettingsRepository {

    /**
     * LocaleLocalRepository emits one list, selecting locales whose language matches the
     * preselected one.
     */
    public fun loadLocales(): Flow<List<UserLocaleSetting>>
}
