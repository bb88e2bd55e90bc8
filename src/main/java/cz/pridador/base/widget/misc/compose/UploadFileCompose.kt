/*
 * Shows a file-upload panel in Jetpack Compose: a card that asks for a new file, one row per
 * uploaded file with a remove icon, and an optional row for the file being uploaded with a
 * progress bar. UploadFilePanel is the entry point and passes its data and callbacks down to the
 * private UploadFile card and FileItem rows. It keeps no state of its own, so the caller owns the
 * file list and upload progress and must recompose with new values. Taps on a remove icon send the
 * row's id back through the matching callback.
 */
package cz.pridador.base.widget.misc.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.ColorPalette.Black
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White

/**
 * isVisible both picks the card color and enables its click, and fileInfo appears as the card's
 * second text line.
 */
@Composable
fun UploadFilePanel(
    modifier: Modifier = Modifier,
    fileInfo: String,
    files: List<UploadedFile> = emptyList(),
    uploading: UploadingFile? = null,
    isVisible: Boolean = true,
    onAddFileClick: () -> Unit,
    onRemoveFileClick: (id: String) -> Unit,
    onCancelUploadFileClick: () -> Unit,
) {
    Column(modifier = modifier) {
        // The card's onCancel slot gets onAddFileClick, so tapping the card asks for a new file,
        // but only while isVisible is true.
        UploadFile(
            name = fileInfo,
            isSelected = isVisible,
            onCancel = onAddFileClick
        )

        // Each row hands the id from its remove icon to onRemoveFileClick, so the caller gets
        // UploadedFile.id back unchanged.
        files.forEach { file ->
            FileItem(
                id = file.id,
                name = file.name,
                isDone = false,
                onClick = {
                    onRemoveFileClick(it)
                }
            )
        }

        // This row passes its name as the id, so taps on its remove icon reach onCancelUploadFileClick.
        uploading?.let { uploading ->
            FileItem(
                id = uploading.name,
                name = uploading.name,
                isDone = true,
                progress = uploading.progress,
                onClick = {
                    onCancelUploadFileClick()
                }
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun UploadFile(
    name: String,
    isSelected: Boolean,
    onCancel: () -> Unit
) {
    // When isSelected is false, the card is disabled and ignores clicks, and its background
    // switches from White to gray2.
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        backgroundColor = if (isSelected) White else LocalColors.current.gray2,
        onClick = onCancel,
        enabled = isSelected
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Image(
                modifier = Modifier.padding(end = 12.dp),
                painter = painterResource(id = ComposeDrawableIds.uploadIcon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(LocalColors.current.blue500)
            )
            Column(
                modifier = Modifier
            ) {
                Text(
                    text = stringResource(id = ComposeStringIds.uploadFileTitle),
                    color = LocalColors.current.blue500,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = name,
                    color = LocalColors.current.gray5
                )
            }
        }
    }
}

@Composable
private fun FileItem(
    id: String? = null,
    name: String,
    isDone: Boolean,
    progress: Float? = null,
    onClick: (id: String) -> Unit,
) {
    // The vertical padding comes before background and border, so the 8dp gap lies outside the
    // white bordered box and separates rows.
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 32.dp)
            .padding()
            .background(White)
            .border(
                width = 1.dp,
                color = LocalColors.current.gray3,
                shape = RoundedCornerShape(4.dp)
            ),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                modifier = Modifier.padding(start = 6.dp).padding(vertical = 6.dp),
                painter = painterResource(id = ComposeDrawableIds.fileIcon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(if (isDone) LocalColors.current.gray4 else LocalColors.current.blue500)
            )
            // weight(1f) gives the name all leftover width, which pins the remove icon to the end
            // of the row even for short names.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .padding(vertical = 6.dp)
                    .weight(1f),
                text = name
            )
            // The click runs onClick only for a non-null id, so a FileItem left with the default
            // null id still shows the icon, but tapping it does nothing.
            Image(
                modifier = Modifier.padding(6.dp).clickable { id?.let(onClick) },
                painter = painterResource(id = ComposeDrawableIds.removeIcon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Black)
            )
        }
        // A null progress hides the bar; otherwise the indicator reads it as a fraction, so 0.4f
        // fills 40% of the row width.
        progress?.let {
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .padding(start = 1.dp, end = 1.dp, bottom = 1.dp)
                    .fillMaxWidth()
                    .height(2.dp),
                color = LocalColors.current.blue500,
                backgroundColor = White
            )
        }
    }
}
