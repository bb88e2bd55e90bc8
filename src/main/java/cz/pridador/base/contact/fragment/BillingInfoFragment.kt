/*
 * Shows a BillingInfo record as address, IC, DIC and info text views in an MVI fragment. A
 * BillingInfoRouter carries the record through parcels and builds the fragment with the record
 * stored in its arguments under KEY_BILLING_INFO_ROUTER_DATA. On each start the fragment reads the
 * record back and hands it to BillingInfoViewModel as an OnViewInitialized intent. Rendering then
 * watches the view state and copies each new non-null billingInfo into the views, which are looked
 * up once in onViewCreated.
 */
package cz.pridador.base.contact.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import contact.R
import cz.pridador.base.api.contact.api.model.data.BillingInfo
import cz.pridador.base.contact.viewmodel.billinginfo.BillingInfoIntent
import cz.pridador.base.contact.viewmodel.billinginfo.BillingInfoViewModel
import cz.pridador.base.contact.viewmodel.billinginfo.BillingInfoViewState
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.requireParcelable
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull

class BillingInfoFragment : MviFragment() {

    /**
     * Lazy, so the ViewModelProvider lookup happens on first access rather than when the fragment
     * object is constructed.
     */
    override val viewModel: BillingInfoViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(BillingInfoViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated; startRendering writes to these views, so rendering before that
     * point throws UninitializedPropertyAccessException.
     */
    private lateinit var addressTV: TextView
    private lateinit var icTV: TextView
    private lateinit var dicTV: TextView
    private lateinit var infoTV: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_billing_info, container, false)


    override fun onStart() {
        super.onStart()
        // Runs on every start, so the intent carrying the record is sent again each time the
        // fragment is restarted.
        viewModel.acceptIntents(scopeStarted, flowOf(BillingInfoIntent.OnViewInitialized(requireParcelable(KEY_BILLING_INFO_ROUTER_DATA))))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addressTV = view.findViewById(R.id.address_tv)
        icTV = view.findViewById(R.id.ic_tv)
        dicTV = view.findViewById(R.id.dic_tv)
        infoTV = view.findViewById(R.id.info_tv)
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
        super.prepareDelegates(savedInstanceState) + BaseToolbarDelegate(this, AndroidStringResource.fromInt(R.string.billing_info_title))

    override fun startRendering(scope: CoroutineScope) {
        val state = viewModel.state
        // mapNotNull skips states without billing info, and distinctUntilChanged stops an equal
        // record from rewriting the views; a null text clears the address view, and any other text
        // is parsed as HTML in legacy mode.
        state.mapNotNull { it.billingInfo }.distinctUntilChanged().collectInScope(scope) { billingInfo ->
            addressTV.text = billingInfo.text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            icTV.text = billingInfo.ic
            dicTV.text = billingInfo.dic
            infoTV.text = billingInfo.info
        }
    }

    /**
     * Parcelable navigation target that holds the record, rebuilds itself from a parcel through
     * CREATOR, and whose newInstance yields a fragment whose arguments carry the record.
     */
    class BillingInfoRouter(private val info: BillingInfo) : FragmentContentFactory<BillingInfoFragment>() {

        override fun newInstance(): BillingInfoFragment = BillingInfoFragmentFactory.newInstance(info)

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(info, flags)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as the static field that Android's Parcelable machinery
             * finds by reflection, which is why the unused warning is suppressed.
             */
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<BillingInfoRouter> = object : Parcelable.Creator<BillingInfoRouter> {
                override fun createFromParcel(parcel: Parcel): BillingInfoRouter {
                    // Reads the record with this class's loader, mirroring the single
                    // writeParcelable call in writeToParcel.
                    return BillingInfoRouter(parcel.readParcelable(BillingInfoRouter::class.java.classLoader))
                }

                override fun newArray(size: Int): Array<BillingInfoRouter?> = arrayOfNulls(size)
            }
        }
    }

    @Suppress("LocalVariableName")
    companion object BillingInfoFragmentFactory {
        const val KEY_BILLING_INFO_ROUTER_DATA = "BillingInfo"

        /**
         * Stores the record under the same key that onStart reads back.
         */
        private fun newInstance(info: BillingInfo): BillingInfoFragment = BillingInfoFragment().also {
            it.arguments = bundleOf(KEY_BILLING_INFO_ROUTER_DATA to info)
        }
    }

}
