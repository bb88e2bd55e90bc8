/*
 * Holds layout resource ids from the app's generated R class under field names of its own, for
 * inflation by code beside this package.
 */
package zp;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutIds {
    /**
     * Two fields keep the layout's snake_case name; the other six are camelCase renames.
     */
    public static final int item_product_detail_variant_param_group = R.layout.item_product_detail_variant_param_group;
    public static final int footerButton = R.layout.footer_button;
    public static final int threeDimensionalModelButton = R.layout.three_dimensional_model_button;
    public static final int threeDimensionalModelTooltipButton = R.layout.three_dimensional_model_tooltip_button;
    public static final int largeScreenLoading = R.layout.large_screen_loading;
    public static final int loading = R.layout.loading;
    public static final int serviceTitle = R.layout.service_title;
    public static final int item_header_services = R.layout.item_header_services;
}
