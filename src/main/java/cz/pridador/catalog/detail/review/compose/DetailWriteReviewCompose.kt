/*
 * Renders the attachment panel of the write-review screen from WriteReviewViewModel state and
 * turns panel taps into ReviewAction intents. The composable maps the view model state down to its
 * attachments, collects that as Compose state, and shows nothing while attachments is null.
 * Adding, removing and cancelling go back through acceptIntent, and the view model owns the
 * resulting state change.
 */
package cz.pridador.catalog.detail.review.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import cz.pridador.base.compose.ktx.resolve
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.widget.misc.compose.UploadFilePanel
import cz.pridador.base.widget.misc.compose.UploadedFile
import cz.pridador.base.widget.misc.compose.UploadingFile
import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction
import cz.pridador.catalog.detail.review.viewmodel.write.WriteReviewViewModel

@Composable
fun DetailWriteReviewFiles(viewModel: WriteReviewViewModel) {
    // Maps each state to its attachments and collects the result, so every recomposition reads the
    // latest value.
    val attachments: Attachments? = DerivedMappedStateFlow({ it.attachments }, viewModel.state).collectAsState().value
    if (attachments != null) {
        // Attachments without a name are dropped from the list, and an upload in progress is shown
        // only when it has a file name.
        UploadFilePanel(
                modifier = Modifier.padding(horizontal = 2.dp),
                fileInfo = attachments.attachmentInfo.resolve(),
                files = attachments.attachments.mapNotNull { attachment ->
                    attachment.name?.let { name -> UploadedFile(attachment.id, name) }
                },
                uploading = attachments.uploadingFile?.let { uploadingFile ->
                    uploadingFile.fileName?.let { fileName -> UploadingFile(fileName, uploadingFile.uploadProgress) }
                },
                isVisible = attachments.uploadNexEnabled,
                onAddFileClick = { viewModel.acceptIntent(ReviewAction.AddAttachmentClicked(attachments.value)) },
                onRemoveFileClick = { viewModel.acceptIntent(ReviewAction.RemoveAttachmentClicked(it)) },
                onCancelUploadFileClick = { viewModel.acceptIntent(ReviewAction.Loaded) },
        )
    }
}
