/*
 * Camera variant of the image picker tool. It reports the camera tool and mode, starts image
 * capture through ImagePickerFragment, and removes the temporary file once the superclass has
 * received the image.
 */
package com.pspdfkit.framework;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.pspdfkit.document.image.ImagePickerFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

public final class CameraImageStampMode extends ImagePickerMode {

    public CameraImageStampMode(AnnotationHost host) {
        super(host);
    }

    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.CAMERA;
    }

    @Override
    public AnnotationMode getAnnotationMode() {
        return AnnotationMode.CAMERA_ANNOTATIONS;
    }

    @NonNull
    @Override
    protected String getFragmentTag() {
        // The tag ends with the page index, so each page gets its own fragment; for example, page
        // 3 gives "...FRAGMENT_TAG.3".
        return "com.pspdfkit.ui.CameraImageStampAnnotationPicker.FRAGMENT_TAG." + pageIndex;
    }

    @Override
    protected boolean startCapture(@NonNull ImagePickerFragment fragment) {
        if (fragment.startImageCapture(context, getFragmentManager(), getFragmentTag())) {
            // Runs the pending transaction at once, so the capture fragment is added before true
            // is returned.
            getFragmentManager().executePendingTransactions();
            return true;
        }
        return false;
    }

    @Override
    protected void onImageReceived(@NonNull Uri uri) {
        super.onImageReceived(uri);
        // Runs after the superclass has been given the uri, so the temporary file is deleted only
        // after that.
        ImagePickerFragment.deleteTemporaryFile(context, uri);
    }
}
