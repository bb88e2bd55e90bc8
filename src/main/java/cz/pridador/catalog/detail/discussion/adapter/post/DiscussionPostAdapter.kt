/*
 * Shows discussion posts in a list and turns taps on them into flows that a caller can collect.
 * The adapter inflates one of two layouts, depending on isParent. On each bind it gives the holder
 * lambdas that emit into its private shared flows. The holder stores these lambdas and calls them
 * from click listeners it registers once, when it is created. The reply button, replies label and
 * avatar exist only in some layouts, so the holder treats them as optional.
 */
package cz.pridador.catalog.detail.discussion.adapter.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.HtmlLinks
import app.ui.HtmlLinks.LinkClickData
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.locale.SystemDateTimeProvider
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import cz.pridador.catalog.detail.discussion.adapter.post.PostViewHolder as AvatarViewHolder
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ui.drawables.R
import java.util.Locale

/**
 * isParent is fixed per adapter instance, so every holder this adapter creates uses the same
 * layout.
 */
class DiscussionPostAdapter(private val isParent: Boolean = false) :
        ItemDelegate<DiscussionPostAdapter.PostViewHolder, DiscussionPostItem> {

    private val thumbDownFlow: MutableSharedFlow<DiscussionPostItem> = sharedLatest()
    private val thumbUpFlow: MutableSharedFlow<DiscussionPostItem> = sharedLatest()
    private val replyFlow: MutableSharedFlow<DiscussionPost> = sharedLatest()
    private val repliesFlow: MutableSharedFlow<DiscussionPost> = sharedLatest()
    private val urlFlow: MutableSharedFlow<LinkClickData> = sharedLatest()

    /**
     * Each getter exposes its flow as read-only, so the only emitters are the lambdas passed in
     * onBindViewHolder.
     */
    val thumbDownClick: SharedFlow<DiscussionPostItem> get() = thumbDownFlow.asSharedFlow()
    val thumbUpClick: SharedFlow<DiscussionPostItem> get() = thumbUpFlow.asSharedFlow()
    val replyClick: SharedFlow<DiscussionPost> get() = replyFlow.asSharedFlow()
    val repliesClick: SharedFlow<DiscussionPost> get() = repliesFlow.asSharedFlow()
    val urlClick: SharedFlow<LinkClickData> get() = urlFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): PostViewHolder {
        val layout = (if (isParent) R.layout.disc_post_parent else R.layout.disc_post_child)
        val view = LayoutInflater
                .from(parent.context)
                .inflate(layout, parent, false)
        return PostViewHolder(view)
    }

    override fun onBindViewHolder(holder: PostViewHolder, data: DiscussionPostItem) {
        // The lambdas are replaced on every bind, so a recycled holder reports clicks to the
        // adapter that bound it last.
        holder.bind(data,
                { thumbDownFlow.tryEmit(it) },
                { thumbUpFlow.tryEmit(it) },
                { replyFlow.tryEmit(it) },
                { repliesFlow.tryEmit(it) },
                { urlFlow.tryEmit(it) }
        )
    }

    class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val postTextView: TextView = view.findViewById(R.id.postText)
        private val userInitialView: TextView = view.findViewById(R.id.userInitial)
        private val userNameView: TextView = view.findViewById(R.id.userName)
        private val dateView: TextView = view.findViewById(R.id.date)
        private val thumbDownView: ImageView = view.findViewById(R.id.thumbDown)
        private val thumbUpView: ImageView = view.findViewById(R.id.thumbUp)
        private val thumbCountView: TextView = view.findViewById(R.id.thumbCount)
        /**
         * findViewById returns null when the inflated layout has no view with that id, so these
         * fields are nullable and the code below reaches them only through safe calls.
         */
        private val buttonView: ButtonWithDrawable? = view.findViewById(R.id.button)
        private val repliesView: TextView? = view.findViewById(R.id.replies)
        private val avatarImage: ImageView? = view.findViewById(R.id.avatar)

        private val ratingHolder = ThumbsViewHolder(view, thumbCountView, thumbUpView, thumbDownView)
        /**
         * The avatar holder is created only when the layout contains an avatar image; otherwise it
         * stays null and binding skips it.
         */
        private val avatarHolder = avatarImage?.let { AvatarViewHolder(view, it) }

        /**
         * The click listeners are registered once in init and read this state when tapped. Until
         * the first bind, item and the listeners are null, so taps do nothing.
         */
        private var item: DiscussionPostItem? = null
        private var thumbDownListener: ((DiscussionPostItem) -> Unit)? = null
        private var thumbUpListener: ((DiscussionPostItem) -> Unit)? = null
        private var replyListener: ((DiscussionPost) -> Unit)? = null
        private var repliesListener: ((DiscussionPost) -> Unit)? = null

        init {
            // A tap on the row opens replies only when repliesCnt is above zero. With a count of
            // 0, the tap is ignored.
            view.setOnClickListener { item?.let { repliesListener?.takeIf { _ -> it.repliesCnt > 0 }?.invoke(it.discussionPost) } }
            thumbDownView.setOnClickListener { item?.let { thumbDownListener?.invoke(it) } }
            thumbUpView.setOnClickListener { item?.let { thumbUpListener?.invoke(it) } }
            buttonView?.setOnClickListener { item?.let { replyListener?.invoke(it.discussionPost) } }
            repliesView?.setOnClickListener { item?.let { repliesListener?.takeIf { _ -> it.repliesCnt > 0 }?.invoke(it.discussionPost) } }
        }

        fun bind(post: DiscussionPostItem,
                 thumbDownClick: (DiscussionPostItem) -> Unit,
                 thumbUpClick: (DiscussionPostItem) -> Unit,
                 replyClick: (DiscussionPost) -> Unit,
                 repliesClick: (DiscussionPost) -> Unit,
                 urlClick: (LinkClickData) -> Unit) {
            item = post
            thumbDownListener = thumbDownClick
            thumbUpListener = thumbUpClick
            replyListener = replyClick
            repliesListener = repliesClick
            // Taps on the post text that are not on a link go through the trailing lambda, which
            // uses the same repliesCnt check as the row tap.
            HtmlLinks.createLinks(urlClick, postTextView, post.text, true) {
                repliesClick.takeIf { _ -> post.repliesCnt > 0 }?.invoke(post.discussionPost)
            }
            val user = post.user.resolve(itemView.context)
            // The initial is the first character of the resolved name, uppercased in the default
            // locale; for example, "eva" becomes "E".
            userInitialView.text = user.substring(0, 1).uppercase(Locale.getDefault())
            userNameView.text = user
            dateView.text = SystemDateTimeProvider(Locale.getDefault()).getFullDateWithoutTime(post.dateCreated)
            // The same repliesCnt selects the plural word and fills the format, so the number and
            // the word always agree.
            repliesView?.text = itemView.context.resources.getString(R.string.repliesCount, post.repliesCnt, itemView.context.resources.getQuantityString(R.plurals.replies, post.repliesCnt))
            // The label is hidden for counts of zero or below. In that case a tap could not open
            // replies anyway.
            repliesView?.visibility = if (post.repliesCnt <= 0) View.GONE else View.VISIBLE
            ratingHolder.bind(post.rateCnt, post.isUpRated, post.isDownRated)
            avatarHolder?.bind()
        }
    }
}
