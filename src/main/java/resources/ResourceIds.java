package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ResourceIds {
    public static final int newListLayout = R.layout.new_list_layout;
    public static final int errorMessage = R.string.error_message;
    public static final int web_fragment = R.id.web_fragment;
    public static final int skeleton_vg = R.id.skeleton_vg;
    public static final int content_vg = R.id.content_vg;
    public static final int price_tv = R.id.price_tv;
    public static final int fast_order_action_btn = R.id.fast_order_action_btn;
}
