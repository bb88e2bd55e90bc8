/*
 * Holds a list row that switches between a skeleton placeholder and optional real content; bind
 * shows one, hides the other, and calls start or stop on the skeleton.
 */
package cz.pridador.base.widget.list.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.widget.list.R
import cz.pridador.base.widget.state.view.SkeletonFrameLayout

class SkeletonViewHolder(
    view: View,
    private val skeletonFrameLayout: SkeletonFrameLayout,
    private val contentVG: View? = null,
) : RecyclerView.ViewHolder(view) {

    /**
     * Finds the skeleton by R.id.skeleton_vg and leaves contentVG null, so bind then toggles only
     * the skeleton.
     */
    constructor (view: View) : this(view, view.findViewById(R.id.skeleton_vg))

    /**
     * When contentVG is null, only the skeleton's visibility and start/stop change.
     */
    fun bind(isLoading: Boolean) {
        if (isLoading) {
            contentVG?.visibility = View.GONE
            skeletonFrameLayout.visibility = View.VISIBLE
            skeletonFrameLayout.start()
        } else {
            contentVG?.visibility = View.VISIBLE
            skeletonFrameLayout.visibility = View.GONE
            skeletonFrameLayout.stop()
        }
    }
}
