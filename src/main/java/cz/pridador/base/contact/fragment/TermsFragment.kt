/*
 * Hosts the terms menu screen on top of MenuFragment, supplying only its toolbar title and a
 * TermsViewModel. TermsRouter parcels a TermsList and, when asked, creates the fragment with that
 * list placed in its arguments.
 */
package cz.pridador.base.contact.fragment

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import contact.R
import cz.pridador.base.api.contact.api.model.data.TermsList
import cz.pridador.base.menu.fragment.MenuFragment
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.contact.viewmodel.terms.TermsViewModel

class TermsFragment : MenuFragment() {

    override val toolbarTitle: StringResource = AndroidStringResource.fromInt(R.string.terms_title)
    /**
     * Lazy, so the ViewModelProvider lookup waits until the first access.
     */
    override val viewModel: TermsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(TermsViewModel::class.java)
    }

    class TermsRouter(private val termsList: TermsList) : FragmentContentFactory<TermsFragment>() {

        override fun newInstance(): TermsFragment = TermsFragmentFactory.newInstance(termsList)

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(termsList, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TermsRouter> = object : Parcelable.Creator<TermsRouter> {
                override fun createFromParcel(parcel: Parcel): TermsRouter {
                    // The non-null assertion makes restoring a parcel that holds no TermsList
                    // throw NullPointerException instead of producing a router with a null list.
                    return TermsRouter(parcel.readParcelable<TermsList>(TermsRouter::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<TermsRouter?> = arrayOfNulls(size)
            }
        }
    }

    @Suppress("LocalVariableName")
    companion object TermsFragmentFactory {
        /**
         * The list goes under the literal key INIT_DATA, unlike the billing screen's named
         * constant, so whatever reads these arguments must use the same literal.
         */
        private fun newInstance(termsList: TermsList): TermsFragment = TermsFragment().also { termsFragment ->
            termsFragment.arguments = bundleOf("INIT_DATA" to termsList)
        }
    }

}
