/*
 * Shows the about settings menu as a MenuFragment with a fixed toolbar title. It obtains its
 * AboutSettingsViewModel from a fragment-scoped ViewModelProvider and offers a parcelable
 * destination that creates the fragment.
 */
package cz.pridador.base.settings.fragment.about

import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.settings.viewmodel.about.AboutSettingsViewModel
import cz.pridador.base.menu.fragment.MenuFragment
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.parcelize.Parcelize
import ui.ids2.AuthResources

class AboutSettingsFragment : MenuFragment() {

    override val toolbarTitle: StringResource = AndroidStringResource.fromInt(AuthResources.aboutSettingsTitle)

    /**
     * Being lazy, this reads viewModelFactory only on the first access of viewModel. The factory
     * is used only when this fragment's store does not yet hold an AboutSettingsViewModel.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(AboutSettingsViewModel::class.java)
    }

    override val viewModel by viewModelLazy

    @Parcelize
    class AboutSettingsDestination : FragmentContentFactory<AboutSettingsFragment>() {

        override fun newInstance(): AboutSettingsFragment {
            return AboutSettingsFragment()
        }

    }
}
