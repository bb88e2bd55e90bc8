/*
 * Hosts one bottom-bar tab as a container whose child fragment manager keeps a separate back stack
 * in fragment_container. The root fragment comes from the BottomBarItem in the arguments, and
 * optional content factories are stacked on it once the root add has committed. Later navigation
 * goes through switchFragments and popBackStack, while activity results and hidden changes are
 * passed down to children.
 */
package app.bottombar.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bottombarresources.R
import app.navigation.content.ContentFactories
import transition.FragmentTransitions
import cz.pridador.base.api.bottom.api.BottomBarItem
import cz.pridador.base.utils.ktx.toArrayList
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

class BottomBarFragment : Fragment() {

    companion object Factory {
        private const val ARG_BOTTOM_BAR_ITEM = "BottomBarItem"
        private const val ARG_CONTENT_FACTORIES = "ContentFactories"

        /**
         * Both values go into the arguments bundle as Parcelables so they come back when the
         * fragment is recreated; the factory list travels wrapped in ContentFactories.
         */
        fun newInstance(
            item: BottomBarItem,
            factories: List<FragmentContentFactory<*>> = emptyList()
        ): BottomBarFragment {
            val fragment = BottomBarFragment()
            val arguments = Bundle()
            arguments.putParcelable(ARG_BOTTOM_BAR_ITEM, item)
            arguments.putParcelable(ARG_CONTENT_FACTORIES, ContentFactories(factories.toArrayList()))
            fragment.arguments = arguments
            return fragment
        }
    }

    internal val backStackEntryCount: Int
        get() {
            return childFragmentManager.backStackEntryCount
        }

    internal val fragmentOnTopOfStack: Fragment?
        get() {
            return childFragmentManager.findFragmentById(R.id.fragment_container)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_bottom_bar, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Content is built only on first creation; after a restore or with children present, the
        // child manager already holds the stack and adding again would duplicate it.
        if (savedInstanceState == null && childFragmentManager.fragments.isEmpty()) {
            val contentFactories = arguments
                ?.getParcelable<ContentFactories>(ARG_CONTENT_FACTORIES)
                ?.factories

            // A missing item argument leaves the tab empty; commitAllowingStateLoss lets the add
            // go through even after state has been saved.
            arguments
                ?.getParcelable<BottomBarItem>(ARG_BOTTOM_BAR_ITEM)
                ?.let { item ->
                    val fragment = item.rootContentFactory.createNewInstance()
                    // The remaining content is stacked once the root fragment has been added
                    childFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, fragment)
                        .runOnCommit { addFragmentsToStack(fragment, contentFactories) }
                        .commitAllowingStateLoss()
                }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the fragment currently in the container gets the result, not those below it.
        childFragmentManager.findFragmentById(R.id.fragment_container).let {
            it?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The top fragment is removed and the new one added in one back-stack entry, so popBackStack
     * restores the previous one. The factory can add its own actions to the transaction before the
     * swap.
     */
    internal fun switchFragments(contentFactory: FragmentContentFactory<*>) {
        val fragment = contentFactory.createNewInstance()
        FragmentTransitions.slideForwardTo(fragmentOnTopOfStack, fragment)
        childFragmentManager.beginTransaction()
            .let { transaction ->
                with(contentFactory) { transaction.replaceTransactionActions(requireActivity()) }
                fragmentOnTopOfStack?.let { transaction.remove(it) }
                transaction.add(R.id.fragment_container, fragment)
            }
            .addToBackStack(null)
            .commit()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragmentManager.fragments.forEach {
            it.onHiddenChanged(hidden)
        }
    }

    internal fun popBackStack() {
        childFragmentManager.popBackStack()
    }

    /**
     * Pushes a fragment for each factory, unless the fragment on top of the stack
     * can show that content itself.
     */
    fun addFragmentsToStack(
        initialFragment: Fragment? = null,
        factories: List<FragmentContentFactory<*>>?
    ) {
        if (factories.isNullOrEmpty()) return
        var fragmentToHide = initialFragment ?: childFragmentManager.findFragmentById(R.id.fragment_container)
        // Each step's result becomes the fragment the next factory checks against. Example: root
        // R, factories A and B, A can update R: A reuses R, then B creates a fragment, removes R
        // and pushes one back-stack entry.
        factories.map { factory ->
            val existingFragment = fragmentToHide
            if (existingFragment != null && factory.updateContentOnTopOfStackIfPossible(existingFragment)) {
                existingFragment
            } else {
                factory.createNewInstance()
                    .also { fragmentToShow ->
                        childFragmentManager.beginTransaction()
                            .apply {
                                existingFragment?.let { remove(it) }
                                add(R.id.fragment_container, fragmentToShow)
                                // When nothing was beneath, the added fragment is the base and
                                // gets no back-stack entry, so back can't pop to an empty
                                // container.
                                if (existingFragment != null) {
                                    addToBackStack(null)
                                }
                            }
                            .commit()
                    }
            }.also {
                fragmentToHide = it
            }
        }
    }
}
