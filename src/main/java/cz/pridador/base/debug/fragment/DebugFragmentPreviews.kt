/*
 * Holds Compose previews for the debug screen. The skeleton preview is a loading placeholder:
 * three button skeletons stacked from the top start below 6dp of padding. The empty preview is a
 * composable that draws nothing.
 */
package cz.pridador.base.debug.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pridador.base.menu.compose.compose.ButtonSkeleton

object DebugFragmentPreviews {

    /**
     * Skeleton preview
     * */
    internal val skeletonPreview = @Composable {
        Column(
            Modifier
                .padding(top = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            repeat(3) {
                ButtonSkeleton()
            }
        }
    }

    /**
     * Empty content
     * */
    internal val emptyPreview = @Composable {
    }
}
