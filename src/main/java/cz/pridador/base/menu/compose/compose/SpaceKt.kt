/*
 * Turns a Space menu item into a blank vertical gap whose height is heightInDp read as dp, for
 * example 8 giving 8.dp.
 */
package cz.pridador.base.menu.compose.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cz.pridador.base.menu.model.data.MenuItem

@Composable
fun Space(space: MenuItem.Space) {
    Spacer(modifier = Modifier.height(space.heightInDp.dp))
}
