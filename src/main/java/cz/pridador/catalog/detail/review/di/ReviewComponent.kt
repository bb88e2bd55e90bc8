package cz.pridador.catalog.detail.review.di

import cz.pridador.catalog.detail.review.fragment.list.ReviewListFragment
import cz.pridador.catalog.detail.review.fragment.write.DetailWriteReviewFragment

public interface ReviewComponent {
    public fun inject(fragment: ReviewListFragment)

    public fun inject(fragment: DetailWriteReviewFragment)

    public interface Factory {
        // Implementers expose the component as an extension on Factory, used through Factory
        // receivers.
        public val Factory.component: ReviewComponent
    }
}
