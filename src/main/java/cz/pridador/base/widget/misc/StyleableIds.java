package cz.pridador.base.widget.misc;

/**
 * Attributes of the miscellaneous views.
 */
public final class StyleableIds {
    public static final int[] CardViewCompat = R.styleable.CardViewCompat;
    public static final int CardViewCompat_alwaysShowStroke = R.styleable.CardViewCompat_alwaysShowStroke;
    public static final int CardViewCompat_backgroundColor = R.styleable.CardViewCompat_backgroundColor;
    public static final int CardViewCompat_compatShadowEnabled = R.styleable.CardViewCompat_compatShadowEnabled;
    public static final int CardViewCompat_cornerRadius = R.styleable.CardViewCompat_cornerRadius;
    public static final int CardViewCompat_elevation = R.styleable.CardViewCompat_elevation;
    public static final int CardViewCompat_strokeColor = R.styleable.CardViewCompat_strokeColor;
    public static final int CardViewCompat_strokeWidth = R.styleable.CardViewCompat_strokeWidth;

    public static final int[] DashedDivider = R.styleable.DashedDivider;
    public static final int DashedDivider_dashColor = R.styleable.DashedDivider_dashColor;
    public static final int DashedDivider_dashLength = R.styleable.DashedDivider_dashLength;
    public static final int DashedDivider_gapLength = R.styleable.DashedDivider_gapLength;

    public static final int[] RatingIndicator = R.styleable.RatingIndicator;
    public static final int RatingIndicator_backgroundColor = R.styleable.RatingIndicator_backgroundColor;
    public static final int RatingIndicator_flex = R.styleable.RatingIndicator_flex;
    public static final int RatingIndicator_flexMaxIconSize = R.styleable.RatingIndicator_flexMaxIconSize;
    public static final int RatingIndicator_icon = R.styleable.RatingIndicator_icon;
    public static final int RatingIndicator_iconCount = R.styleable.RatingIndicator_iconCount;
    public static final int RatingIndicator_iconSize = R.styleable.RatingIndicator_iconSize;
    public static final int RatingIndicator_interactive = R.styleable.RatingIndicator_interactive;
    public static final int RatingIndicator_maxRating = R.styleable.RatingIndicator_maxRating;
    public static final int RatingIndicator_padding = R.styleable.RatingIndicator_padding;
    public static final int RatingIndicator_progressColor = R.styleable.RatingIndicator_progressColor;
    public static final int RatingIndicator_strokeWidth = R.styleable.RatingIndicator_strokeWidth;

    private StyleableIds() {
    }
}
