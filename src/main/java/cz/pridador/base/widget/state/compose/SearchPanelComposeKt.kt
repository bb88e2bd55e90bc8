/*
 * Draws a single-line search field in Compose, framed by a white row with a 1dp rounded border.
 * SearchPanel picks the border colour and hosts SearchTextFiled. SearchTextFiled keeps its own
 * text state, which is seeded once from the text argument. It passes each edit out as a plain
 * string, reports focus changes, and shows a clear button only while text is present. The previews
 * render the panel empty, filled, and with a trailing icon supplied by the caller.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.style.res.compose.theme.LocalColors as localColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.Transparent as transparent

/**
 * The border is blue500 when isActive is true and gray3 otherwise. It does not track the field's
 * own focus, so a caller who wants a blue border while typing must feed onFocusChanged back into
 * isActive.
 */
@Composable
fun SearchPanel(
    text: String?,
    modifier: Modifier = Modifier,
    hint: String = "",
    onValueChange: (String) -> Unit,
    isActive: Boolean = false,
    onFocusChanged: (Boolean) -> Unit = {},
    onClear: (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .background(color = White)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                brush = (
                        if (isActive) localColors.current.blue500
                        else localColors.current.gray3
                ).let(::SolidColor),
                shape = RoundedCornerShape(size = 4.dp)
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // text only sets the starting value here, because the inner state is remembered without a
        // key.
        SearchTextFiled(
            initialText = text,
            hint = hint,
            onValueChange = onValueChange,
            onFocusChanged = onFocusChanged,
            onClear = onClear,
            trailingIcon = trailingIcon
        )
    }
}


@Composable
private fun SearchTextFiled(
    initialText: String?,
    hint: String = "",
    onValueChange: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit = {},
    onClear: (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {

    // remember has no keys, so this state is created once. A different text passed on a later
    // recomposition is ignored, and a null text starts as "". TextFieldValue also holds the cursor
    // and selection across edits.
    val text = remember {
        mutableStateOf(TextFieldValue(initialText.orEmpty()))
    }
    // The transparent background and indicator colours hide the TextField's own fill and
    // underline, so only the Row's white background and border frame the field.
    TextField(
        value = text.value,
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 0.dp)
            .onFocusChanged { onFocusChanged(it.isFocused) },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = transparent,
            focusedIndicatorColor = transparent,
            unfocusedIndicatorColor = transparent,
        ),
        onValueChange = {
            text.value = it
            onValueChange(it.text)
        },
        placeholder = {
            Text(
                text = hint,
                color = localColors.current.gray5
            )
        },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
                modifier = Modifier.size(size = 20.dp)
            )
        },
        trailingIcon = {
            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clear button, shown only while the field holds text
                if (text.value.text.isNotEmpty()) {

                    // The lambda is keyed on the state holder and onClear, so a new onClear from
                    // the caller replaces it. Clearing empties the local text and then calls
                    // onClear. It does not call onValueChange, so a caller that passes no onClear
                    // is not told the text became empty.
                    val clear: () -> Unit = remember(text, onClear) {
                        {
                            text.value = TextFieldValue("")
                            onClear?.invoke()
                        }
                    }
                    // The 32dp clickable box gives a larger touch target around the 20dp clear
                    // icon centred inside it.
                    Box(
                        modifier = Modifier
                            .size(size = 32.dp)
                            .clickable(
                                enabled = true, onClick = clear
                            ),
                    ) {
                        // SrcIn tinting keeps the drawable's alpha shape and paints it entirely
                        // gray3.
                        Image(
                            painter = painterResource(id = R.drawable.ic_clear),
                            contentDescription = null,
                            modifier = Modifier.size(size = 20.dp).align(Alignment.Center),
                            colorFilter = ColorFilter.tint(
                                color = localColors.current.gray3,
                                blendMode = BlendMode.SrcIn
                            )
                        )
                    }
                }
                // The caller's trailing content comes after the clear button and is shown whether
                // or not the field has text.
                trailingIcon?.invoke()
            }
        },
        enabled = true,
        readOnly = false,
        singleLine = true
    )
}


/**
 * This parameterless overload sits beside the main SearchPanel and differs only by signature. With
 * empty text it shows the "hint" placeholder and no clear button.
 */
@Preview(showBackground = true)
@Composable
fun SearchPanel() {
    SearchPanel(text = "", hint = "hint", onValueChange = {})
}

@Preview(showBackground = true)
@Composable
fun SearchPanelFilled() {
    // The non-empty start text makes the clear button appear, and no hint is visible.
    SearchPanel(text = "halo?", onValueChange = {})
}

@Preview(showBackground = true)
@Composable
fun SearchPanelWithTrail() {
    // With empty text only the Info icon occupies the trailing slot.
    SearchPanel(
        text = "",
        hint = "hint",
        onValueChange = {},
        trailingIcon = {
            Icon(
                imageVector = Icons.Default.Info,
                contentDescription = "",
                modifier = Modifier.padding(end = 8.dp)
            )
        }
    )
}

@Preview(showBackground = true)
@Composable
fun SearchPanelWithTrailFilled() {
    // With text present, the clear button appears to the left of the Info icon.
    SearchPanel(
        text = "halo?",
        onValueChange = {},
        trailingIcon = {
            Icon(
                imageVector = Icons.Default.Info,
                contentDescription = "",
                modifier = Modifier.padding(end = 8.dp)
            )
        }
    )
}
