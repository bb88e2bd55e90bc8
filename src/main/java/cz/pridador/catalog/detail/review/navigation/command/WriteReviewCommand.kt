/*
 * Opens the write-review screen for a product from its id, name, optional image URL and optional
 * preset rating. It either stacks the screen or replaces the current one. The arguments travel in
 * a parcelable sealed type.
 */
package cz.pridador.catalog.detail.review.navigation.command

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.catalog.detail.review.fragment.write.DetailWriteReviewFragment
import cz.pridador.catalog.detail.review.model.DetailReviewParams
import kotlinx.parcelize.Parcelize

/**
 * Private, so callers outside the class go through the secondary constructor, which always builds
 * WithParams arguments.
 */
class WriteReviewCommand private constructor(
    private val args: WriteReviewArgs,
    private val replace: Boolean = false,
) : DialogRouterCommand() {

    /**
     * rating is passed on as setRating, and replace defaults to false, so by default the screen is
     * opened rather than switched.
     */
    constructor(
        productId: Int,
        name: String,
        imgUrl: String?,
        rating: Int? = null,
        replace: Boolean = false
    ) : this(
        args = WriteReviewArgs.WithParams(
            params = DetailReviewParams(
                productId = productId,
                name = name,
                imgUrl = imgUrl,
                setRating = rating,
            )
        ),
        replace = replace,
    )

    override fun consumeExecute(target: FragmentActivity) {
        // replace only chooses router.switch over router.open. Both receive the same
        // WriteReviewScreen built from args.
        if (replace) {
            router.switch(target, DetailWriteReviewFragment.WriteReviewScreen(args))
        } else {
            router.open(target, DetailWriteReviewFragment.WriteReviewScreen(args))
        }
    }

    /**
     * Sealed with one subtype, WithParams, which carries the review parameters.
     */
    @Parcelize
    sealed class WriteReviewArgs : Parcelable {

        data class WithParams(
            val params: DetailReviewParams,
        ) : WriteReviewArgs()

        companion object
    }
}
