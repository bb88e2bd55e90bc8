/*
 * Renders the categories screen as a list of expandable sections fed by the view model's state.
 * SectionListScreen maps that state to its content and picks a skeleton, an error view, nothing,
 * or the section list. Every tap becomes a CategoriesAction sent through acceptIntent, so
 * expansion is never held locally: each SectionCategory carries its own expanded flag, and the UI
 * only animates towards it. When an expand animation ends, the list may scroll so the opened
 * section's top edge is fully in view.
 */
package cz.pridador.catalog.homepage.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.compose.theme.ColorPalette.BluePrimary
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.image.compose.loadImage
import cz.pridador.base.widget.state.compose.AlzaScreen
import cz.pridador.base.widget.state.compose.AlzaTopAppBar
import cz.pridador.base.widget.state.compose.AppBarState
import cz.pridador.base.widget.state.compose.ErrorView
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonStyle
import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.homepage.model.data.sectionlist.SectionCategory
import cz.pridador.catalog.homepage.viewmodel.categories.CategoriesAction
import cz.pridador.catalog.homepage.viewmodel.categories.SectionListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import res.DrawableRes
import res.StringRes

/**
 * Shared horizontal inset; 16dp padding, the 24dp icon and 16dp text padding add up to the 56dp
 * start inset that dividers and expanded content use to line up with title text.
 */
private val ContentPadding = 16.dp

@Composable
fun SectionListScreen(
    viewModel: SectionListViewModel,
) {
    AlzaScreen(
        {
            AlzaTopAppBar(
                AppBarState.Titled.Back(stringResource(StringRes.categories)) {
                    viewModel.acceptIntent(CategoriesAction.Dismiss)
                }
            )
        },
    ) {
        // Only the content part of the view model state is collected; a change to it recomposes
        // this block and switches the branch below.
        val state = DerivedMappedStateFlow({ it.content }, viewModel.state).collectAsState().value
        when (state) {
            DataResult.Loading -> SectionsSkeleton()
            is DataResult.Empty -> {}
            is DataResult.Success -> SectionListItems(
                sections = state.data,
                onSectionClick = { viewModel.acceptIntent(CategoriesAction.OnSectionToggled(it)) },
                onToggle = { viewModel.acceptIntent(CategoriesAction.OnSectionClicked(it.section)) },
                onCategoryClick = { viewModel.acceptIntent(CategoriesAction.OnCategoryClicked(it)) },
            )
            is DataResult.Error -> ErrorView(onClick = { viewModel.acceptIntent(CategoriesAction.Refresh) })
        }
    }
}

@Composable
private fun SectionListItems(
    sections: List<SectionCategory>,
    onSectionClick: (SectionCategory) -> Unit,
    onToggle: (SectionCategory) -> Unit,
    onCategoryClick: (CategoryItem) -> Unit,
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Declared @Composable because ExpandableCategories invokes it during composition, at the
    // moment it detects the end of an expand animation.
    val onExpandedAnimationFinished: @Composable (SectionCategory) -> Unit = { expandedSection ->
        val indexOfExpandedSection = sections.indexOf(expandedSection)
        scrollSectionsToFirstExpanded(
            coroutineScope = coroutineScope,
            indexOfExpandedSection = indexOfExpandedSection,
            state = listState,
        )
    }

    SectionListWithPadding(state = listState) {
        // Each lazy item holds one section plus its divider, so a lazy item index equals the
        // section's index in the list, which the scroll helper relies on.
        itemsIndexed(sections) { index, section ->
            SectionItem(
                section = section,
                onSectionClick = onSectionClick,
                onToggle = onToggle,
                onCategoryClick = onCategoryClick,
                onExpandedAnimationFinished = onExpandedAnimationFinished,
            )
            // The last section gets no divider below it.
            if (index < sections.lastIndex) SectionsDivider()
        }
    }
}

