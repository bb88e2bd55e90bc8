/*
 * Holds three ints assigned in a static initializer, so they are not compile-time constants, plus
 * productListTitle, which takes its value from R.string.product_list_title.
 */
package app.resources.ids3;

import cz.pridador.media.R;

public final class StringResource2 {
    public static final int firstString;
    public static final int secondString;
    public static final int thirdString;

    static {
        firstString = 2131886503;
        secondString = 2131886508;
        thirdString = 2131887305;
    }

    public static final int productListTitle = R.string.product_list_title;
}
