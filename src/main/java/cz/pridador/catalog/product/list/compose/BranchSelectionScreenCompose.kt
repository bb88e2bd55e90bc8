/*
 * Compose screen for choosing store branches, grouped by city, with every piece driven by
 * ParamListViewModel. BranchSelection reads the branches result and shows either a skeleton list
 * (Loading) or the real list (Success). The real list has a sticky title and search header, an
 * "any branch" row, an optional favorites section, all branches, and a footer with clear and apply
 * buttons. Each composable gets the view model through viewModel(), which resolves the instance
 * scoped to the current owner. Each reads its own slice of state by wrapping vm.state in
 * DerivedMappedStateFlow and collecting it, and sends user input back as ParamAction intents
 * through acceptIntent.
 */
package cz.pridador.catalog.product.list.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TriStateCheckbox
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GpsFixed
import androidx.compose.material.icons.filled.GpsNotFixed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.delegate.fragment.LocalPermissionDelegate
import cz.pridador.base.style.res.compose.theme.ColorPalette.BlueLight
import cz.pridador.base.style.res.compose.theme.ColorPalette.BluePrimaryLight
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.image.compose.loadImage
import cz.pridador.base.widget.misc.compose.LazyScreenWithFooter
import cz.pridador.base.widget.state.compose.ProgressDialog
import cz.pridador.base.widget.state.compose.SearchPanel
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonImage
import cz.pridador.base.widget.text.compose.button.ButtonStyle
import cz.pridador.catalog.product.list.R
import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.model.param.data.CityBranch.Branch
import cz.pridador.catalog.product.list.model.param.data.CityBranch.City
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewModel
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewState

/**
 * Stacks the title above the search panel on a white background, so that when used as the sticky
 * list header the rows scrolling under it stay hidden. showSearch is passed straight to the search
 * panel's skeleton modifier.
 */
@Composable
fun Header(showSearch: Boolean = false) {
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.background(White),
    ) {
        Title()
        Search(showSearch)
    }
}

@Composable
fun Title() {
    Text(
        text = stringResource(R.string.title),
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
        color = BluePrimaryLight,
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
    )
}

/**
 * The panel's text always mirrors branchesSearchInput from state, so typing only changes what is
 * shown once the view model handles OnBranchSearchChanged. The clear button sends OnCloseClicked.
 * The trailing icon reflects location state: a pulsing icon while permission is granted but no
 * location is acquired, a solid icon once acquired, and a button that asks for every permission
 * the delegate holds when permission is not asked or weakly denied. For any other Permission value
 * the when matches nothing and no icon is drawn.
 */
