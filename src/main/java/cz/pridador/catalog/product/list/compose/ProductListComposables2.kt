/*
 * Holds fixed Compose lambdas that serve as content for a branch list's lazy items and a
 * placeholder button row: headers, 12 dp spacers, dashed dividers, a note, a GPS-off icon and
 * skeleton rows. Each lambda is created once and stored in the object, so callers pass the same
 * instance on every composition. Several values have identical bodies but stay separate so each
 * list slot has its own named content.
 */
package cz.pridador.catalog.product.list.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GpsOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.widget.misc.compose.DashedDividerHorizontal
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonStyle
import m0.stringResource
import app.resource.values.TextRes

/** Composable content blocks shared by the branch list and its skeleton placeholders. */
@Suppress("MagicNumber")
object ProductListComposables2 {

    /**
     * The 60 dp box fixes the row's height even though the button has an empty label, and the 12
     * dp vertical padding sits outside that box.
     */
    internal val buttonRowContent: @Composable () -> Unit = @Composable {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(60.dp)
            ) {
                // The click does nothing and the label is empty. skeleton(true) follows the 8 dp
                // horizontal padding in the chain, so it applies inside those insets, not across
                // the full width.
                AlzaButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .skeleton(true),
                    onClick = { },
                    style = ButtonStyle.PRIMARY,
                    content = ButtonContent.OnlyText("")
                )
            }
        }
    }

    /**
     * Differs from stickyHeaderItem only by passing pinned = true; that item relies on Header's
     * default for the flag.
     */
    internal val pinnedHeaderItem: @Composable LazyItemScope.() -> Unit = @Composable {
        Header(pinned = true)
    }

    /**
     * Same 12 dp spacer as spacerItem.
     */
    internal val trailingSpacerItem: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(modifier = Modifier.height(12.dp))
    }

    /**
     * The skeleton rows differ only in their arguments: A 80 dp, B 150 dp, C 70 dp, D 95 dp with
     * 1, E 115 dp with 1, and branchSkeletonItem 120 dp.
     */
    internal val skeletonBranchItemA: @Composable LazyItemScope.() -> Unit = @Composable {
        BranchSkeleton(80.dp)
    }

    /**
     * Same 12 dp padding and 2 dp thickness as dashedDividerItem and dashedDividerAltItem.
     */
    internal val dashedDividerLastItem: @Composable LazyItemScope.() -> Unit = @Composable {
        DashedDividerHorizontal(
            modifier = Modifier.padding(vertical = 12.dp),
            thickness = 2.dp
        )
    }

    internal val skeletonBranchItemB: @Composable LazyItemScope.() -> Unit = @Composable {
        BranchSkeleton(150.dp)
    }

    internal val skeletonBranchItemC: @Composable LazyItemScope.() -> Unit = @Composable {
        BranchSkeleton(70.dp)
    }

    internal val skeletonBranchItemD: @Composable LazyItemScope.() -> Unit = @Composable {
        // Unlike A, B and C, this row passes a second argument of 1, as E does.
        BranchSkeleton(95.dp, 1)
    }

    internal val skeletonBranchItemE: @Composable LazyItemScope.() -> Unit = @Composable {
        BranchSkeleton(115.dp, 1)
    }

    internal val branchSkeletonItem: @Composable LazyItemScope.() -> Unit = @Composable {
        BranchSkeleton(120.dp)
    }

    internal val stickyHeaderItem: @Composable LazyItemScope.() -> Unit = @Composable {
        Header()
    }

    internal val spacerItem: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(modifier = Modifier.height(12.dp))
    }

    internal val dashedDividerItem: @Composable LazyItemScope.() -> Unit = @Composable {
        DashedDividerHorizontal(
            modifier = Modifier.padding(vertical = 12.dp),
            thickness = 2.dp
        )
    }

    /**
     * Reads LocalColors at composition time, so the Gray5 tint follows the theme in scope. Font
     * size is 12 sp with a 22 sp line height.
     */
    internal val grayTextItem: @Composable LazyItemScope.() -> Unit = @Composable {
        Text(
            text = stringResource(TextRes.branchListNote),
            color = LocalColors.current.Gray5,
            fontSize = 12.sp,
            lineHeight = 22.sp
        )
    }

    internal val dashedDividerAltItem: @Composable LazyItemScope.() -> Unit = @Composable {
        DashedDividerHorizontal(
            modifier = Modifier.padding(vertical = 12.dp),
            thickness = 2.dp
        )
    }

    /**
     * A null contentDescription makes accessibility services skip the icon. The tint reuses the
     * note text's Gray5.
     */
    internal val gpsOffIconContent: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.GpsOff,
            contentDescription = null,
            tint = LocalColors.current.Gray5
        )
    }
}
