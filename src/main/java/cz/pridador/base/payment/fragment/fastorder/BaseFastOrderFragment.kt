/*
 * Base screen for fast-order lists. It inflates one fixed layout, attaches the adapter supplied by
 * the subclass to its RecyclerView, and hands subclasses the action button, the cost-estimate view
 * and the free-delivery text. The PaymentCardPickedViewModel is scoped to the host activity and
 * reached lazily, so fragments of that activity share one instance.
 */
package cz.pridador.base.payment.fragment.fastorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import paymentcard.cardpicker.PaymentCardPickedViewModel
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.paymentcard.common.view.CostEstimateInfoView
import res.LayoutIds
import res.ResourceIds

abstract class BaseFastOrderFragment<A: RecyclerView.Adapter<*>>: MviFragment() {

    protected abstract fun getAdapter(): A

    /**
     * Set in onCreateView; reading any of these three before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var actionButton: View
    protected lateinit var costEstimateInfoView: CostEstimateInfoView
    protected lateinit var freeDeliveryInfoTV: TextView

    /**
     * Built on first access, which needs the fragment attached, because requireActivity throws
     * otherwise.
     */
    private val cardPickedViewModelLazy: Lazy<PaymentCardPickedViewModel> = lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory.create(this)
        )[PaymentCardPickedViewModel::class.java]
    }

    protected val cardPickedSharedViewModel: PaymentCardPickedViewModel by cardPickedViewModelLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fastOrderFragment, container, false).also {
        it.findViewById<RecyclerView>(ResourceIds.recyclerView)
            .adapter = getAdapter()
        actionButton = it.findViewById(ResourceIds.actionBtn)
        costEstimateInfoView = it.findViewById(ResourceIds.costEstimateInfo)
        freeDeliveryInfoTV = it.findViewById(ResourceIds.freeDeliveryTv)
    }

    override fun onDestroyView() {
        // Clears the adapter before the view goes, so it is not left attached to a discarded
        // hierarchy.
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter = null
        super.onDestroyView()
    }
}
