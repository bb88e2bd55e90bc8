/*
 * Shows a locale picker driven by LocaleSettingsViewModel state, in an intro mode or a settings
 * mode chosen by the state's intro flag. LocaleSettings reads intro, the selected locale and the
 * progress flag from the state through DerivedMappedStateFlow, then builds the app bar and the
 * body. Each composable calls viewModel() with the same class and default key, so within one
 * ViewModelStoreOwner they share one instance. User actions go back to it as LocaleIntent values.
 */
package cz.pridador.base.settings.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import cz.pridador.base.compose.ktx.stringResourceLocalized
import cz.pridador.base.menu.compose.compose.Menu
import cz.pridador.base.menu.compose.model.Actions
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.settings.model.data.locale.UserLocaleSetting
import cz.pridador.base.settings.viewmodel.locale.LocaleIntent
import cz.pridador.base.settings.viewmodel.locale.LocaleSettingsViewModel
import cz.pridador.base.style.res.compose.theme.ColorPalette.BluePrimaryLight as bluePrimaryLight
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.widget.misc.compose.ScreenWithFooter
import cz.pridador.base.widget.state.compose.AlzaScreen
import cz.pridador.base.widget.state.compose.AppBarState
import cz.pridador.base.widget.state.compose.AlzaTopAppBar
import cz.pridador.base.widget.state.compose.FullscreenError
import cz.pridador.base.widget.state.compose.ProgressDialog
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonStyle

import ui.ids2.AuthResources

import language.selection.EnglishLanguage
import language.selection.Language

/**
 * Fallback whenever no locale is selected, used both for the Compose Locale and for the Android
 * Configuration.
 */
private val DefaultLocale: Language = EnglishLanguage

@Composable
fun LocaleSettings() {
    val viewModel = viewModel<LocaleSettingsViewModel>()
    // Decides the mode: the title, the app bar variant and whether IntroLanguages or Languages is
    // shown.
    val intro by DerivedMappedStateFlow({ it.intro }, viewModel.state).collectAsState()
    // Takes the userLocale of the first SelectableLabelButton whose data is a selected
    // UserLocaleSetting; it is null while locales holds no data or when no item is selected.
    val composeLocale by DerivedMappedStateFlow(selectedLocale@{ state ->
        val data = state.locales.getData() ?: return@selectedLocale null
        data
            .filterIsInstance<MenuItem.SelectableLabelButton>()
            .mapNotNull { it.data as? UserLocaleSetting }
            .find { it.selected }
            ?.userLocale
    }, viewModel.state).collectAsState()

    // In intro mode the title is resolved in the selected locale, so it follows the user's pick
    // before the choice is confirmed; otherwise the app's current resources are used.
    val title = if (intro) {
        stringResourceLocalized(AuthResources.localeIntroTitle, locale = composeLocale.toCompose())
    } else {
        stringResource(AuthResources.localeSettingsTitle)
    }

    // Keyed on intro and title, so the app bar state is rebuilt only when one of them changes; the
    // Back variant's click sends OnBackClicked.
    val state = remember(intro, title) {
        if (intro) {
            AppBarState.Titled.Text(title)
        } else {
            AppBarState.Titled.Back(title = title) {
                viewModel.acceptIntent(LocaleIntent.OnBackClicked)
            }
        }
    }

    AlzaScreen(
        {
            AlzaTopAppBar(state = state)
        },
        content = {
            val progressVisible by DerivedMappedStateFlow(
                { it.progressDialogVisible },
                viewModel.state
            ).collectAsState()

            if (progressVisible) {
                // Shown on top of the list for as long as progressDialogVisible stays true in the
                // state.
                ProgressDialog()
            }

            if (intro) {
                IntroLanguages(composeLocale)
            } else {
                Languages()
            }
        }
    )
}

/**
 * Intro body: a heading, the language list and a confirm button, all rendered in the selected
 * language. Confirm stays disabled while composeLocale is null and sends OnCloseClicked when
 * clicked.
 */
@Composable
private fun IntroLanguages(composeLocale: Language?) {
    val viewModel = viewModel<LocaleSettingsViewModel>()
    ScreenWithFooter(
        contentPadding = PaddingValues(0.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        backgroundColor = Color.White,
        footer = {
            AlzaButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .semantics {
                        this.testTag = "confirm_btn"
                    },
                content = ButtonContent.OnlyText(
                    stringResourceLocalized(
                        AuthResources.localeConfirm,
                        locale = composeLocale.toCompose()
                    )
                ),
                onClick = {
                    viewModel.acceptIntent(LocaleIntent.OnCloseClicked)
                },
                style = ButtonStyle.PRIMARY,
                enabled = composeLocale != null
            )
        }
    ) {
        Text(
            text = stringResourceLocalized(AuthResources.localeIntroHeading, locale = composeLocale.toCompose()),
            modifier = Modifier.padding(start = 12.dp, top = 30.dp, end = 12.dp, bottom = 12.dp),
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp,
            color = bluePrimaryLight
        )

        // The language list below is shown with resources of the selected locale.
        val config = android.content.res.Configuration(LocalConfiguration.current)
        // Copying LocalConfiguration keeps every other setting and replaces only the locale; with
        // nothing selected, the localeTag of DefaultLocale is used.
        config.setLocale(java.util.Locale.forLanguageTag((composeLocale ?: DefaultLocale).localeTag))
        // Not remembered, so a new configuration context is created on every recomposition of this
        // block.
        val localizedContext = LocalContext.current.createConfigurationContext(config)

        // Composables inside Languages that read LocalContext get localizedContext rather than the
        // outer context.
        CompositionLocalProvider(LocalContext provides localizedContext) {
            Languages()
        }
    }
}

/**
 * Collects locales and hands them to Menu; tapping a selectable item sends
 * OnSelectableLabelButtonClicked carrying the tapped item.
 */
@Composable
private fun Languages() {
    val viewModel = viewModel<LocaleSettingsViewModel>()
    val locales by DerivedMappedStateFlow({ it.locales }, viewModel.state).collectAsState()
    val actions = Actions(
        onSelectableLabelButtonClick = {
            viewModel.acceptIntent(LocaleIntent.OnSelectableLabelButtonClicked(it))
        }
    )

    // Only the error slot renders content; FullscreenError there sends OnRetryClicked.
    Menu(
        {},
        locales,
        {},
        {},
        { FullscreenError { viewModel.acceptIntent(LocaleIntent.OnRetryClicked) } },
        {},
        backgroundColor = Color.White,
        actions = actions
    )
}

/**
 * A null receiver maps to DefaultLocale; only the language property is passed to the Compose
 * Locale constructor.
 */
private fun Language?.toCompose(): Locale = Locale((this ?: DefaultLocale).language)