@Composable
private fun Search(showSearch: Boolean = false) {
    val vm: ParamListViewModel = viewModel()
    val branchesSearchInput = DerivedMappedStateFlow(
        { state: ParamListViewState -> state.branchesSearchInput },
        vm.state
    ).collectAsState().value
    SearchPanel(
        text = branchesSearchInput,
        modifier = Modifier.skeleton(showSearch),
        hint = stringResource(R.string.searchHint),
        onValueChange = { vm.acceptIntent(ParamAction.OnBranchSearchChanged(it)) },
        onClear = { vm.acceptIntent(ParamAction.OnCloseClicked) },
        trailingIcon = {
            val locationPermissionState by DerivedMappedStateFlow(
                { state: ParamListViewState -> state.locationPermission },
                vm.state
            ).collectAsState()
            val locationResolved by DerivedMappedStateFlow(
                { state: ParamListViewState -> state.locationAcquired },
                vm.state
            ).collectAsState()
            val permissionDelegate = LocalPermissionDelegate.current
            when {
                // Location permission granted, location not resolved yet
                locationPermissionState is Permission.Granted && !locationResolved -> {
                    // The tint fades from BluePrimaryLight to gray5 over 1000 ms and, with
                    // RepeatMode.Reverse, back again, so one full pulse takes 2 seconds and
                    // repeats while this branch stays composed.
                    val tint by rememberInfiniteTransition().animateColor(
                        BluePrimaryLight,
                        LocalColors.current.gray5,
                        infiniteRepeatable(tween(1_000), RepeatMode.Reverse)
                    )
                    // The 48 dp box gives the passive icons the same footprint as the IconButton
                    // branch, so the search field does not shift when the state changes.
                    Box(
                        Modifier.size(48.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.GpsNotFixed,
                            contentDescription = null,
                            tint = tint
                        )
                    }
                }

                // Location permission granted and location resolved
                locationPermissionState is Permission.Granted && locationResolved ->
                    Box(
                        Modifier.size(48.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Shown once location is acquired; it has a static tint and is not
                        // clickable.
                        Icon(
                            imageVector = Icons.Default.GpsFixed,
                            contentDescription = null,
                            tint = BluePrimaryLight,
                        )
                    }

                // Permission not asked yet or denied weakly, offer to request it
                locationPermissionState is Permission.DeniedWeakly ||
                        locationPermissionState is Permission.NotAsked ->
                    IconButton(
                        onClick = { permissionDelegate.requestPermissions(permissionDelegate.permissions.toList()) },
                        content = { Icon(Icons.Default.GpsFixed, null) }
                    )
            }
        },
    )
}

/**
 * The progress dialog is drawn independently of the branches result, so it can sit on top of
 * either the skeleton or the loaded list. For the branches result, Loading shows skeleton rows and
 * Success shows the list. Empty, Error and any other result render nothing here.
 */
@Composable
fun BranchSelection() {
    val viewModel: ParamListViewModel = viewModel()
    val progressVisible = DerivedMappedStateFlow(
        { state: ParamListViewState -> state.progressDialogVisible },
        viewModel.state
    ).collectAsState().value
    if (progressVisible) {
        ProgressDialog()
    }
    when (val state = DerivedMappedStateFlow(
        { viewState: ParamListViewState -> viewState.branches },
        viewModel.state
    ).collectAsState().value) {
        is DataResult.Loading -> Loading()
        is DataResult.Success -> Success(state.data)
        is DataResult.Empty, is DataResult.Error -> {}
        else -> {}
    }
}

/**
 * A 48 dp high, full-width row with the icon centered in a 48 dp box followed by the name, with no
 * checkbox. The whole row is clickable and the caller decides what the click does.
 */
@Composable
fun AnyBranch(branch: CityBranch, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier.width(48.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The box aligns to TopStart, but the icon's own align modifier overrides that and
            // centers it in the box.
            BranchIcon(branch.iconUrl, Modifier.align(Alignment.Center))
        }
        Text(text = branch.name, style = branchTextStyle())
    }
}

/**
 * Both cases render at 20 dp. With no url it uses the bundled location drawable tinted blue500;
 * with a url it shows the bitmap from loadImage untinted. The empty contentDescription keeps the
 * image out of accessibility descriptions.
 */
@Composable
fun BranchIcon(url: String?, modifier: Modifier = Modifier) {
    val mod = modifier.size(size = 20.dp)
    if (url == null) {
        Image(
            painter = painterResource(id = R.drawable.location),
            contentDescription = "",
            modifier = mod,
            colorFilter = ColorFilter.tint(LocalColors.current.blue500)
        )
    } else {
        Image(
            bitmap = loadImage(url),
            contentDescription = "",
            modifier = mod
        )
    }
}

/**
 * Only items with isVisible are emitted. Keys are prefixed because the same branch can appear in
 * both the favorites and the full list, and lazy list keys must be unique. For example, id 7
 * becomes "fav-7" in one section and "all-7" in the other.
 */
private fun LazyListScope.branchItems(
    list: List<CityBranch>,
    prefix: String,
    onItemToggle: (ParamAction) -> Unit
) {
    val visibleList = list.filter { it.isVisible }
    items(
        visibleList,
        key = { "$prefix-${it.id}" }
    ) { branch ->
        when (branch) {
            is Branch -> BranchItem(branch, onItemToggle)
            is City -> CityItem(branch, onItemToggle)
        }
    }
}

/**
 * A row click asks for the opposite of the current checked value, while the checkbox forwards the
 * value it computed. Both send the same OnBranchCheckboxClicked action. isEnabled only disables
 * the checkbox itself.
 */
@Composable
private fun BranchItem(
    branch: Branch,
    onItemToggle: (ParamAction) -> Unit
) = CityBranchItem(
    branch,
    onClick = { onItemToggle(ParamAction.OnBranchCheckboxClicked(branch, !branch.checked)) }
) {
    Checkbox(
        checked = branch.checked,
        onCheckedChange = { checked ->
            onItemToggle(ParamAction.OnBranchCheckboxClicked(branch, checked))
        },
        enabled = branch.isEnabled
    )
}

