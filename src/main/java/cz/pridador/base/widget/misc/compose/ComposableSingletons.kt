/*
 * Holds a reusable composable lambda that renders sample card content: a title above a fixed
 * placeholder paragraph, all inside 8 dp of padding.
 */
package cz.pridador.base.widget.misc.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    /**
     * The lambda is created once with the object, so every caller shares the same instance rather
     * than building a new one per composition.
     */
    val sampleCardContent: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(8.dp)) {
            CardTextName(text = "Title")
            Text(
                text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nullam " +
                    "in mi eu lectus molestie lobortis non a tellus. Ut vitae justo eu erat " +
                    "aliquam efficitur at sed tellus. Vestibulum non nisl maximus, varius orci " +
                    "sit amet, tristique mi."
            )
        }
    }
}
