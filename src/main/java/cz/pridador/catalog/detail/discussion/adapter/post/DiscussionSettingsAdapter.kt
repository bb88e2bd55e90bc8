/*
 * Renders the discussion settings row, with two ordering chips and a checkbox for showing only
 * posts without an answer, as Compose content inside a RecyclerView item, and turns user taps into
 * flow events. The adapter creates a holder backed by a ComposeView. On each bind it passes the
 * holder the current DiscussionSettings and callbacks that emit into two private shared flows.
 * Consumers collect onOrderByChanged and onShowOnlyWithoutAnswerChanged. The chips never change
 * their own highlight, so a tapped option appears selected only after settings with the new
 * orderBy are bound again.
 */
package cz.pridador.catalog.detail.discussion.adapter.post

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.misc.compose.LabelledCheckbox
import cz.pridador.catalog.detail.discussion.model.data.DiscussionSettings
import cz.pridador.catalog.detail.discussion.model.data.OrderByState
import kotlinx.coroutines.flow.asSharedFlow
import ui.drawables.DrawableIds
import ui.drawables.StringIds

class DiscussionSettingsAdapter :
    ItemDelegate<DiscussionSettingsAdapter.SettingsViewHolder, DiscussionSettings> {

    /**
     * Only this adapter emits into these private mutable flows; outside code reaches them solely
     * through the read-only properties below.
     */
    private val orderByFlow = sharedLatest<OrderByState>()
    private val showOnlyWithoutAnswerFlow = sharedLatest<Boolean>()
    /**
     * Each read wraps the same underlying flow with asSharedFlow, so every collector sees the same
     * events but cannot emit into it.
     */
    val onOrderByChanged get() = orderByFlow.asSharedFlow()
    val onShowOnlyWithoutAnswerChanged get() = showOnlyWithoutAnswerFlow.asSharedFlow()

    /**
     * The ComposeView starts empty; content is set only in bind, so nothing is drawn until
     * onBindViewHolder runs.
     */
    override fun onCreateViewHolder(parent: ViewGroup): SettingsViewHolder = ComposeView(parent.context).let {
        SettingsViewHolder(it)
    }

    /**
     * tryEmit does not suspend, so it can be called from the Compose click callbacks; its Boolean
     * result is ignored here.
     */
    override fun onBindViewHolder(holder: SettingsViewHolder, data: DiscussionSettings) = holder.bind(
        data = data,
        onOrderByChanged = { orderByFlow.tryEmit(it) },
        onShowOnlyWithoutAnswerChanged = { showOnlyWithoutAnswerFlow.tryEmit(it) }
    )

    class SettingsViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        @OptIn(ExperimentalMaterialApi::class)
        fun bind(
            data: DiscussionSettings,
            onOrderByChanged: (OrderByState) -> Unit,
            onShowOnlyWithoutAnswerChanged: (Boolean) -> Unit,
        ) = composeView.setContent {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both chips take weight 0.5f, splitting the row width equally, and this
                    // chip's 4dp end padding plus the next chip's 4dp start padding leave an 8dp
                    // gap between them.
                    Chip(
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(end = 4.dp),
                        colors = if (data.orderBy == OrderByState.MOST_USEFUL) {
                            ChipDefaults.chipColors(
                                LocalColors.current.blue500,
                                White
                            )
                        } else {
                            ChipDefaults.chipColors()
                        },
                        onClick = { onOrderByChanged.invoke(OrderByState.MOST_USEFUL) },
                    ) {
                        Text(text = stringResource(id = StringIds.orderByMostUseful))
                    }

                    Chip(
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(start = 4.dp),
                        colors = if (data.orderBy == OrderByState.NEWEST) {
                            ChipDefaults.chipColors(
                                LocalColors.current.blue500,
                                White
                            )
                        } else {
                            ChipDefaults.chipColors()
                        },
                        onClick = { onOrderByChanged.invoke(OrderByState.NEWEST) },
                    ) {
                        Text(text = stringResource(id = StringIds.orderByNewest))
                    }
                }
                // checked is taken from data on each bind, and the change callback only forwards
                // the new value to the flow.
                LabelledCheckbox(
                    label = stringResource(id = StringIds.showOnlyWithoutAnswer),
                    checked = data.showOnlyWithoutAnswer,
                    paddingValue = PaddingValues(0.dp),
                    disabledIcon = painterResource(id = DrawableIds.checkboxIcon),
                    onCheckedChange = { onShowOnlyWithoutAnswerChanged.invoke(it) })

            }
        }
    }
}
