package cz.pridador.catalog.detail.review.di

import cz.pridador.catalog.detail.review.fragment.list.ReviewListFragment
import cz.pridador.catalog.detail.review.fragment.write.DetailWriteReviewFragment

public interface ReviewComponent {
    public fun inject(fragment: ReviewListFragment)

    public fun inject(fragment: DetailWriteReviewFragment)

    public interface Factory {
        // The factory hands itself in, as its callers do (factory.getComponent(factory)).
        public fun getComponent(factory: Factory): ReviewComponent
    }
}
