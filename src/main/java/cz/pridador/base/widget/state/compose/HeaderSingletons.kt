/*
 * Holds ready-made composable lambdas for a header: a back-arrow icon tinted from the theme and
 * two title blocks, each a bold 32 sp line above a 14 sp line, stacked top-aligned and
 * start-aligned. Each value is created once per process and fits any parameterless composable
 * slot, such as WidgetState.CustomViewState.customView.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.compose.theme.LocalColors

internal object HeaderSingletons {
    /**
     * The tint is read from LocalColors each time the lambda runs in composition, so it follows
     * the theme at the call site. A null contentDescription keeps accessibility services from
     * announcing the icon.
     */
    val arrowBackIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = null,
            tint = LocalColors.current.header.icons,
        )
    }

    val titleBlock: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                modifier = Modifier,
                text = "Titulek",
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                modifier = Modifier,
                text = "Podtitulek",
                fontSize = 14.sp,
            )
        }
    }

    val titleBlockAlt: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                modifier = Modifier,
                text = "Titulek",
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                modifier = Modifier,
                text = "Podtitulek",
                fontSize = 14.sp,
            )
        }
    }
}
