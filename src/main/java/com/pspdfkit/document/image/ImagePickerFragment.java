package com.pspdfkit.document.image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.document.sharing.DocumentSharingProvider;
import com.pspdfkit.framework.FragmentUtils;
import com.pspdfkit.framework.PDFLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment with no UI of its own that launches a camera or gallery intent and reports through
 * OnImagePickedListener. It saves its pending intent, request code and capture URI across
 * recreation, and removes itself after each handled result.
 */
public class ImagePickerFragment extends Fragment {

    public interface OnImagePickedListener {
        /**
         * Called when the image has been chosen by the user.
         * The image can be accessed using the provided Uri.
         */
        void onImagePicked(Uri imageUri);
        /**
         * Called when picking has been cancelled by the user.
         */
        void onImagePickerCancelled();
        /**
         * Called when picking failed, e.g. when a result code other than {@code Activity.RESULT_OK}
         * or {@code Activity.RESULT_CANCELED} is returned.
         * @param resultCode result code gathered from {@link Fragment#onActivityResult(int, int, Intent) onActivityResult}
         * @param data data result gathered from {@link Fragment#onActivityResult(int, int, Intent) onActivityResult}
         */
        void onImagePickerError(int resultCode, Intent data);
    }

    /**
     * onActivityResult compares these codes with the stored requestCode. REQUEST_PERMISSION is
     * used only for the camera permission callback.
     */
    private static final int REQUEST_IMAGE_PICKER = 100;
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    private static final int REQUEST_PERMISSION = 102;

    private static final String STATE_PENDING_INTENT = "STATE_PENDING_INTENT";
    private static final String STATE_REQUEST_CODE = "STATE_REQUEST_CODE";
    private static final String STATE_IMAGE_URI = "STATE_IMAGE_URI";
    private static final String STATE_WAITING_FOR_PERMISSION = "STATE_WAITING_FOR_PERMISSION";

    static class ActivityResult {
        final int requestCode;
        final int resultCode;
        final Intent data;

        ActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * -1 means nothing has been launched. finish resets it, and so does a result that arrives with
     * no listener; isWaitingForResult depends on this value.
     */
    private int requestCode = -1;
    private Intent pendingIntent;
    private Uri imageUri;
    private boolean waitingForPermission;

    @Nullable private OnImagePickedListener listener;
    /**
     * Holds a result that arrived while no listener was set, such as after recreation, until
     * setOnImagePickedListener delivers it.
     */
    private ActivityResult pendingResult;

    /**
     * The listener owns the captured file once onImagePicked is called, and can remove it with
     * this method.
     */
    public static boolean deleteTemporaryFile(Context context, Uri uri) {
        return DocumentSharingProvider.deleteTemporaryFile(context, uri);
    }

    /**
     * Removes this fragment and clears any pending intent.
     * This must be called by the owner when the picking is done.
     */
    public void finish() {
        pendingIntent = null;
        requestCode = -1;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /**
     * @return {@code true} if the intent has been launched and waiting for a result.
     */
    public boolean isWaitingForResult() {
        return requestCode != -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // We recreated this fragment which resulted in a pending intent, but a result we're not
        // waiting for has been delivered, we should ignore it.
        if (this.requestCode != requestCode) return;
        // Handle the activity result.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pendingIntent = savedInstanceState.getParcelable(STATE_PENDING_INTENT);
            // Falls back to -1, meaning no launch, when the key is missing.
            requestCode = savedInstanceState.getInt(STATE_REQUEST_CODE, -1);
            imageUri = savedInstanceState.getParcelable(STATE_IMAGE_URI);
            waitingForPermission = savedInstanceState.getBoolean(STATE_WAITING_FOR_PERMISSION);
        }
        // Starts an intent that was deferred because the fragment was not yet added or permission
        // was still pending. The restored waitingForPermission flag stops a second permission
        // dialog while one is already open.
        if (pendingIntent != null && ensurePermission(requestCode)) {
            startActivityForResult(pendingIntent, requestCode);
            pendingIntent = null;
            waitingForPermission = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reset before any branch so a later ensurePermission call can ask again.
        waitingForPermission = false;
        // Handle camera permission request result.
        if (requestCode == REQUEST_PERMISSION) {
            // grantResults can be empty when the permission request is interrupted; that case
            // counts as a denial.
            if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && pendingIntent != null) {
                // Permission granted, we can capture the photo.
                startActivityForResult(pendingIntent, this.requestCode);
                pendingIntent = null;
                return;
            } else if (listener != null) {
                // If a rationale can still be shown, the user may be asked again, so this is
                // reported as a cancel. Otherwise it is an error with result code 0 and null data.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    listener.onImagePickerCancelled();
                } else {
                    listener.onImagePickerError(0, null);
                    // It's permanently denied, and the dialog will not be shown anymore.
                    PDFLog.error(7, "PSPDFKit", "Failed to capture image due to denied camera permission!");
                }
            }
            // Finish the fragment.
            deleteCapturedFile();
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PENDING_INTENT, pendingIntent);
        outState.putInt(STATE_REQUEST_CODE, requestCode);
        outState.putParcelable(STATE_IMAGE_URI, imageUri);
        outState.putBoolean(STATE_WAITING_FOR_PERMISSION, waitingForPermission);
    }

    /**
     * Bind this listener to the fragment. You can remove the listener by providing {@code null}.
     */
    public void setOnImagePickedListener(@Nullable OnImagePickedListener listener) {
        this.listener = listener;

        // With a non-null listener, an earlier result is delivered now, and handleActivityResult
        // then finishes the fragment.
        if (pendingResult != null) {
            ActivityResult result = pendingResult;
            pendingResult = null;
            handleActivityResult(result.requestCode, result.resultCode, result.data);
        }
    }

