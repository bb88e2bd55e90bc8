/*
 * Renders the country settings screen, which serves both as an intro step and as a regular
 * settings page, and is driven by one CountrySettingsViewModel. CountrySettings, Countries and
 * Footer each call viewModel(); within the same ViewModelStoreOwner they get the same instance, so
 * they read one shared state and send user actions through acceptIntent. Each composable collects
 * only the state fields it needs, such as intro, authorized, the progress flag or the menu items,
 * and recomposes when those change. Country clicks go to the view model as OnCountryClicked. The
 * footer enables its confirm button from the selection flags in the same menu items, and a click
 * on it sends OnSaveClicked.
 */
package cz.pridador.base.settings.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import cz.pridador.base.menu.compose.compose.Menu
import cz.pridador.base.menu.compose.model.Actions
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.settings.viewmodel.country.CountrySettingsAction
import cz.pridador.base.settings.viewmodel.country.CountrySettingsViewModel
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.BluePrimaryLight as bluePrimaryLight
import cz.pridador.base.style.res.compose.theme.ColorPalette.OrangePrimary as orangePrimary
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.utils.mvi.data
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
import ui.ids2.ImageIds

/**
 * Screen entry point. The intro flag decides the toolbar title, whether the header is shown and
 * whether the footer note can appear.
 */
@Composable
fun CountrySettings() {
    val viewModel: CountrySettingsViewModel = viewModel()
    val data = viewModel.state
    // Each DerivedMappedStateFlow gets a lambda that picks one field out of the view-model state,
    // so intro and authorized are collected as separate Compose states.
    val intro by DerivedMappedStateFlow({ it.intro }, data).collectAsState()
    val authorized by DerivedMappedStateFlow({ it.authorized }, data).collectAsState()

    val toolbarTitle = if (intro) AuthResources.introTitle else AuthResources.countrySettingsTitle
    val title = stringResource(toolbarTitle)
    // The app bar state is keyed only on intro. The title string is chosen from intro, so a change
    // of intro rebuilds this state with the matching title and navigation mode.
    val titleState = remember(intro) {
        // In intro mode the bar shows a plain title with no back navigation; otherwise a back
        // arrow sends OnBackClicked.
        if (intro)
            AppBarState.Titled.Text(title)
        else
            AppBarState.Titled.Back(title) {
                viewModel.acceptIntent(CountrySettingsAction.OnBackClicked)
            }
    }

    AlzaScreen(
        {
            AlzaTopAppBar(
                state = titleState,
            )
        },
    ) {
        // The progress dialog is drawn on top of the content only while the progressDialogVisible
        // flag in the state is true.
        val showProgressDialog by DerivedMappedStateFlow({ it.progressDialogVisible }, data).collectAsState()
        if (showProgressDialog) {
            ProgressDialog()
        }

        // The footer is passed the intro flag as requiresCountry, so the note above the button
        // stays hidden during the intro.
        ScreenWithFooter(
            verticalArrangement = Arrangement.spacedBy(0.dp),
            contentPadding = PaddingValues(0.dp),
            backgroundColor = Color.White,
            footer = {
                Footer(
                    requiresCountry = intro,
                    authorized = authorized,
                )
            }) {

            if (intro) {
                IntroHeader()
            }

            Countries()
        }
    }
}

/**
 * Lists the countries by handing the menu items from the shared view-model state to the Menu
 * composable.
 */
@Composable
private fun Countries() {
    val viewModel: CountrySettingsViewModel = viewModel()

    val data = viewModel.state
    val menuItemsState = DerivedMappedStateFlow({ it.menuItems }, data).collectAsState()
    // Apart from the error slot, the positional slot lambdas are left empty. Clicking a selectable
    // label button sends OnCountryClicked with the clicked item.
    Menu(
        {},
        menuItemsState.value,
        {},
        {},
        {
            // When the menu shows its error content, the retry action sends OnRetryClicked to the
            // view model.
            FullscreenError {
                viewModel.acceptIntent(CountrySettingsAction.OnRetryClicked)
            }
        },
        {},
        backgroundColor = Color.White,
        actions = Actions(
            onSelectableLabelButtonClick = { viewModel.acceptIntent(CountrySettingsAction.OnCountryClicked(it)) },
        ),
    )
}

/**
 * Design-time preview of the intro header only; it needs no view model.
 */
@Preview
@Composable
fun IntroHeaderPreview() {
    IntroHeader()
}

@Composable
private fun IntroHeader() {
    Text(modifier = Modifier.padding(start = 12.dp, top = 30.dp, bottom = 12.dp, end = 12.dp),
        color = bluePrimaryLight,
        text = stringResource(id = AuthResources.introHeaderText),
        fontWeight = FontWeight.Medium,
        fontSize = 20.sp)
}

/**
 * Column holding an optional note and the confirm button. The note appears only when the screen is
 * not in intro mode and the user is authorized.
 */
@Composable
fun Footer(requiresCountry: Boolean, authorized: Boolean) {
    val viewModel: CountrySettingsViewModel = viewModel()
    val data = viewModel.state
    // Enabled only once a country is selected in the menu
    val requiresCountryChange by DerivedMappedStateFlow({
        // When menuItems holds no data, the cast gives null and the button stays disabled. With
        // items [A unselected, B selected], firstOrNull returns B, so the result is true and the
        // button is enabled.
        val menuItems = it.menuItems.data as List<MenuItem>?
        menuItems?.filterIsInstance<MenuItem.SelectableLabelButton>()?.firstOrNull { item -> item.isSelected } != null
    }, data).collectAsState()

    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (!requiresCountry && authorized) {
            Image(painter = painterResource(id = ImageIds.footerNoteIcon),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(orangePrimary))

            // Builds the note as a bold title, then a single space, then the body text in normal
            // weight, centred under the icon.
            Text(text = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(id = AuthResources.footerNoteTitle))
                }
                append(" ")
                withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                    append(stringResource(id = AuthResources.footerNoteText))
                }
            }, color = LocalColors.current.gray8, textAlign = TextAlign.Center)
        }
        AlzaButton(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
            .semantics {
                // Fixed test tag so that UI tests can locate the confirm button.
                testTag = "confirm_btn"
            },
            onClick = {
                viewModel.acceptIntent(CountrySettingsAction.OnSaveClicked)
            },
            style = ButtonStyle.PRIMARY,
            content = ButtonContent.OnlyText(text = stringResource(id = AuthResources.confirmButtonText)),
            enabled = requiresCountryChange)
    }

}
