package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DiscussionLayouts {
    public static final int discussionPostList = R.layout.discussion_post_list;
}
