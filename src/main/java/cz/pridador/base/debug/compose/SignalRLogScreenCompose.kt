/*
 * Renders a debug list of SignalR log entries under a pinned row of hub filter chips. SignalRLog
 * and Hubs each call viewModel() for SignalRLogViewModel, so under the same store owner they share
 * one instance. Each collects its own slices of that view model's state through
 * DerivedMappedStateFlow: logs for the list, and hubs and filter for the chips. Tapping a chip
 * sends OnFilterClicked to the view model, and the next state it emits recomposes both parts. Each
 * Log row cuts a bracketed substring out of its message and, if there is one, opens it in a dialog
 * where JsonPreview pretty-prints it with org.json, falling back to the raw text.
 */
package cz.pridador.base.debug.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel

import com.google.accompanist.flowlayout.FlowMainAxisAlignment
import com.google.accompanist.flowlayout.FlowRow

import cz.pridador.base.api.coresignalr.api.model.SignalRLog
import cz.pridador.base.debug.viewmodel.signalrlog.SignalRLogAction
import cz.pridador.base.debug.viewmodel.signalrlog.SignalRLogViewModel
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.utils.mvi.DataResult

import org.json.JSONArray
import org.json.JSONObject

import app.signalr.HubConnection

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SignalRLog() {
    val viewModel: SignalRLogViewModel = viewModel()
    // The list reads only the logs slice, mapped from the view model state with { it.logs }.
    val stateLogs = DerivedMappedStateFlow({ it.logs }, viewModel.state).collectAsState()

    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // stickyHeader keeps the chip row pinned while the logs scroll beneath it, which is why
        // the function opts into ExperimentalFoundationApi.
        stickyHeader {
            Hubs()
        }

        // The Empty and Error branches add no items, so in those states only the chip header is
        // shown.
        when (val logs = stateLogs.value) {
            is DataResult.Success -> {
                itemsIndexed(logs.data) { index, item ->
                    Log(item)
                    // Dividers go only between rows: with three logs, indices 0 and 1 get one and
                    // index 2, the lastIndex, does not.
                    if (index < logs.data.lastIndex) {
                        Divider()
                    }
                }
            }
            is DataResult.Empty -> {
            }
            is DataResult.Error -> {
            }
            is DataResult.Loading -> {
                // Three skeleton items stand in for log rows, each made of four gray pill-shaped
                // bars.
                repeat(3) {
                    item {
                        // Placeholder rows while the logs are loading
                        Column(
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp, 8.dp)
                        ) {
                            // All bars share this height in dp, and their widths are fractions of
                            // the row: 15%, 80%, 45% and 65%.
                            val baseHeight = 16
                            val topText = 0.15f
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(topText)
                                    .height(baseHeight.dp)
                                    .background(LocalColors.current.gray2, RoundedCornerShape(50))
                            )
                            val middle = 0.8f
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(middle)
                                    .height(baseHeight.dp)
                                    .background(LocalColors.current.gray2, RoundedCornerShape(50))
                            )
                            val bottom = 0.45f
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(bottom)
                                    .height(baseHeight.dp)
                                    .background(LocalColors.current.gray2, RoundedCornerShape(50))
                            )
                            val end = 0.65f
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(end)
                                    .height(baseHeight.dp)
                                    .background(LocalColors.current.gray2, RoundedCornerShape(50))
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun Hubs() {
    val viewModel: SignalRLogViewModel = viewModel()
    val stateHubs = DerivedMappedStateFlow({ it.hubs }, viewModel.state).collectAsState()
    // The current filter is read as a separate slice of the same state, so the chips can mark
    // which hub is chosen.
    val stateCurrentHub = DerivedMappedStateFlow({ it.filter }, viewModel.state).collectAsState()

    FlowRow(
        mainAxisAlignment = FlowMainAxisAlignment.Start,
        mainAxisSpacing = 8.dp,
        modifier = Modifier
            .background(White)
            .padding(16.dp)
            .fillMaxWidth(),
    ) {
        val selectedSet = stateHubs.value
        val selectedItem = stateCurrentHub.value

        // With no filter (null), every chip shows as selected; otherwise only the chip equal to
        // the filter does.
        selectedSet.forEach { hub ->
            val selected = selectedItem == null || hub == selectedItem

            Hub(
                hub,
                selected
            ) {
                // The click passes the hub itself, and the view model decides how the filter
                // changes.
                viewModel.acceptIntent(SignalRLogAction.OnFilterClicked(hub))
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Hub(
    hub: HubConnection,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Selected chips get a blue500 background with white content, and the others use the default
    // chip colors.
    val colors = if (selected) {
        ChipDefaults.chipColors(
            backgroundColor = LocalColors.current.blue500,
            contentColor = White,
        )
    } else {
        ChipDefaults.chipColors()
    }

    Chip(
        onClick = onClick,
        colors = colors,
    ) {
        // The label is the last path segment, so a path of "/hubs/chat" shows "chat", and a path
        // with no "/" is shown whole.
        Text(hub.path.substringAfterLast("/"))
    }
}

@Composable
private fun Log(log: SignalRLog) {
    var expanded by remember { mutableStateOf(false) }
    // JSON part of the message, from the first opening to the last closing bracket
    val json = remember(log) {
        // indexOfAny finds the earliest "{" or "[". For the message sent {"id":1} done, the start
        // is 5, the last "}" is at 12 and endIndex is 13, which gives {"id":1}.
        val startIndex = log.message.indexOfAny(listOf("{", "["))
        if (startIndex != -1) {
            val endIndex = log.message.lastIndexOfAny(listOf("}", "]")) + 1
            // If the last closing bracket comes before the first opening one, or there is none
            // (giving an endIndex of 0), no JSON is taken; for example, "} x {" gives start 4 and
            // end 1.
            if (endIndex > startIndex) log.message.substring(startIndex, endIndex) else null
        } else {
            null
        }
    }

    // The dialog appears only while expanded is set and JSON exists, and dismissing it clears
    // expanded.
    if (expanded && json != null) {
        Dialog(
            onDismissRequest = { expanded = false },
        ) {
            JsonPreview(json)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 8.dp)
            .then(
                if (json != null) {
                    // Rows without JSON get no click handler, so expanded can never become true
                    // for them.
                    Modifier.clickable { expanded = true }
                } else {
                    Modifier
                }
            )
    ) {
        // The hub name is drawn as a small gray pill aligned to the right edge.
        Text(
            log.hub,
            modifier = Modifier
                .align(Alignment.End)
                .background(LocalColors.current.gray2, RoundedCornerShape(50))
                .padding(8.dp, 4.dp),
            fontSize = 12.sp,
            color = LocalColors.current.gray5
        )
        // The full message is shown here, including any JSON part, which the dialog shows
        // separately.
        Text(log.message)
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            log.date.toString(),
            fontSize = 12.sp,
            color = LocalColors.current.gray8
        )
    }
}

@Preview
@Composable
fun JsonPreview() {
    // The sample is not an array, so in JsonPreview the JSONArray attempt fails and the JSONObject
    // attempt runs next.
    JsonPreview(
        json = """
            {ahoj: "nazdar"}
        """.trimIndent()
    )
}

@Composable
private fun JsonPreview(json: String) {
    Card(
        shape = RoundedCornerShape(12.dp)
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                "JSON",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = LocalColors.current.blue500
            )
            Text(
                json.runCatching { JSONArray(json).toString(2) }.getOrElse {
                    runCatching { JSONObject(json).toString(2) }.getOrDefault(json)
                },
                fontSize = 14.sp,
                fontFamily = FontFamily.Monospace,
                modifier = Modifier
                    .background(LocalColors.current.gray2)
                    .padding(4.dp)
            )
        }
    }
}
