/*
 * Navigation command that shows a CountryDialogFragment built from the given countries, using the
 * target activity's support fragment manager as the host.
 */
package cz.pridador.base.debug.navigation.command

import androidx.fragment.app.FragmentActivity
import country.Country
import cz.pridador.base.debug.fragment.CountryDialogFragment
import cz.pridador.base.utils.navigation.command.NavCommand

class CountryDialogCommand(
    private val countries: List<Country>,
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        with(target.supportFragmentManager) {
            CountryDialogFragment
                .newInstance(countries)
                .show(this, COUNTRY_DIALOG_TAG)
        }
    }

    companion object {
        /**
         * Fixed tag under which the dialog is added to the fragment manager.
         */
        private const val COUNTRY_DIALOG_TAG = "COUNTRY_DIALOG_TAG"
    }
}
