/*
 * Shows a one-time tooltip as a Balloon popup centered on an anchor view, unless the tooltip is
 * disabled or its key is already in the confirmed set from the settings provider. If the anchor is
 * already laid out, the popup is built at once; otherwise a one-shot layout-change listener runs
 * the same steps after the next layout. Each build inflates the tooltip layout and measures it
 * against the root view minus a margin and the system insets. It then either logs a warning when
 * the content is too tall or shows the balloon. Pressing confirm dismisses the balloon and commits
 * the key, so later calls skip it.
 */
package cz.pridador.base.tooltip.util

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.tooltip.api.Tooltip
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.resource.Dimension
import cz.pridador.base.tooltip.model.TooltipSettings
import app.logging.api.EventLogger
import tooltip.R

/**
 * Holds only the injected settings provider and logger; the key and enabled flag are passed on to
 * Tooltip.
 */
class BalloonTooltip(
    tooltipKey: String,
    isEnabled: Boolean,
    private val tooltipSettingsPersistence: SettingsProvider<TooltipSettings>,
    private val eventLogHelper: EventLogger
) : Tooltip(tooltipKey, isEnabled) {

    override fun showTooltip(anchor: View, text: String, lifecycleOwner: LifecycleOwner) {

        // Settings are read on every call, so a key committed by an earlier confirmation
        // suppresses this tooltip.
        val tooltipSettings: TooltipSettings = tooltipSettingsPersistence.settings
        if (isEnabled && tooltipKey !in tooltipSettings.tooltipsUserHasConfirmed) {

            // Both checks mean the anchor and root view already have their final layout sizes,
            // which the measurements below depend on.
            if (ViewCompat.isLaidOut(anchor) && !anchor.isLayoutRequested) {
                val windowInsets = ViewCompat.getRootWindowInsets(anchor)
                // When no root insets are available, both insets count as 0 and only the margin is
                // subtracted.
                val topInset = windowInsets?.systemWindowInsetTop ?: 0
                val bottomInset = windowInsets?.systemWindowInsetBottom ?: 0

                val layout =
                    View.inflate(anchor.context, R.layout.layout_tooltip, null)
                val tvTitle = layout.findViewById<TextView>(R.id.tooltipText)
                tvTitle.text = text

                // One margin value serves three uses: it narrows the measuring width, shrinks the
                // usable height and is added to the balloon height.
                val margin = Dimension.getDp(44).let {
                    it.asPx(anchor.context)
                }

                val maxWidth = anchor.rootView.width - margin
                // Example: a 1080 x 1920 px root, an 88 px margin and insets of 48 and 96 give
                // maxWidth 992 and maxHeight 1920 - 88 - 48 - 96 = 1688.
                val maxHeight = anchor.rootView.height - margin - topInset - bottomInset

                // AT_MOST lets the text wrap within maxWidth, while an UNSPECIFIED height lets the
                // layout report its full wrapped height for the check below.
                layout.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        maxWidth,
                        View.MeasureSpec.AT_MOST
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )

                val width = layout.measuredWidth
                val height = layout.measuredHeight

                // A tooltip that cannot fit is neither shown nor marked confirmed, so a later call
                // with more room can still show it; the failure only goes to the event log as a
                // warning.
                if (height > maxHeight) {
                    val error = "Can't show tooltip $tooltipKey - not enough space. Required height is $height but only $maxHeight can fit."
                    eventLogHelper.sendEventLog(
                        EventLogParams.Severity.WARNING,
                        EventLogParams.ErrorType.GENERAL_TOOLTIP_NOT_SHOWN_NOT_AVAILABLE_SPACE,
                        Exception(error)
                    )
                } else {
                    // The measured width and height become the content's layout params, so the
                    // balloon receives the size that was just checked.
                    layout.layoutParams = ViewGroup.LayoutParams(width, height)

                    // The balloon height is the content height plus the margin plus another 10 dp
                    // conversion; with the example's 88 px margin at the same density, 300 px of
                    // content gives 300 + 88 + 20 = 408 px. Touches on the balloon, outside it or
                    // on the overlay do not dismiss it, so the confirm button is how the user
                    // closes it.
                    val balloon =
                        Balloon.Builder(anchor.context).setLayout(layout)
                            .setWidth(Int.MIN_VALUE)
                            // height is given in px, so it is set directly
                            .apply { this.height = height + margin + Dimension.getDp(10).asPx(anchor.context) }
                            .setBackgroundColor(Color.WHITE)
                            .setMargin(16)
                            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                            .setArrowSize(10)
                            .setOverlayPadding(6f)
                            .setCornerRadius(2f)
                            .setBalloonAnimation(BalloonAnimation.CIRCULAR)
                            .setLifecycleOwner(lifecycleOwner)
                            .setIsVisibleOverlay(true)
                            .setOverlayColorResource(R.color.tooltip_overlay)
                            .setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
                            .setDismissWhenClicked(false)
                            .setDismissWhenTouchOutside(false)
                            .setDismissWhenOverlayClicked(false)
                            .build()

                    // The handler is attached after build because it needs the built balloon to
                    // dismiss it.
                    layout.findViewById<View>(R.id.tooltipConfirm).setOnClickListener {
                        balloon.dismiss()
                        // The confirmed set is read again at click time and the key is added to
                        // it, so keys confirmed by other tooltips since this one opened are kept;
                        // adding a key already present changes nothing.
                        tooltipSettingsPersistence.commitSettings(
                            TooltipSettings(
                                tooltipsUserHasConfirmed = tooltipSettingsPersistence.settings.tooltipsUserHasConfirmed + tooltipKey
                            )
                        )
                    }

                    // Zero x and y offsets place the balloon centered on the anchor.
                    balloon.showAtCenter(anchor, 0, 0)
                }
            } else {
                // Deferred path: waits for the anchor's next layout, then inflates, measures and
                // shows the tooltip with sizes read at that moment.
                anchor.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first makes this body run once, even if the anchor
                        // is laid out again later.
                        view.removeOnLayoutChangeListener(this)

                        // Insets and sizes are read at layout time.
                        val windowInsets = ViewCompat.getRootWindowInsets(anchor)
                        // As in the immediate path, missing root insets count as 0.
                        val topInset = windowInsets?.systemWindowInsetTop ?: 0
                        val bottomInset = windowInsets?.systemWindowInsetBottom ?: 0

                        val layout =
                            View.inflate(
                                anchor.context,
                                R.layout.layout_tooltip,
                                null
                            )
                        val tvTitle = layout.findViewById<TextView>(
                            R.id.tooltipText
                        )
                        tvTitle.text = text

                        val margin = Dimension.getDp(44).let {
                            it.asPx(anchor.context)
                        }

                        // Uses the root sizes from this layout pass, which the first check could
                        // not yet rely on.
                        val maxWidth = anchor.rootView.width - margin
                        val maxHeight =
                            anchor.rootView.height - margin - topInset - bottomInset

                        layout.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                maxWidth,
                                View.MeasureSpec.AT_MOST
                            ),
                            View.MeasureSpec.makeMeasureSpec(
                                0,
                                View.MeasureSpec.UNSPECIFIED
                            )
                        )

                        val width = layout.measuredWidth
                        val height = layout.measuredHeight

                        // Too-tall content is logged and skipped here too; the listener is already
                        // removed, so nothing retries until showTooltip is called again.
                        if (height > maxHeight) {
                            val error = "Can't show tooltip $tooltipKey - not enough space. Required height is $height but only $maxHeight can fit."
                            eventLogHelper.sendEventLog(
                                EventLogParams.Severity.WARNING,
                                EventLogParams.ErrorType.GENERAL_TOOLTIP_NOT_SHOWN_NOT_AVAILABLE_SPACE,
                                Exception(error)
                            )
                        } else {
                            layout.layoutParams =
                                ViewGroup.LayoutParams(width, height)

                            // Uses the same balloon settings as the immediate path, so a change to
                            // either builder has to be made in both to keep the two paths alike.
                            val balloon =
                                Balloon.Builder(anchor.context)
                                    .setLayout(layout)
                                    .setWidth(Int.MIN_VALUE)
                                    // height is given in px, so it is set directly
                                    .apply { this.height = height + margin + Dimension.getDp(10).asPx(anchor.context) }
                                    .setBackgroundColor(Color.WHITE)
                                    .setMargin(16)
                                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                                    .setArrowSize(10)
                                    .setOverlayPadding(6f)
                                    .setCornerRadius(2f)
                                    .setBalloonAnimation(BalloonAnimation.CIRCULAR)
                                    .setLifecycleOwner(lifecycleOwner)
                                    .setIsVisibleOverlay(true)
                                    .setOverlayColorResource(R.color.tooltip_overlay)
                                    .setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
                                    .setDismissWhenClicked(false)
                                    .setDismissWhenTouchOutside(false)
                                    .setDismissWhenOverlayClicked(false)
                                    .build()

                            layout.findViewById<View>(
                                R.id.tooltipConfirm
                            ).setOnClickListener {
                                // Confirming here dismisses the balloon and commits the key
                                // exactly as in the immediate path.
                                balloon.dismiss()
                                tooltipSettingsPersistence.commitSettings(
                                    TooltipSettings(
                                        tooltipsUserHasConfirmed = tooltipSettingsPersistence.settings.tooltipsUserHasConfirmed + tooltipKey
                                    )
                                )
                            }

                            balloon.showAtCenter(anchor, 0, 0)
                        }
                    }
                })
            }
        }
    }
}
