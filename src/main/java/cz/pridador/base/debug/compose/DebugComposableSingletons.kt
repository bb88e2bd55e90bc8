/*
 * Defines two composable lambdas for lazy-list slots, kept in an object so each lambda is created
 * once and reused. One draws a full-width placeholder bar with the skeleton modifier turned on,
 * and the other renders Hubs as sticky header content.
 */
package cz.pridador.base.debug.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pridador.base.widget.state.compose.skeleton

internal object DebugComposableSingletons {

    /**
     * A Spacer draws nothing by itself, so the fixed 50 dp height gives the skeleton modifier an
     * area to paint.
     */
    internal val itemLambda: @Composable LazyItemScope.() -> Unit = {

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .skeleton(true)
        )
    }

    internal val stickyHeaderLambda: @Composable LazyItemScope.() -> Unit = {

        Hubs()
    }
}
