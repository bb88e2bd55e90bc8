package cz.pridador.base.widget.state.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A screen: its top bar above its content.
 */
@Composable
fun AlzaScreen(
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        title()
        content()
    }
}

/**
 * What the top bar shows: a title (Text), with a back arrow for the Back variant.
 */
sealed class AppBarState {
    abstract val title: String

    sealed class Titled : AppBarState() {
        class Text(override val title: String) : Titled()
        class Back(override val title: String, val onBack: () -> Unit) : Titled()
    }
}

@Composable
fun AlzaTopAppBar(state: AppBarState) {
    TopAppBar(
        title = { Text(state.title) },
        navigationIcon = (state as? AppBarState.Titled.Back)?.let { back ->
            {
                IconButton(onClick = back.onBack) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        // The theme's onPrimary is black, which cannot be read on the dark primary bar.
        contentColor = Color.White,
    )
}
