/*
 * Holds string resource ids from the app's generated R class, each under a field name of its own,
 * so code beside this package names them here.
 */
package ui.drawables;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StringIds {
    /**
     * Same number as AuthResources.title, since both read R.string.title.
     */
    public static final int title = R.string.title;
    public static final int orderByMostUseful = R.string.order_by_most_useful;
    public static final int orderByNewest = R.string.order_by_newest;
    public static final int showOnlyWithoutAnswer = R.string.show_only_without_answer;
    public static final int first_chip_text = R.string.first_chip_text;
    public static final int second_chip_text = R.string.second_chip_text;
    public static final int alreadyRated = R.string.already_rated;
    public static final int expert = R.string.expert;
    public static final int anonymous = R.string.anonymous;
    public static final int invalidPostInput = R.string.invalid_post_input;
}
