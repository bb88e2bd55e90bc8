/*
 * Turns each list of locales emitted by LocaleSettingsRepository.loadLocales into menu rows for a
 * locale picker. When the caller passes LocaleParams with intro set, locales whose language
 * matches a device locale go under a suggested title in device order, and one of them is
 * preselected. The other locales follow under a second title, sorted by name. Without intro, every
 * locale is sorted by name and keeps its stored selection. Device locales and the collator are
 * each built once per instance, on first use.
 */
package cz.pridador.base.settings.repository.locale

import app.google.DeviceProvider
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.settings.model.data.locale.LocaleParams
import cz.pridador.base.settings.model.data.locale.UserLocaleSetting
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.utils.ktx.merge
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import language.selection.CzechLanguage
import menu.items.MenuItemsProvider
import java.text.Collator
import java.util.Locale
import ui.ids2.AuthResources

class LocaleSettingsLocalRepository(
    private val localeRepository: LocaleSettingsRepository,
    deviceProvider: DeviceProvider,
) : MenuItemsProvider {
    /**
     * The order of the device's locale list is used as the preference order. The list is read only
     * once, so later device changes are not seen by this instance.
     */
    private val deviceLocales by lazy {
        deviceProvider.device().locales.map { Locale.forLanguageTag(it) }
    }

    /**
     * Names are compared by Czech alphabet rules rather than by raw character codes.
     */
    private val collator by lazy {
        Collator.getInstance(Locale.forLanguageTag(CzechLanguage.localeTag))
    }

    override fun getMenuItems(initData: Any?): Flow<List<MenuItem>> =
        localeRepository
            .loadLocales()
            .map {
                val locales =
                    if (initData is LocaleParams && initData.intro) {
                        // Locales whose language matches one of the device languages are listed first
                        val groupedLocales =
                            it.groupBy { locale ->
                                deviceLocales.any {
                                    it.language == locale.userLocale.language
                                }
                            }
                        // Stored selection flags are cleared in the intro branch, so only the
                        // match computed below can show as selected.
                        val recommended =
                            (groupedLocales[true] ?: emptyList()).map {
                                it.copy(selected = false)
                            }
                        val rest =
                            (groupedLocales[false] ?: emptyList()).map {
                                it.copy(selected = false)
                            }
                        // Walks the device locales in order and takes the first loaded locale with
                        // the same language. For example, device [de, en] with loaded [en-US,
                        // de-DE] gives de-DE. The result is null when nothing matches.
                        val selected =
                            deviceLocales.firstNotNullOfOrNull { deviceLocale ->
                                it.firstOrNull {
                                    it.userLocale.language == deviceLocale.language
                                }
                            }

                        // If no locale shares a language with the device, no titles are shown,
                        // only the flat sorted list.
                        if (recommended.isNotEmpty()) {
                            // Passes merge the suggested title, the recommended buttons, a spacer
                            // with the other title, and the remaining buttons, in that order.
                            // Recommended locales are ranked by the index of their language in the
                            // device list, so device [cs, en] puts cs before en. Ties keep their
                            // loaded order because sortedWith is stable.
                            merge(
                                listOf<MenuItem>(MenuItem.Title(AndroidStringResource.fromInt(AuthResources.locale_suggested_title))),
                                recommended
                                    .sortedWith { l1, l2 ->
                                        deviceLocales
                                            .indexOfFirst { it.language == l1.userLocale.language }
                                            .compareTo(
                                                deviceLocales.indexOfFirst { it.language == l2.userLocale.language },
                                            )
                                    }.map { toSelectableLabelButton(it, selected?.userLocale == it.userLocale) },
                                listOf<MenuItem>(
                                    MenuItem.Space(ITEM_SPACING),
                                    MenuItem.Title(AndroidStringResource.fromInt(AuthResources.locale_other_title)),
                                ),
                                rest
                                    .sortedWith { l1, l2 ->
                                        collator.compare(
                                            l1.userLocale.name,
                                            l2.userLocale.name,
                                        )
                                    }.map {
                                        // Locales outside the device languages are never
                                        // preselected.
                                        toSelectableLabelButton(it, false)
                                    },
                            )
                        } else {
                            rest
                                .sortedWith { l1, l2 ->
                                    collator.compare(
                                        l1.userLocale.name,
                                        l2.userLocale.name,
                                    )
                                }.map {
                                    toSelectableLabelButton(it, false)
                                }
                        }
                    } else {
                        it
                            .sortedWith { l1, l2 ->
                                collator.compare(
                                    l1.userLocale.name,
                                    l2.userLocale.name,
                                )
                            }.map {
                                // Uses the default isSelected, so the stored flag from the
                                // repository decides the checked state.
                                toSelectableLabelButton(it)
                            }
                    }

                locales
            }

    /**
     * The button shows the locale name and icon. Its data is a copy of the setting whose selected
     * flag equals isSelected, so a click handler reads the same state the button shows.
     */
    private fun toSelectableLabelButton(
        setting: UserLocaleSetting,
        isSelected: Boolean = setting.selected,
    ): MenuItem.SelectableLabelButton =
        MenuItem.SelectableLabelButton(
            FormattedText.fromText(
                StringResource.fromString(setting.userLocale.name),
            ),
            null,
            setting.userLocale.icon,
            null,
            isSelected,
            null,
            data = setting.copy(selected = isSelected),
        )

    companion object {
        // Space inserted between the suggested block and the other-locales title.
        private const val ITEM_SPACING = 8
    }
}
