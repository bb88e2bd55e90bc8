/*
 * Inflates a menu into the fragment's toolbar and turns clicks on one of its items into events
 * that collectors receive through addClick.
 */
package cz.pridador.base.delegate.toolbar

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.utils.ktx.sharedLatest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.resource.attrs.IntegerIds
import app.resource.attrs.ViewIds

class AddToolbarDelegate(
) : FragmentDelegate() {

    /**
     * tryEmit never suspends, so whether a click is kept when no collector is ready depends on the
     * buffer that sharedLatest sets up.
     */
    private val addClickEvents: MutableSharedFlow<Unit> = sharedLatest()
    val addClick: SharedFlow<Unit> = addClickEvents.asSharedFlow()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(ViewIds.viewEmpty).apply {
            inflateMenu(IntegerIds.integerMax)
            // The inflated menu must contain this item, because findItem returns null otherwise;
            // the listener returns tryEmit's result as its handled flag.
            menu.findItem(ViewIds.viewFooter).setOnMenuItemClickListener {
                addClickEvents.tryEmit(Unit)
            }
        }
    }
}
