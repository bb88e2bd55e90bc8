/*
 * Draws a menu card with default arguments, so a click does nothing, holding one 180 by 14 dp box
 * with the skeleton modifier switched on.
 */
package cz.pridador.base.menu.compose.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pridador.base.widget.state.compose.skeleton

@Composable
fun ButtonSkeleton() {
    MenuCard {
        Box(
            modifier = Modifier
                .width(180.dp)
                .height(14.dp)
                .skeleton(true)
        )
    }
}
