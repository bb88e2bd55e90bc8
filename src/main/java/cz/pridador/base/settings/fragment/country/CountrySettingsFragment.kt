/*
 * Shows the country settings screen as Compose content driven by an MVI view model.
 * CountrySettingsRoute builds the fragment and stores its intro flag in the arguments under
 * "intro". The initial intent reads that flag back and sends it to the view model. The route also
 * writes the flag to a Parcel so it can be rebuilt.
 */
package cz.pridador.base.settings.fragment.country

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import cz.pridador.base.mvi.fragment.MviComposeFragment
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.settings.compose.CountrySettings
import cz.pridador.base.settings.viewmodel.country.CountrySettingsAction
import cz.pridador.base.settings.viewmodel.country.CountrySettingsViewModel
import cz.pridador.base.settings.viewmodel.country.CountryViewState
import cz.pridador.base.utils.ktx.requireBoolean
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

class CountrySettingsFragment : MviComposeFragment<CountrySettingsAction, CountryViewState>() {
    override val viewModel: CountrySettingsViewModel by MviFragment.ViewModelDelegate(
        CountrySettingsViewModel::class,
        null,
    )

    /**
     * The "intro" key must match the one newInstance puts in the arguments, so both sides must
     * change together.
     */
    override val initialIntent: () -> CountrySettingsAction.OnViewInitialized = {
        CountrySettingsAction.OnViewInitialized(requireBoolean("intro"))
    }

    override val content: @Composable () -> Unit = { CountrySettings() }

    class CountrySettingsRoute(
        private val intro: Boolean,
    ) : FragmentContentFactory<CountrySettingsFragment>() {
        override fun newInstance(): CountrySettingsFragment =
            CountrySettingsFragment().apply { arguments = bundleOf("intro" to intro) }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The flag is stored as a single int, 1 for true and 0 for false; createFromParcel
            // must read it back in the same position.
            dest.writeInt(if (this.intro) 1 else 0)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<CountrySettingsRoute> =
                object : Parcelable.Creator<CountrySettingsRoute> {
                    override fun createFromParcel(parcel: Parcel): CountrySettingsRoute =
                        CountrySettingsRoute(intro = parcel.readInt() != 0)

                    override fun newArray(size: Int): Array<CountrySettingsRoute?> = arrayOfNulls<CountrySettingsRoute?>(size)
                }
        }
    }

    companion object
}
