/*
 * Holds the rating messages and the form error strings, each equal to its R.string entry.
 */
package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class RatingStringIds {
    /**
     * One message for each star count from zero through five, six in all.
     */
    public static final int ratingMsgZeroStars = R.string.rating_msg_zero_stars;
    public static final int ratingMsgOneStar = R.string.rating_msg_one_star;
    public static final int ratingMsgTwoStars = R.string.rating_msg_two_stars;
    public static final int ratingMsgThreeStars = R.string.rating_msg_three_stars;
    public static final int ratingMsgFourStars = R.string.rating_msg_four_stars;
    public static final int ratingMsgFiveStars = R.string.rating_msg_five_stars;
    public static final int errorPrefix = R.string.error_prefix;
    public static final int emailRequired = R.string.email_required;
    public static final int defaultError = R.string.default_error;
}
