/*
 * Copies string resource ids from the app's R.string class into constants, mostly under the
 * resource names.
 */
package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppStringIds {
    /**
     * The two camel-case names read resources with underscored names; the rest keep the resource
     * name as it is.
     */
    public static final int dialogHeaderTitle = R.string.dialog_header_title;
    public static final int add_discussion = R.string.add_discussion;
    public static final int buyerPhoneLabel = R.string.buyer_phone_label;
    public static final int info = R.string.info;
    public static final int product_params = R.string.product_params;
    public static final int ingredient_declaration = R.string.ingredient_declaration;
    public static final int accessories = R.string.accessories;
    public static final int videos = R.string.videos;
    public static final int reviews = R.string.reviews;
}
