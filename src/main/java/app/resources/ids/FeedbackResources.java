/*
 * Gives string resource ids field names. Each field is an int naming a string and must be resolved
 * through a Context or Resources to give the text.
 */
package app.resources.ids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class FeedbackResources {
    public static final int cameraNotAvailable = R.string.camera_not_available;
    public static final int loadFormError = R.string.load_form_error;
    public static final int loadFormErrorDetail = R.string.load_form_error_detail;
    public static final int loadFormErrorAction = R.string.load_form_error_action;
    public static final int feedbackSent = R.string.feedback_sent;
    /**
     * These two fields keep their resource names as written, while the other fields are
     * camel-cased.
     */
    public static final int feedback_error_image_processing = R.string.feedback_error_image_processing;
    public static final int feedback_error_file_too_large = R.string.feedback_error_file_too_large;
    public static final int errorTitle = R.string.error_title;
    public static final int errorMessage = R.string.error_message;
    public static final int errorActionLabel = R.string.error_action_label;
}