    /**
     * Start an intent to capture a photo.
     */
    @SuppressWarnings("ConstantConditions")
    public boolean startImageCapture(Context context, FragmentManager fragmentManager, String tag) {
        // Authority is required to be defined in the Manifest.
        DocumentSharingProvider.checkProviderConfiguration(context);

        try {
            Intent launchIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (launchIntent.resolveActivity(context.getPackageManager()) != null) {
                // Create a temporary file for saving a photo.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                String imageFileName = "JPEG_" + timeStamp + "_";
                this.imageUri = DocumentSharingProvider.createTemporaryFile(context, imageFileName, ".jpg");
                // Without a temporary file, launchIntent receives null and the method returns
                // false.
                if (imageUri != null) {
                    // With EXTRA_OUTPUT the camera app writes the image to this URI, so the
                    // capture result is read from imageUri, not from the returned data.
                    launchIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    launchIntent = null;
                }
            } else {
                launchIntent = null;
            }
            return launchIntent(fragmentManager, tag, launchIntent, REQUEST_IMAGE_CAPTURE);
        } catch (SecurityException e) {
            // A SecurityException from resolving the intent, creating the file or launching is
            // reported as false, not rethrown.
            PDFLog.error(7, "PSPDFKit", e, "Failed to capture image due to security exception!", new Object[0]);
            return false;
        }
    }

    /**
     * Launch an intent to pick an image from the image gallery.
     */
    public boolean startImageGallery(Context context, FragmentManager fragmentManager, String tag) {
        Intent launchIntent = new Intent();
        launchIntent.setType("image/*");
        launchIntent.setAction(Intent.ACTION_GET_CONTENT);

        // If image picker is not available, return false.
        if (launchIntent.resolveActivity(context.getPackageManager()) == null) {
            launchIntent = null;
        } else {
            // Wraps the intent in a chooser with an empty title.
            launchIntent = Intent.createChooser(launchIntent, "");
        }
        return launchIntent(fragmentManager, tag, launchIntent, REQUEST_IMAGE_PICKER);
    }

    //region Implementation
    /** Starts the intent. If {@code null} intent is passed this method returns {@code false}. */
    private boolean launchIntent(FragmentManager fragmentManager, String cookie, Intent launchIntent, int requestCode) {
        if (launchIntent == null) return false;
        // Set before launching or deferring, so it is saved with the state and later results can
        // be matched to it.
        this.requestCode = requestCode;
        // startActivityForResult needs an attached fragment. Otherwise the intent is kept as
        // pendingIntent and started in onCreate once the fragment is added below.
        if (isAdded() && ensurePermission(requestCode)) {
            startActivityForResult(launchIntent, requestCode);
        } else {
            this.pendingIntent = launchIntent;
        }
        if (!isAdded()) {
            // Step: Add self to fragment manager.
            FragmentUtils.addFragment(fragmentManager, this, cookie, false);
        }
        // true means launched or queued, not that an image was picked.
        return true;
    }

    /** Requests the required permission if needed, returns {@code true} if permission is granted. */
    private boolean ensurePermission(int requestCode) {
        // Without a context the fragment is not attached, so false defers the launch.
        if (getContext() == null) return false;
        // Only image capture on API 23 and later needs a runtime check here; the gallery intent
        // needs none.
        if (requestCode == REQUEST_IMAGE_CAPTURE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The permission is requested only when the manifest lists CAMERA; otherwise the
            // capture intent is launched directly.
            if (hasManifestPermission(Manifest.permission.CAMERA) &&
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                // Already waiting for permission, wait until permission response is received.
                if (waitingForPermission) return false;
                // Request permission, return false because execution must wait until permission response is received.
                waitingForPermission = true;
                requestPermissions(new String[]{ Manifest.permission.CAMERA }, REQUEST_PERMISSION);
                return false;
            }
        }
        return true;
    }

    /** Returns {@code true} if the given permission is requested in the app's manifest. */
    private boolean hasManifestPermission(String permission) {
        if (getContext() == null) return false;
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled; it is null when the
            // app requests no permissions.
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = info.requestedPermissions;
            if (permissions == null) return false;
            for (String perm : permissions) {
                if (permission.equals(perm)) return true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener == null) {
            // The result is kept for setOnImagePickedListener. Resetting requestCode makes
            // isWaitingForResult false, while the fragment stays added.
            pendingResult = new ActivityResult(requestCode, resultCode, data);
            this.requestCode = -1;
            return;
        }

        if (requestCode == REQUEST_IMAGE_PICKER) { // Image Picker
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                listener.onImagePicked(data.getData());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                listener.onImagePickerCancelled();
            } else {
                listener.onImagePickerError(resultCode, data);
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // imageUri is cleared after delivery so later cleanup does not delete the file handed
            // to the listener.
            if (resultCode == Activity.RESULT_OK && imageUri != null) {
                listener.onImagePicked(imageUri);
                imageUri = null;
            } else if (resultCode == Activity.RESULT_CANCELED) {
                listener.onImagePickerCancelled();
                // The temporary file is deleted on cancel and on error, since no one else receives
                // its URI.
                deleteCapturedFile();
            } else {
                listener.onImagePickerError(resultCode, data);
                deleteCapturedFile();
            }
        }

        // Runs after every handled result, including request codes matching neither branch.
        finish();
    }

    private void deleteCapturedFile() {
        if (imageUri != null) {
            deleteTemporaryFile(getContext(), imageUri);
        }
    }

    //endregion
}
