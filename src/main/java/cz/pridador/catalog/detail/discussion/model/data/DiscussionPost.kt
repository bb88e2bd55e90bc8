/*
 * Holds one discussion post in app form. It is built from the network response type and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel handle
 * the same twelve fields in the same order, so adding, removing or reordering a field means
 * changing both together.
 */
package cz.pridador.catalog.detail.discussion.model.data

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.catalog.detail.discussion.model.response.DiscussionPost as DiscussionPostResponse

data class DiscussionPost(
    val id: Int,
    val user: String?,
    val text: String,
    val upRates: Int,
    val downRates: Int,
    val isUpRated: Boolean,
    val isDownRated: Boolean,
    val created: Long,
    val childrenCnt: Int,
    val itemsCnt: Int,
    val postType: Int,
    val postSourceType: Int
) : Parcelable {
    /**
     * Copies the response field by field and renames the vote counts to rate counts. A null
     * children_cnt becomes 0, so a post with no reply count reports childrenCnt 0.
     */
    constructor(post: DiscussionPostResponse) : this(
        post.id,
        post.user,
        post.text,
        post.upVotes,
        post.downVotes,
        post.isUpVotedByUser,
        post.isDownVotedByUser,
        post.created,
        post.children_cnt ?: 0,
        post.items_cnt,
        post.postType,
        post.postSourceType,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(user)
        out.writeString(text)
        out.writeInt(upRates)
        out.writeInt(downRates)
        // Flags are stored as ints: true writes 1 and false writes 0, and createFromParcel turns
        // any non-zero int back into true.
        out.writeInt(if (isUpRated) 1 else 0)
        out.writeInt(if (isDownRated) 1 else 0)
        out.writeLong(created)
        out.writeInt(childrenCnt)
        out.writeInt(itemsCnt)
        out.writeInt(postType)
        out.writeInt(postSourceType)
    }

    companion object CREATOR : Parcelable.Creator<DiscussionPost> {
        override fun createFromParcel(parcel: Parcel): DiscussionPost {
            return DiscussionPost(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DiscussionPost?> {
            return arrayOfNulls(size)
        }
    }
}
