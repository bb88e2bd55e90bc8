/*
 * Settings menu screen: it titles the toolbar from a settings string resource and exposes a
 * NotificationSettingsViewModel, built through ViewModelProvider, as its view model. A parcelable
 * router creates new instances so navigation can open this screen.
 */
package cz.pridador.media.settings.fragment

import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.menu.fragment.MenuFragment
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.parcelize.Parcelize
import resources.SettingsStrings
import app.settings3.NotificationSettingsViewModel

/** Screen for display settings in app.
 */
class SettingsFragment: MenuFragment() {

    override val toolbarTitle: StringResource = AndroidStringResource.fromInt(SettingsStrings.settingsTitle)

    /**
     * Deferred until viewModel is first read, so viewModelFactory is used only then; afterwards
     * the provider returns the same instance for this fragment.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this@SettingsFragment,
            viewModelFactory.create(this@SettingsFragment)
        ).get(NotificationSettingsViewModel::class.java)
    }

    override val viewModel: NotificationSettingsViewModel by viewModelLazy

    /**
     * Router for SettingsFragment
     */
    @Parcelize
    class SettingsFragmentRouter : FragmentContentFactory<SettingsFragment>() {
        override fun newInstance(): SettingsFragment = SettingsFragment()
    }
}
