package strings;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Commands2 {
    public static final int categoriesTitle = R.string.categories_title;
    public static final int producersTitle = R.string.producers_title;
    public static final int articlesTitle = R.string.articles_title;
    public static final int productsTitleNoSearchTerm = R.string.products_title_no_search_term;
    public static final int productsTitle = R.string.products_title;
}
