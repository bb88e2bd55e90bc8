package app.resource.values;

/**
 * Resource ids of the drawable resources that the catalog screens name through IconRes.
 */
public final class IconRes {
    public static final int breadcrumbIcon = R.drawable.breadcrumbIcon;
    public static final int emptyListImage = R.drawable.emptyListImage;
    public static final int filter_empty_image = R.drawable.filter_empty_image;
    public static final int ic_image_error = R.drawable.ic_image_error;
    public static final int ic_plus = R.drawable.ic_plus;
}
