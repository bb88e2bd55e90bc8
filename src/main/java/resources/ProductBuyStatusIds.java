/*
 * Holds colour resource ids, not view ids, each equal to its R.color entry and resolved to a
 * colour only at the time of use.
 */
package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ProductBuyStatusIds {
    public static final int section_active = R.color.section_active;
    public static final int section_inactive = R.color.section_inactive;
    public static final int errorText = R.color.error_text;
    public static final int actionIcon = R.color.action_icon;
    public static final int favourite = R.color.favourite;
    public static final int iconInactive = R.color.icon_inactive;
    public static final int actionText = R.color.action_text;
    public static final int disabled = R.color.disabled;
    public static final int comparisonActive = R.color.comparison_active;
    /**
     * available and unavailable are the two colours for stock status.
     */
    public static final int available = R.color.available;
    public static final int unavailable = R.color.unavailable;
}
