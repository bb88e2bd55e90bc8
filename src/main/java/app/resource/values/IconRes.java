package app.resource.values;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class IconRes {
    public static final int ic_plus = R.drawable.ic_plus;
    public static final int filter_empty_image = R.drawable.filter_empty_image;
    public static final int ic_image_error = R.drawable.ic_image_error;
    public static final int emptyListImage = R.drawable.empty_list_image;
    public static final int breadcrumbIcon = R.drawable.breadcrumb_icon;
}
