/*
 * Holds string resource ids from the app's generated R class, each field a renamed alias of one
 * R.string entry, so this package's code reaches them without naming R. No two fields share an id,
 * since each reads a different resource name.
 */
package zp;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppStringIds {
    public static final int variantsFilterEmpty = R.string.variants_filter_empty;
    public static final int variantsFilterEmptyAction = R.string.variants_filter_empty_action;
    public static final int variantsFilterClear = R.string.variants_filter_clear;
    public static final int variantsFilterShow = R.string.variants_filter_show;
    public static final int variantsFilterResultsCount = R.string.variants_filter_results_count;
    public static final int threeDimensionalModel = R.string.three_dimensional_model;
    public static final int peltaVio = R.string.pelta_vio;
    public static final int footerCode = R.string.footer_code;
    public static final int footerWarranty = R.string.footer_warranty;
    public static final int footerExtendedWarranty = R.string.footer_extended_warranty;
    public static final int footerCommodityLife = R.string.footer_commodity_life;
    public static final int footerCatalogNumber = R.string.footer_catalog_number;
    public static final int accessoriesPromoTitle = R.string.accessories_promo_title;
    public static final int accessoriesPromoButton = R.string.accessories_promo_button;
    /**
     * These three keep the resources' snake_case names, while the other fields are camelCase
     * renames.
     */
    public static final int highlight_alert = R.string.highlight_alert;
    public static final int highlight_brand = R.string.highlight_brand;
    public static final int highlight_caption = R.string.highlight_caption;
    public static final int audioPreviewTitle = R.string.audio_preview_title;
}
