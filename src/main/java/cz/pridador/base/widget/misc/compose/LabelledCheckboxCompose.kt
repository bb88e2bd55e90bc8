/*
 * Draws a checkbox and its label as one toggle row: tapping anywhere calls onCheckedChange with
 * the opposite of checked. The caller keeps the checked state.
 */
package cz.pridador.base.widget.misc.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.LocalColors

/**
 * A checkbox with its [label] beside it; the whole row toggles. Unchecked, the box is drawn with
 * [disabledIcon].
 */
@Composable
fun LabelledCheckbox(
    label: String,
    checked: Boolean,
    paddingValue: PaddingValues,
    disabledIcon: Painter,
    onCheckedChange: (Boolean) -> Unit,
) {
    // toggleable comes before padding, so the padded area is part of the touch target too.
    Row(
        modifier = Modifier
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange)
            .padding(paddingValue),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (checked) {
            // onCheckedChange is null, so the Checkbox takes no clicks of its own and the row
            // handles them; only its checked colour is themed.
            Checkbox(
                checked = true,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(checkedColor = LocalColors.current.blue500),
            )
        } else {
            // The icon takes 48 dp across: 24 dp plus 12 dp of padding on each side.
            Image(painter = disabledIcon, contentDescription = null, modifier = Modifier.padding(12.dp).size(24.dp))
        }
        Text(text = label)
    }
}
