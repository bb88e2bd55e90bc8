/*
 * Gives view ids from the app's R class plain names; each field holds the same int as the R.id
 * entry it copies, so it can go wherever a view id is expected.
 */
package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppIds {
    public static final int cztwid_recyclerView = R.id.cztwid_recycler_view;
    /**
     * LABEL and label below both copy R.id.label, so they are equal and find the same view.
     */
    public static final int LABEL = R.id.label;
    public static final int CHECKBOX = R.id.checkbox;
    public static final int input_et = R.id.input_et;
    public static final int done_iv = R.id.done_iv;
    /**
     * ACTION_BTN and action_btn below both copy R.id.action_btn and are interchangeable.
     */
    public static final int ACTION_BTN = R.id.action_btn;
    public static final int FILES_RECYCLER = R.id.files_recycler;
    /**
     * check_box copies R.id.check_box, a different id from CHECKBOX, which copies R.id.checkbox.
     */
    public static final int check_box = R.id.check_box;
    public static final int label_tv = R.id.label_tv;
    public static final int title = R.id.title;
    public static final int DATE = R.id.date;
    public static final int img_iv = R.id.img_iv;
    public static final int remove_btn = R.id.remove_btn;
    public static final int name_tv = R.id.name_tv;
    public static final int action_btn = R.id.action_btn;
    public static final int label = R.id.label;
    public static final int error = R.id.error;
    public static final int button = R.id.button;
}