@Composable
private fun SectionListWithPadding(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    content: LazyListScope.() -> Unit
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
    ) {
        // On wide layouts the list is inset 120dp on both sides. For example, at 800dp wide the
        // content is 560dp; at exactly 720dp there is no inset.
        val contentPadding = PaddingValues(
            horizontal = (if (maxWidth > 720.dp) 120 else 0).dp,
        )

        LazyColumn(
            state = state,
            contentPadding = contentPadding,
            content = content,
        )
    }
}

/**
 * Scrolls only when the expanded section is the first visible item, or above it, and its top is
 * partly off screen. For example, with index 3, first visible item 3 and offset 40px, it animates
 * to item 3 at offset 0. With first visible item 2, nothing happens, because the section's top is
 * already on screen.
 */
private fun scrollSectionsToFirstExpanded(
    coroutineScope: CoroutineScope,
    indexOfExpandedSection: Int,
    state: LazyListState
) {
    // -1 from indexOf means the section was not found.
    if (indexOfExpandedSection < 0) {
        return
    }
    val firstVisibleItemIndex = state.firstVisibleItemIndex
    if (firstVisibleItemIndex < indexOfExpandedSection) {
        return
    }
    // An offset of 0 means the item's top is already aligned with the viewport, so no scroll is
    // needed.
    if (state.firstVisibleItemScrollOffset > 0) {
        coroutineScope.launch {
            state.animateScrollToItem(indexOfExpandedSection, 0)
        }
    }
}

@Composable
private fun SectionsSkeleton() {
    // Ten placeholder rows with nine dividers between them.
    val count = 10
    SectionListWithPadding {
        items(count) { index ->
            SectionSkeleton()
            if (index < count - 1) SectionsDivider()
        }
    }
}

@Composable
private fun SectionSkeleton() {
    // Mirrors the title row's layout (50dp minimum height, 24dp icon, padded text) so the swap to
    // real content does not shift the layout.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 50.dp)
            .padding(horizontal = ContentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .skeleton(true),
        )
        Box(
            modifier = Modifier
                .padding(ContentPadding)
                .defaultMinSize(minWidth = 140.dp, minHeight = 14.dp)
                .skeleton(true)
        )
    }
}