/**
 * Ten placeholder rows whose widths vary as 60 + (i * 11) % 70 dp. For example, row 0 is 60 dp,
 * row 3 is 93 dp and row 7 is 67 dp, because 77 % 70 = 7. Rows 0, 3, 6 and 9 are indented one
 * level to resemble branches under a city.
 */
@Composable
private fun Loading() =
    LazyScreenWithFooter(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        footerBackground = Color.Transparent,
        footer = {},
    ) {
        items(count = 10) {
            val indent = if (it % 3 == 0) 1 else 0
            BranchSkeleton(width = (60 + (it * 11) % 70).dp, indent)
        }
    }

/**
 * Mirrors the real row layout (checkbox, icon box, 10 dp spacer, text) and uses the same 34 dp per
 * indent level as CityBranchItem, so the skeleton lines up with the loaded list. The text is empty
 * and gets its visible width only from defaultMinSize.
 */
@Composable
private fun BranchSkeleton(width: Dp, indent: Int = 0) =
    Row(
        modifier = Modifier
            .height(48.dp)
            .padding(start = (indent * 34).dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Checkbox(checked = false, onCheckedChange = {}, enabled = false)
        Box(
            modifier = Modifier.width(48.dp),
            contentAlignment = Alignment.TopStart
        ) {
            BranchIcon(null, Modifier.align(Alignment.Center).skeleton(true))
        }
        Spacer(Modifier.width(10.dp))
        Text(
            text = "",
            modifier = Modifier
                .defaultMinSize(minWidth = width)
                .skeleton(true),
            style = branchTextStyle(),
        )
    }

/**
 * The stickyHeader call is what needs the ExperimentalFoundationApi opt-in. Item order is header,
 * divider, any-branch row, then favorites (when present) and all branches.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Success(branches: CityBranches) {
    val viewModel: ParamListViewModel = viewModel()
    LazyScreenWithFooter(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        footerBackground = Color.Transparent,
        footer = { Footer(branches) },
    ) {
        stickyHeader { Header() }
        item { Divider() }
        item {
            // Tapping the any-branch row sends OnRetryClicked to the view model.
            AnyBranch(branches.anyBranch) {
                viewModel.acceptIntent(ParamAction.OnRetryClicked)
            }
        }
        // The favorites divider, label and rows are only added when there is at least one
        // favorite, so an empty section never shows a bare label.
        if (branches.favoriteCityBranches.isNotEmpty()) {
            item { Divider() }
            item { Text(text = stringResource(R.string.favoriteBranches), style = branchTextStyle()) }
            branchItems(branches.favoriteCityBranches, prefix = "fav", viewModel::acceptIntent)
        }
        item { Text(text = stringResource(R.string.allBranches), style = branchTextStyle()) }
        branchItems(branches.cityBranches, prefix = "all", viewModel::acceptIntent)
    }
}

/**
 * The clear button depends only on the selection count computed here. The apply button area
 * depends on the productsCnt result from state: nothing for Empty or Error, a looping loader while
 * Loading, and the apply button with a pluralized product count on Success.
 */
@Composable
private fun Footer(branches: CityBranches) {
    val viewModel: ParamListViewModel = viewModel()
    Row(
        modifier = Modifier.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Counts checked branches in cityBranches only; a City's own checked state is ignored and
        // only its direct children count. For example, one checked Branch plus a City with 2 of 3
        // children checked gives 3.
        val count = branches.cityBranches.sumOf {
            when (it) {
                is Branch -> if (it.checked) 1 else 0
                is City -> it.children.sumOf { child -> if (child.checked) 1 else 0 }
            }
        }
        val itemsSelected = count > 0
        // Inside the Row this resolves to the RowScope overload, so the clear button expands
        // horizontally and fades in when the count goes from 0 to above 0, and reverses when it
        // drops back to 0.
        AnimatedVisibility(visible = itemsSelected) {
            AlzaButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                onClick = { viewModel.acceptIntent(ParamAction.OnResetClicked) },
                style = ButtonStyle.FLAT_TERTIARY,
                content = ButtonContent.StartImage(
                    image = ButtonImage.ResIdImage(
                        resId = R.drawable.clear,
                        tint = LocalColors.current.red500
                    ),
                    text = stringResource(R.string.clearSelection, count)
                )
            )
        }

        when (val productsCountState = DerivedMappedStateFlow(
            { state: ParamListViewState -> state.productsCnt },
            viewModel.state
        ).collectAsState().value) {
            is DataResult.Empty, is DataResult.Error -> {}
            is DataResult.Loading -> Box(modifier = Modifier.fillMaxWidth().height(60.dp)) {
                // The loading animation is loaded from a raw resource and remembered, so it is
                // parsed once per composition of this branch.
                val spec = LottieCompositionSpec.RawRes(R.raw.loading)
                val composition by rememberLottieComposition(spec)
                // IterateForever keeps the progress looping for as long as productsCnt stays
                // Loading and this box is composed.
                val progress by animateLottieCompositionAsState(
                    composition,
                    iterations = LottieConstants.IterateForever
                )
                LottieAnimation(
                    composition,
                    progress,
                    Modifier.size(42.dp).align(Alignment.Center)
                )
            }

            is DataResult.Success -> {
                // The count is passed twice to getQuantityString: first to pick the plural form (1
                // and 5 can select different strings), then as the format argument shown in the
                // text.
                AlzaButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                    onClick = { viewModel.acceptIntent(ParamAction.OnApplyClicked) },
                    style = ButtonStyle.PRIMARY,
                    content = ButtonContent.OnlyText(
                        text = LocalContext.current.resources.getQuantityString(
                            R.plurals.showProducts,
                            productsCountState.data,
                            productsCountState.data
                        ),
                        maxLines = 2
                    )
                )
            }

            else -> {}
        }
    }
}

