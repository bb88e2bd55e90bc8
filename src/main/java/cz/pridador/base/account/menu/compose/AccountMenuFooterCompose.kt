/*
 * Draws the account menu footer from a DataResult, and only a Success shows anything. In that case
 * it shows a column with the centered app version, followed by one smaller centered line for each
 * server entry. Loading, failure or any other state renders nothing, so the footer does not
 * appear.
 */
package cz.pridador.base.account.menu.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pridador.base.account.menu.model.AppMenuInfo
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve

@Composable
fun AccountMenuFooter(headerState: DataResult<AppMenuInfo>) {
    when (headerState) {
        is DataResult.Success -> {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                AppVersionItem(headerState.data.appVersion)
                // An empty serverInfo list leaves only the version line.
                headerState.data.serverInfo.forEach { SelectedServerItem(it) }
            }
        }

        else -> Unit
    }
}

@Composable
private fun AppVersionItem(appVersion: StringResource) {
    // Both footer items use the theme's gray5 color.
    val textColor = LocalColors.current.gray5
    // The Compose context is needed to resolve the version's StringResource into text.
    val context = LocalContext.current
    // The 28 dp padding applies on every side and sets the version apart from the server lines
    // below it.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(28.dp),
        text = appVersion.resolve(context),
        color = textColor,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun SelectedServerItem(
    serverName: String,
) {
    val textColor = LocalColors.current.gray5
    // The 12 sp text with 4 dp padding keeps several server names close together under the
    // version.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        text = serverName,
        color = textColor,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
    )
}
