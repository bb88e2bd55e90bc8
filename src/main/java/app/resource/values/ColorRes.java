package app.resource.values;

/**
 * Resource ids of the color resources that the catalog screens name through ColorRes.
 */
public final class ColorRes {
    public static final int description_link = R.color.description_link;
    public static final int link = R.color.link;
    public static final int separator = R.color.separator;
    public static final int textError = R.color.textError;
}