/**
 * Shared row layout for cities and branches: caller-supplied leading content (the checkbox), icon,
 * spacer and name. A City counts as highlighted when its state is On or Indeterminate, so a partly
 * selected city is also outlined. Padding comes first in the modifier chain, so the indent stays
 * outside the highlight. The border comes before the background, so it is painted over the
 * BlueLight fill.
 */
@Composable
private fun CityBranchItem(
    branch: CityBranch,
    indent: Int = 0,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    val checked = when (branch) {
        is Branch -> branch.checked
        is City -> branch.checked != City.Checked.Off
    }
    Row(
        modifier = Modifier
            .padding(start = (indent * 34).dp)
            .fillMaxWidth()
            .clickable { onClick() }
            .then(
                if (checked) {
                    Modifier
                        .border(
                            BorderStroke(
                                color = LocalColors.current.blue500,
                                width = 2.dp
                            ),
                            RoundedCornerShape(4.dp)
                        )
                        .background(BlueLight)
                } else {
                    Modifier
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The content lambda runs first, so the checkbox always leads the row before the icon.
        content()
        BranchIcon(branch.iconUrl)
        Spacer(Modifier.width(10.dp))
        Text(text = branch.name, style = branchTextStyle())
    }
}

/**
 * Maps the three City.Checked values one-to-one onto ToggleableState for the tri-state checkbox.
 * The city click action carries no target value, so the next state is decided by the view model.
 * The city row is followed by its visible children, indented one level.
 */
@Composable
private fun CityItem(
    city: City,
    onItemToggle: (ParamAction) -> Unit
) {
    val toggleState = when (city.checked) {
        City.Checked.On -> ToggleableState.On
        City.Checked.Off -> ToggleableState.Off
        City.Checked.Indeterminate -> ToggleableState.Indeterminate
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CityBranchItem(
            branch = city,
            onClick = { onItemToggle(ParamAction.OnCityCheckboxClicked(city)) }
        ) {
            TriStateCheckbox(
                state = toggleState,
                onClick = {
                    onItemToggle(ParamAction.OnCityCheckboxClicked(city))
                },
                enabled = city.isEnabled
            )
        }

        // Children are composed inside this one lazy item rather than as separate lazy items, so a
        // city and all its visible children come and go together. A child's checkbox is enabled
        // only when both the city and the branch are enabled.
        city.children.filter { it.isVisible }.forEach { branch ->
            CityBranchItem(
                branch = branch,
                indent = 1,
                onClick = {
                    onItemToggle(ParamAction.OnBranchCheckboxClicked(branch, !branch.checked))
                }
            ) {
                Checkbox(
                    checked = branch.checked,
                    onCheckedChange = { checked ->
                        onItemToggle(ParamAction.OnBranchCheckboxClicked(branch, checked))
                    },
                    enabled = city.isEnabled && branch.isEnabled
                )
            }
        }
    }
}

@Composable
private fun branchTextStyle() =
    TextStyle(
        color = LocalColors.current.gray8,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 22.sp
    )
