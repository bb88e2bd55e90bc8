package cz.pridador.catalog.product.detail;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutIds {
    public static final int product_detail_gallery = R.layout.product_detail_gallery;
    public static final int item_service = R.layout.item_service;
}
