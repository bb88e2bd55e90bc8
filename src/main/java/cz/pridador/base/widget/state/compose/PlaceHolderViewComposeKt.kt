/*
 * Builds a centered placeholder or error screen. It can show an image, an uppercased title, body
 * text and a secondary button, and everything except the title is optional. Both ErrorView
 * overloads end in PlaceHolderView: the callback overload wraps its lambda in StateActionItem and
 * hands it to the ErrorAction overload, which fills in a default logo illustration, strings and
 * color. PlaceHolderView stacks the parts in a padded Column and hands image drawing to
 * PlaceHolderImage, which branches on the ImageSource subtype.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.image.compose.loadImage
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonStyle

import java.util.Locale

/**
 * The default title, text and color are read from resources and LocalColors during composition, so
 * they follow the current configuration and theme unless the caller passes values.
 */
@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    illustration: ImageSource = ImageSource.ResIdImage(
        resId = LogoResources.logoIllustration
    ),
    title: String = stringResource(MR.strings.cz_pridador_base_placeholder_title),
    text: String = stringResource(MR.strings.cz_pridador_base_placeholder_text),
    color: Color = LocalColors.current.gray8,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    button: ErrorAction
) {
    PlaceHolderView(
        modifier = modifier,
        image = illustration,
        title = title,
        text = text,
        color = color,
        verticalArrangement = verticalArrangement,
        button = button
    )
}

/**
 * Use this overload when only a click handler matters; the button label is whatever text the
 * StateActionItem built from this callback carries.
 */
@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    illustration: ImageSource = ImageSource.ResIdImage(
        resId = LogoResources.logoIllustration
    ),
    title: String = stringResource(MR.strings.cz_pridador_base_placeholder_title),
    text: String = stringResource(MR.strings.cz_pridador_base_placeholder_text),
    color: Color = LocalColors.current.gray8,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    onClick: () -> Unit
) {
    ErrorView(
        modifier = modifier,
        illustration = illustration,
        title = title,
        text = text,
        color = color,
        verticalArrangement = verticalArrangement,
        button = StateActionItem(onClick = onClick)
    )
}

@Preview
@Composable
fun ErrorViewPreview() {
    // Renders with every default and a no-op click, so the preview shows the stock illustration
    // and strings.
    ErrorView(
        onClick = {}
    )
}

@Suppress("MagicNumber")
@Composable
private fun PlaceHolderImage(
    image: ImageSource
) {
    // Any ImageSource variant other than ResIdImage and UrlImage falls to the else branch and
    // draws nothing, without failing.
    when (image) {
        is ImageSource.ResIdImage -> Image(
            modifier = Modifier.size(image.size),
            painter = painterResource(image.resId),
            contentDescription = null
        )

        is ImageSource.UrlImage -> {
            // loadImage can return null; in that case no Image is emitted and the column begins
            // directly with the title.
            val imageBitmap = loadImage(url = image.url)
            imageBitmap?.let {
                Image(
                    modifier = Modifier.size(image.size),
                    bitmap = imageBitmap,
                    contentDescription = null
                )
            }
        }

        else -> Unit
    }
}

@Composable
fun PlaceHolderView(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    image: ImageSource? = null,
    title: String,
    text: String? = null,
    color: Color = LocalColors.current.gray8,
    button: ErrorAction? = null
) {
    Column(
        modifier = modifier.padding(8.dp),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null image the slot is skipped entirely, but the title still keeps its 16dp top
        // padding.
        if (image != null) {
            PlaceHolderImage(image)
        }
        // The title is always uppercased using the device's default locale rules.
        Text(
            text = title.uppercase(Locale.getDefault()),
            modifier = Modifier.padding(top = 16.dp),
            color = color,
            fontSize = 20.sp,
            textAlign = TextAlign.Center
        )
        // Only a null text skips the body; an empty string still emits an empty Text.
        text?.let {
            Text(
                text = it,
                color = color
            )
        }
        // Without an ErrorAction no button is emitted; when present, its text is resolved against
        // the current Context during composition.
        if (button != null) {
            AlzaButton(
                modifier = Modifier.padding(top = 20.dp),
                style = ButtonStyle.SECONDARY,
                onClick = button.onClick,
                content = ButtonContent.OnlyText(button.text.resolve(LocalContext.current))
            )
        }
    }
}
