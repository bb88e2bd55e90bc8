/*
 * Draws a skeleton placeholder layout, which InfoFromForm shows in its sheet while content is
 * Loading. A full-width, horizontally centered column stacks four blocks with skeleton always on,
 * separated by fixed spacers. Its total height is 30+80+30+20+20+60+30+16 = 286dp.
 */
package cz.pridador.base.dialog.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cz.pridador.base.widget.state.compose.skeleton

@Composable
fun LoadingDialog() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        // Because the column centers its children, this 80dp square and the 80x20 bar below it sit
        // in the middle.
        Box(
            modifier = Modifier
                .size(80.dp)
                .skeleton(isVisible = true)
        )

        Spacer(modifier = Modifier.height(30.dp))
        Box(
            modifier = Modifier
                .size(width = 80.dp, height = 20.dp)
                .skeleton(isVisible = true)
        )

        Spacer(modifier = Modifier.height(20.dp))
        // This block and the last one fill the width, unlike the two centered blocks above.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .skeleton(isVisible = true)
        )

        Spacer(modifier = Modifier.height(30.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .skeleton(isVisible = true)
        )
    }
}
