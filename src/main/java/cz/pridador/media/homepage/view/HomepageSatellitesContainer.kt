/*
 * A horizontally scrolling strip of satellite items that shows skeleton placeholders while
 * loading, marks one item as selected and reports taps. setData and the setters of
 * selectedSatellite and loading each work out which indices changed and pass them to
 * refreshSatellites. refreshSatellites grows or trims the child views to the current count and
 * rebinds only those indices, through the holder stored in each child's tag. onLayout sets the
 * width of a transparent divider so items spread out when they do not fit, and
 * scrollToActiveSatellite uses that width to pick a scroll target.
 */
package cz.pridador.media.homepage.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible

import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.getFont
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import cz.pridador.media.homepage.model.data.Satellite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class HomepageSatellitesContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Rebinds only the old and new selection indices; when there is no selection, or the satellite
     * is not in the list, the index is -1 and no child is rebound. Scrolling uses the new index
     * before the views are refreshed.
     */
    var selectedSatellite: Satellite? = null
        set(value) {
            val bind = mutableSetOf<Int>()
            field?.let { bind.add(satellites.indexOf(it)) }
            val selected = value?.let { satellites.indexOf(it) } ?: -1
            bind.add(selected)
            field = value

            scrollToActiveSatellite(selected)
            refreshSatellites(bind)
        }
    var loading = false
        set(value) {
            if (value != field) {
                field = value
                // The range is inclusive, so it also holds one index past the last child, which
                // never matches. getShowingCount is read after the field changes, so it reflects
                // the new mode.
                refreshSatellites((0..getShowingCount()).toSet())
            }
        }
    private val satelliteSelectedFlow = sharedLatest<Pair<Satellite, Int>>()
    /**
     * Emits the tapped satellite paired with its horizontal centre in window coordinates.
     */
    val satelliteSelected: Flow<Pair<Satellite, Int>>
        get() = satelliteSelectedFlow.asSharedFlow()

    /**
     * The gap between items is the intrinsicWidth of this fully transparent drawable, used as the
     * divider.
     */
    private val spacerDrawable: ShapeDrawable = ShapeDrawable().apply { alpha = 0 }

    /**
     * Becomes the scroll view's single child; the divider shows only between items, not at the
     * ends.
     */
    private val satelliteContainer: LinearLayout = LinearLayout(context).also {
        addView(it)
        it.orientation = LinearLayout.HORIZONTAL
        it.dividerDrawable = spacerDrawable
        it.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    }

    private val itemSpacing = context.resources.getDimensionPixelSize(R.dimen.homepage_satellite_spacing)

    private val satellites = mutableListOf<Satellite>()

    init {
        // Stretches the container to the viewport width when the items are narrower.
        isFillViewport = true
    }

    // While loading, a fixed number of skeleton placeholders is shown.
    private fun getShowingCount(): Int = if (loading) 5 else satellites.size

    /**
     * Children are added or removed at the end only, so existing holders keep their views. Only
     * indices in bind are rebound.
     */
    private fun refreshSatellites(bind: Set<Int>) {
        if (satelliteContainer.childCount < getShowingCount()) {
            repeat(getShowingCount() - satelliteContainer.childCount) {
                satelliteContainer.addView(SatelliteViewHolder.inflateView(satelliteContainer, satelliteSelectedFlow::tryEmit))
            }
        }
        if (satelliteContainer.childCount > getShowingCount()) {
            satelliteContainer.removeViews(getShowingCount(), satelliteContainer.childCount - getShowingCount())
        }
        // The cast needs every child to have been created by inflateView.
        satelliteContainer.children.map { it.tag as SatelliteViewHolder }.forEachIndexed { index, holder ->
            if (bind.contains(index)) {
                // While loading, or past the end of the list, the satellite is null and the holder
                // shows a skeleton.
                val satellite = satellites.getOrNull(index).takeUnless { loading }
                holder.bind(satellite, satellite == selectedSatellite)
            }
        }
    }

    // Scrolls only when the active item lies outside the range of comfortable scroll positions.
    private fun scrollToActiveSatellite(position: Int) {
        val scroll = scrollX
        // Each item is taken to be itemSpacing wide plus the gap; position 3, spacing 100 and gap
        // 20 give 360.
        val idealPosition = position * (itemSpacing + spacerDrawable.intrinsicWidth)
        // With width 400 that 360 gives fillLeft 210, margins 110 and tightFillLeft 310. A scroll
        // below 110 moves to 110, and a scroll above 310 moves to 310. Position -1 clamps every
        // value to 0.
        val fillLeft = max(idealPosition - max((width - itemSpacing) / 2, 0), 0)
        val margins = max(idealPosition - max((width - 1.5 * itemSpacing).roundToInt(), 0), 0)
        val tightFillLeft = max(idealPosition - (0.5 * itemSpacing).roundToInt(), 0)
        if (scroll < min(fillLeft, margins)) smoothScrollTo(margins, 0)
        else if (scroll > max(fillLeft, tightFillLeft)) smoothScrollTo(tightFillLeft, 0)
    }

    private fun setSpacerWidth(spacerWidth: Int) {
        if (spacerDrawable.intrinsicWidth != spacerWidth) {
            spacerDrawable.intrinsicWidth = spacerWidth
            // Clearing the divider first makes LinearLayout read the drawable's new size; setting
            // the same drawable again would do nothing.
            satelliteContainer.dividerDrawable = null
            satelliteContainer.dividerDrawable = spacerDrawable
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // When the items do not fit, spread them so that the last visible one is cut roughly in half.
        val width = r - l
        // With width 1000 and spacing 210: count 5 and spread 1050, which is above 1000 - 35.
        // spare is 1000 + 105 - 1050 = 55, so each of the 4 gaps is 13.
        val count = ceil(width.toFloat() / itemSpacing).roundToInt()
        val spread = count * itemSpacing
        val tightInfo = width < getShowingCount() * itemSpacing
        if (tightInfo && count > 1 && spread > width - itemSpacing / 6) {
            val spare = width + itemSpacing / 2 - spread
            val idealWidth = if (spare < 0) width - ((count - 0.5) * itemSpacing).roundToInt() else spare
            setSpacerWidth(idealWidth / (count - 1))
        } else {
            setSpacerWidth(0)
        }
    }

    /**
     * Only indices whose satellite differs from the old one at that index are rebound; extra
     * trailing children are removed by the refresh. A null list clears everything.
     * selectedSatellite is kept and is matched again by equality.
     */
    fun setData(list: List<Satellite>?) {
        val bind = mutableSetOf<Int>()
        list?.forEachIndexed { index, satellite ->
            if (satellite != satellites.getOrNull(index)) bind.add(index)
        }
        satellites.clear()
        list?.let { satellites.addAll(it) }
        refreshSatellites(bind)
    }

    /**
     * Each holder lives in its view's tag and remembers what it last bound, so bind can choose
     * between a full setup and a selection animation.
     */
    class SatelliteViewHolder private constructor(private val itemView: View, private val onClick: (Pair<Satellite, Int>) -> Unit) {

        private val skeletonView: SkeletonFrameLayout = itemView.findViewById(R.id.skeleton)
        private val contentView: ViewGroup = itemView.findViewById(R.id.content)

        private val iconView: ImageView = itemView.findViewById(R.id.icon)
        private val satelliteView = itemView.findViewById<HomepageSatelliteView>(R.id.satellite)
        private val nameView = itemView.findViewById<TextView>(R.id.name)

        private var satellite: Satellite? = null
        private var selected = false

        companion object {
            fun inflateView(parent: ViewGroup, onClick: (Pair<Satellite, Int>) -> Unit): View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_homepage_satellite, parent, false)
                    .also { it.tag = SatelliteViewHolder(it, onClick) }
        }

        init {
            // Taps on skeletons or on the already selected item emit nothing.
            itemView.setOnClickListener { view ->
                val location = IntArray(2)
                view.getLocationInWindow(location)
                val x = location[0] + itemView.width / 2
                satellite?.takeUnless { selected }?.let { s ->
                    onClick(s to x)
                }
            }
        }

        fun bind(satellite: Satellite?, selected: Boolean) {
            when {
                // A skeleton resets any fade that is running. The early return leaves selected and
                // the icon as they were.
                satellite == null -> {
                    skeletonView.animate().cancel()
                    skeletonView.alpha = 1f
                    skeletonView.start()
                    skeletonView.isVisible = true
                    contentView.isVisible = false
                    this.satellite = null
                    return
                }
                // Same satellite with a changed selection: only the activation animates, and the
                // content stays as it is.
                this.selected != selected && this.satellite == satellite -> {
                    satelliteView.animateActivation(selected)
                }
                else -> {
                    nameView.text = satellite.name
                    satelliteView.setup(satellite.colorStart, satellite.colorEnd, selected)

                    skeletonView.stop()
                    // Coming from a skeleton, the content fades in while the skeleton fades out;
                    // otherwise the switch is instant.
                    if (skeletonView.isVisible) {
                        skeletonView.isVisible = true
                        contentView.isVisible = true
                        skeletonView.alpha = 1f
                        skeletonView.animate()
                            .alpha(0f)
                            .withEndAction {
                                // The skeleton is hidden only after its fade ends.
                                skeletonView.isVisible = false
                            }.start()
                        contentView.alpha = 0f
                        contentView.animate()
                            .alpha(1f)
                            .start()
                    } else {
                        skeletonView.isVisible = false
                        contentView.isVisible = true
                    }
                }
            }
            this.satellite = satellite
            this.selected = selected
            setActivated(selected)
        }

        private fun setActivated(activated: Boolean) {
            // Loads the selected or plain icon URL for the current satellite. The fallback
            // drawable is mutated before tinting.
            ImageRequestBuilder.with(iconView.context)
                .load(if (activated) satellite?.iconSelectedUrl else satellite?.iconUrl)
                .error(ContextCompat.getDrawable(iconView.context, R.drawable.ic_animated_satellite)?.mutate()?.apply {
                    setTint(ContextCompat.getColor(iconView.context, R.color.metallic_silver))
                })
                .into(iconView)
            // The selected item is bold and black; the others use the regular weight in a muted
            // colour.
            nameView.setTypeface(itemView.context.getFont(R.font.regular), if (activated) Typeface.BOLD else Typeface.NORMAL)
            nameView.setTextColor(if (activated) Color.BLACK else ContextCompat.getColor(nameView.context, R.color.amethyst_smoke))
        }
    }

    companion object
}