@Composable
private fun SectionItem(
    section: SectionCategory,
    onSectionClick: (SectionCategory) -> Unit,
    onToggle: (SectionCategory) -> Unit,
    onCategoryClick: (CategoryItem) -> Unit,
    onExpandedAnimationFinished: @Composable (SectionCategory) -> Unit = {},
) {
    // The background fades between gray2 and white in step with expansion, via
    // animateColorAsState.
    val backgroundColor = if (section.expanded) {
        LocalColors.current.gray2
    } else {
        White
    }
    val backgroundColorAnimated by animateColorAsState(backgroundColor)

    Column(
        modifier = Modifier.background(backgroundColorAnimated),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // A tap on the title row expands or collapses the section; the button inside the expanded
        // area opens the whole section.
        SectionClickableTitleRow(
            section = section,
            onClick = onSectionClick,
        )
        // The expanded area's button is wired to onToggle, which SectionListItems maps to opening
        // the section.
        ExpandableCategories(
            category = section,
            onSectionClick = onToggle,
            onCategoryClick = onCategoryClick,
            onAnimationFinished = onExpandedAnimationFinished,
        )
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun ExpandableCategories(
    category: SectionCategory,
    onSectionClick: (SectionCategory) -> Unit,
    onCategoryClick: (CategoryItem) -> Unit,
    onAnimationFinished: @Composable (SectionCategory) -> Unit = {},
) {
    // Marks that an animation was seen running, so the finish callback fires once per completed
    // expand and not on every later recomposition.
    var animationIsRunning by remember { mutableStateOf(false) }
    // The transition state is created once with the initial expanded flag; afterwards only its
    // target is updated from each new SectionCategory, so AnimatedVisibility animates from the
    // current state instead of jumping.
    val visibleState = remember { MutableTransitionState(category.expanded) }.apply {
        targetState = category.expanded
    }
    // Any non-idle frame, expanding or collapsing, sets the flag.
    if (!visibleState.isIdle) {
        animationIsRunning = true
    }
    // Fires only once the expand has reached visible. After a collapse the flag stays set, but the
    // target is false, so nothing fires until a later expand completes.
    if (visibleState.targetState && visibleState.currentState && animationIsRunning) {
        // animation ended
        animationIsRunning = false
        onAnimationFinished(category)
    }
    AnimatedVisibility(
        visibleState = visibleState,
        enter = remember { expandVertically(animationSpec = tween(500), expandFrom = Alignment.Top) },
        exit = remember { shrinkVertically(animationSpec = tween(500), shrinkTowards = Alignment.Top) },
    ) {
        Column(
            modifier = Modifier
                .padding(start = 56.dp, end = ContentPadding, bottom = 8.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ContentPadding, bottom = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The button label is the section's self name, or blank when that name is null.
                AlzaButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onSectionClick(category) },
                    style = ButtonStyle.SECONDARY,
                    content = ButtonContent.OnlyText(text = category.section.self.name.orEmpty())
                )
            }
            // The lambda parameter shadows the outer category; inside the loop it is each
            // CategoryItem, not the SectionCategory.
            category.categories.forEach { category ->
                CategoryRow(category = category, onClick = onCategoryClick)
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

@Composable
private fun SectionsDivider() {
    // Indented 56dp to start under the title text, not under the icon.
    Divider(
        modifier = Modifier.padding(start = 56.dp, end = ContentPadding),
        color = LocalColors.current.gray2,
    )
}

@Composable
private fun SectionClickableTitleRow(
    section: SectionCategory,
    onClick: (SectionCategory) -> Unit,
) {
    // The arrow turns from 0° to 180° over 500ms when expanded becomes true and back when it
    // becomes false, in time with the expand and shrink animations.
    val transition = updateTransition(section.expanded, label = "transition")
    val rotationDegree by transition.animateFloat(
        transitionSpec = {
            tween(durationMillis = 500)
        },
        label = "rotationDegreeTransition"
    ) { expanded ->
        if (expanded) 180f else 0f
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick(section) }), contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 50.dp)
                .padding(horizontal = ContentPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.size(24.dp), contentAlignment = Alignment.TopStart
            ) {
                // loadImage is given DrawableRes.placeholder alongside the section's img.
                Image(
                    bitmap = loadImage(section.section.img, DrawableRes.placeholder), contentDescription = section.section.name, modifier = Modifier.size(24.dp)
                )
            }
            // The weight lets the title take all space left between the icon and the arrow,
            // pushing the arrow to the end.
            Text(
                modifier = Modifier
                    .padding(ContentPadding)
                    .weight(1f),
                text = section.section.name,
                fontSize = 16.sp,
                color = BluePrimary,
                fontWeight = if (section.expanded) FontWeight.Medium else FontWeight.Normal,
            )
            Image(
                painter = painterResource(DrawableRes.arrowDown),
                modifier = Modifier
                    .size(ContentPadding)
                    .rotate(degrees = rotationDegree),
                contentDescription = "",
            )
        }
    }
}

@Composable
fun CategoryRow(
    category: CategoryItem,
    onClick: (CategoryItem) -> Unit,
) {
    Card {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 42.dp)
                .clickable(onClick = { onClick(category) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 32dp image is inset 16dp from the card's start edge.
            Box(
                modifier = Modifier
                    .padding(start = ContentPadding)
                    .size(32.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    bitmap = loadImage(category.imgUrl, DrawableRes.placeholder),
                    contentDescription = category.name,
                    modifier = Modifier.size(32.dp),
                )
            }
            Text(
                modifier = Modifier.padding(horizontal = ContentPadding),
                text = category.name,
            )
        }
    }
}
