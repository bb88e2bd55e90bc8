/*
 * Runs a collapsible chat button built on a motion layout inside a host MVI fragment. Its start
 * state means expanded and its end state means collapsed. Finished transitions are saved to the
 * injected store, and the store's flag is turned back into a target state, so the layout follows
 * the stored value. The host's search state decides visibility: a None result hides the button,
 * while an Actionable result loads the vendor picture and online dot and then shows it. Target
 * clicks made while the button is not collapsed are sent to the host's view model as
 * onClickIntent.
 */
package cz.pridador.base.chat.common.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import cz.pridador.base.chat.common.model.data.ChatSearchResult
import cz.pridador.base.chat.common.model.data.ChatSearchTormeLor
import cz.pridador.base.chat.common.view.ChatMotionLayout
import cz.pridador.base.delegate.fragment.ScopedFragmentDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.mergeWith
import cz.pridador.base.utils.ktx.transitionCompletes
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import app.chat.ChatComponent
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import chat.button.ChatButtonStore
import resources.R
import cz.pridador.base.chat.common.viewmodel.ChatSearchState

class ChatFragmentDelegate(
    private val fragment: MviFragment,
    private val onClickIntent: MviIntent,
) : ScopedFragmentDelegate() {
    /**
     * Filled by inject in init, so it is ready before any lifecycle callback runs.
     */
    @Inject
    internal lateinit var chatRepository: ChatButtonStore

    /**
     * These views are bound in onViewCreated, and reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chatML: ChatMotionLayout
    private lateinit var vendorImgIV: ImageView
    private lateinit var closeBtn: ImageButton
    private lateinit var arrowBtn: ImageView

    init {
        // The application context must implement ChatComponent.ComponentProvider, or this cast
        // throws ClassCastException.
        val appContext = fragment.getAppContext()
        (appContext as ChatComponent.ComponentProvider).getComponent(appContext).inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Only completed transitions are saved, so a transition that is interrupted leaves the
        // stored flag unchanged. Any state other than start or end is ignored.
        chatML.transitionCompletes().collectInScope(scopeStarted) { state ->
            when (state) {
                chatML.startState -> chatRepository.saveChatButtonExpanded()
                chatML.endState -> chatRepository.saveChatButtonCollapsed()
                else -> Unit
            }
        }

        // Target clicks are dropped while collapsed. Every click outside the collapsed state
        // passes through and becomes onClickIntent.
        val savedFlow = chatML
            .targetClicks()
            .filter { (chatML.currentState != chatML.endState) }

        // The host's view model takes the intent type the host handed in as onClickIntent.
        @Suppress("UNCHECKED_CAST")
        (fragment.viewModel as MviViewModel<MviIntent, *>).acceptIntents(
            scopeStarted,
            savedFlow.intentFlow()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chatML = view.findViewById(R.id.chat_ml)
        vendorImgIV = view.findViewById(R.id.vendor_img_iv)
        // The close and arrow buttons are searched for under chatML, not under the fragment's root
        // view.
        closeBtn = chatML.findViewById(R.id.chat_button_close_btn)
        arrowBtn = chatML.findViewById(R.id.chat_button_arrow_btn)
    }

    override fun startRendering(scope: CoroutineScope) {
        // Target clicks expand only while collapsed. Clicks in any other state are ignored, and
        // the arrow always expands.
        val savedFlow = arrowBtn
            .clicks()
            .mergeWith(
                chatML
                    .targetClicks()
                    .filter { (chatML.currentState == chatML.endState) }
            )

        // Arrow clicks and collapsed-state target clicks both lead here and expand the button.
        savedFlow.collectInScope(scope) {
            expand()
        }
        closeBtn.clicks().collectInScope(scope) {
            collapse()
        }
        chatRepository.chatButtonExpanded
            .expandedState()
            .collectInScope(scope) {
                // The stored flag can come back as the state the layout already rests in, for
                // example after a completed transition has just been saved. This check stops that
                // from starting a second transition.
                if (chatML.currentState != it) {
                    chatML.transitionToState(it)
                }
            }
        // flowOn moves only the upstream mapping to IO, and the collector still runs in scope.
        // Because of distinctUntilChanged, repeated equal None results hide the button only once.
        fragment.viewModel.state
            .filterIsInstance<ChatSearchState>()
            .searchResultFlow()
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .noneResultFlow()
            .collectInScope(scope) {
                chatML.isVisible = false
            }
        fragment.viewModel.state
            .filterIsInstance<ChatSearchState>()
            .distinctSearchResultFlow()
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .actionableResultFlow()
            .tormeLorFlow()
            .collectInScope(scope) { tormeLor ->
                Glide
                    .with(chatML.context)
                    .load(tormeLor.imgUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(vendorImgIV)
                chatML
                    .findViewById<View>(R.id.vendor_online_indicator)
                    .isVisible = tormeLor.isOnline
                // Glide loads the image asynchronously, so the button can appear before the
                // picture does.
                chatML.isVisible = true
            }
    }

    /**
     * Maps true to startState (expanded) and false to endState (collapsed).
     */
    private fun Flow<Boolean>.expandedState(): Flow<Int> {
        return this.map {
            stateFromVisibility(it)
        }
    }

    private fun Flow<ChatSearchState>.searchResultFlow(): Flow<ChatSearchResult> =
        this.map { it.chatSearchResult }

    private fun Flow<ChatSearchState>.distinctSearchResultFlow(): Flow<ChatSearchResult> =
        this.map { it.chatSearchResult }

    private fun Flow<ChatSearchResult>.noneResultFlow(): Flow<ChatSearchResult.None> =
        this.filterIsInstance()

    private fun Flow<ChatSearchResult>.actionableResultFlow(): Flow<ChatSearchResult.Actionable> =
        this.filterIsInstance()

    private fun Flow<ChatSearchResult.Actionable>.tormeLorFlow(): Flow<ChatSearchTormeLor> =
        this.map { chatSearchResult ->
            chatSearchResult.tormeLor
        }

    /**
     * Each click becomes the same onClickIntent instance, and no click data is carried.
     */
    private fun Flow<Unit>.intentFlow(): Flow<MviIntent> {
        return this.map {
            onClickIntent
        }
    }

    private fun collapse() {
        // The end state is the collapsed state, which matches saveChatButtonCollapsed in onStart.
        chatML.transitionToEnd()
    }

    private fun expand() {
        chatML.transitionToStart()
    }

    private fun stateFromVisibility(chatVisible: Boolean): Int {
        return if (chatVisible) chatML.startState
        else chatML.endState
    }
}
