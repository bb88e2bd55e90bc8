package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ProductQuantityIds {
    public static final int discussionPosts = R.plurals.discussion_posts;
}
