/*
 * Holds composable lambdas as internal values on one public object, so other screens can pass them
 * as slots instead of calling functions directly. The values cover the audio library top bar, the
 * library body, skeleton rows for lazy lists, a grid item skeleton, and two centred text blocks.
 * The values share no state. Each lambda resolves its string resources and theme colours when it
 * is composed, so it must be invoked from composable code.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.widget.image.compose.loadImage
import cz.pridador.base.widget.state.compose.AlzaTopAppBar
import cz.pridador.base.widget.state.compose.AppBarState
import cz.pridador.base.widget.state.compose.skeleton
import res.AudioStrings

public object AudioComposables {

    internal val audioLibraryTopAppBar: @Composable () -> Unit =
        {
            AlzaTopAppBar(
                AppBarState.Titled.Text(
                    stringResource(AudioStrings.libraryTitle),
                ),
            )
        }

    /**
     * The PaddingValues argument is ignored, so AudiobookLibraryContent receives no insets from
     * the scaffold that supplies them.
     */
    internal val audioLibraryContent: @Composable (PaddingValues) -> Unit =
        {
            AudiobookLibraryContent()
        }

    /**
     * This form has no index, matching a plain item block in a lazy list.
     */
    internal val audiobookLibrarySkeletonItem: @Composable LazyItemScope.() -> Unit =
        {
            AudiobookLibrarySkeletonItem()
        }

    /**
     * The Int index fits the indexed items signature but is unused, so every index renders the
     * same skeleton row.
     */
    internal val audiobookLibrarySkeletonItemIndexed: @Composable LazyItemScope.(Int) -> Unit =
        {
            AudiobookLibrarySkeletonItem()
        }

    internal val gridAudiobookItemContent: @Composable () -> Unit =
        {
            Column(modifier = Modifier) {
                // aspectRatio(1f) comes before fillMaxSize, so the image stays square at the
                // column's width, and it carries the skeleton modifier.
                Image(
                    modifier = Modifier
                        .aspectRatio(ratio = 1f)
                        .fillMaxSize()
                        .skeleton(),
                    bitmap = loadImage(null),
                    contentDescription = null,
                )
                // The 56.dp minimum height keeps the caption area the same size even though its
                // text is empty.
                Box(
                    modifier = Modifier.defaultMinSize(minHeight = 56.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The text is empty, so the skeleton bar's height comes from the 14.sp line
                    // plus 8.dp padding on each side.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .skeleton(),
                        text = "",
                        fontSize = 14.sp,
                    )
                }
            }
        }

    /**
     * The title string is shown bold at 20.sp in the theme's brandPrimary colour, centred across
     * the full width.
     */
    internal val listAudiobookItemContent: @Composable () -> Unit =
        {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(AudioStrings.title),
                color = LocalColors.current.brandPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }

    /**
     * The subtitle string is shown at 12.sp in gray6 with the same 16.dp side padding, and it has
     * no skeleton modifier.
     */
    internal val listAudiobookItemContentSkeleton: @Composable () -> Unit =
        {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(AudioStrings.subtitle),
                color = LocalColors.current.gray6,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
}
