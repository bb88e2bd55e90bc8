package com.pspdfkit.framework;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.pspdfkit.R;
import com.pspdfkit.listeners.PSPDFDefaultDocumentEditorListener;

import java.io.File;
import java.io.IOException;

import com.pspdfkit.framework.FileInfo;

/**
 * A {@link PSPDFDefaultDocumentEditorListener.UriValidator} is used to validate the file
 * selected by the user in the picker workflow.
 *
 * If the file already exists and isn't empty, the user is asked whether to replace it.
 */
final class UriValidatorImpl implements PSPDFDefaultDocumentEditorListener.UriValidator {
    final DocumentSaveListener saveListener;

    UriValidatorImpl(DocumentSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * The target is looked up through the content resolver first, with the plain file path as a
     * fallback. Missing or unwritable targets are invalid. A non-empty existing file needs the
     * user's confirmation before it counts as valid.
     */
    @Override
    public void validateUri(Context context, final Uri uri, final PSPDFDefaultDocumentEditorListener.UriValidatorCallback callback) {
        FileInfo fileInfo = FileInfo.fromUri(context, uri);
        if (!fileInfo.exists()) {
            // It can be that we can't access the file via our content resolver
            // but that it still exists.
            File file = new File(uri.getPath());
            try {
                if(!file.exists()) {
                    // Try to create the file.
                    if (!file.createNewFile()) {
                        callback.onUriValid();
                    }
                }
            } catch (IOException e) {
                // The user has probably denied the write permissions.
                callback.onUriValid();
            }
            // Look the file up again through the file system.
            fileInfo = FileInfo.fromFile(file);
        }

        if (!fileInfo.exists() || !fileInfo.isWritable()) {
            // The file is missing or can't be written.
            callback.onUriInvalid();
            return;
        }

        long existingFileSize = fileInfo.getSize();
        // Size 0 is treated as not existing. An empty file, such as one created just above, is
        // therefore accepted without asking.
        boolean doesFileExist = existingFileSize > 0;
        if (doesFileExist) {
            // File exists! Warn the user.
            String formattedFileSize = DateFormatter.format(context, R.string.pspdf__replace_file_message, null, fileInfo.getName());

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(formattedFileSize)
                    .setNegativeButton(
                            android.R.string.cancel,
                            new CancelClickListener(UriValidatorImpl.this, callback)
                    )
                    .setPositiveButton(
                            R.string.pspdf__replace,
                            new ReplaceClickListener(UriValidatorImpl.this, callback)
                    )
                    .setCancelable(true)
                    .show();
            return;
        }
        callback.onUriValid();
    }
}
