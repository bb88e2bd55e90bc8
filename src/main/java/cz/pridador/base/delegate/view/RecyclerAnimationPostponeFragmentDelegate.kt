package cz.pridador.base.delegate.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.utils.ktx.anyChanges
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Postpones the enter transition of [fragment] until the adapter of the [RecyclerView]
 * changes (or a short delay passes) and [RecyclerView.ItemAnimator] is no longer running.
 */
class RecyclerAnimationPostponeFragmentDelegate(
    private val fragment: Fragment,
    private val recyclerView: () -> RecyclerView,
) : FragmentDelegate() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every path below must call startPostponedEnterTransition, or the enter transition never
        // runs.
        fragment.postponeEnterTransition()
        fragment.lifecycleScope.launch {
            val delay = flow {
                /* Give [RecyclerView] time to possibly submit/update data if it starts as empty */
                delay(100)
                emit(Unit)
            }
            // Waits for whichever comes first: the 100 ms delay or the first adapter change.
            // Without an adapter, flowOf(Unit) completes at once.
            merge(delay, recyclerView().adapter?.anyChanges() ?: flowOf(Unit))
                .first() // Wait if adapter will submit list
            // The listener fires once running animations finish, or at once if none are running.
            // The fallback runs only when there is no item animator.
            recyclerView().itemAnimator?.isRunning {
                fragment.startPostponedEnterTransition()
            } ?: fragment.startPostponedEnterTransition()
        }
    }

    companion object
}
