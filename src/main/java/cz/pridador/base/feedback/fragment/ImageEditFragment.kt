/*
 * Shows a stored image for drawing on and wires the screen to an MVI view model: button clicks,
 * drawn path changes and the host activity's closings go in as actions, and state changes come
 * back as rendering work. Each new file path loads the bitmap from storage and pairs it with a
 * blank bitmap of the same size in the view. A save path writes that edited bitmap over the stored
 * file, and navigation commands run against the activity. onCreateView must run before onStart,
 * because both lateinit views are set there.
 */
package cz.pridador.base.feedback.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.feedback.activity.FeedbackActivity
import cz.pridador.base.feedback.model.data.imageedit.ImageEditParams
import cz.pridador.base.feedback.util.FeedbackFileHelper
import cz.pridador.base.feedback.view.EditableImageView
import cz.pridador.base.feedback.viewmodel.imageedit.ImageEditAction
import cz.pridador.base.feedback.viewmodel.imageedit.ImageEditViewModel
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import resources.R

class ImageEditFragment : MviFragment() {

    private lateinit var rootView: View
    private lateinit var editImageView: EditableImageView

    /**
     * Null until a file path has been loaded, or when loading gives no bitmap.
     */
    private var originalBitmap: Bitmap? = null
    /**
     * Blank bitmap matching the original's size and config, recreated on every refresh.
     */
    private var editedBitmap: Bitmap? = null

    override val viewModel: ImageEditViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(ImageEditViewModel::class.java)
    }

    private fun loadImage(filePath: String) {
        originalBitmap = FeedbackFileHelper.loadImageFromStorage(filePath)
        refreshBitmap()
    }

    /**
     * Makes a fresh blank bitmap for every call, so earlier drawing is dropped; when no original
     * is loaded it does nothing.
     */
    private fun refreshBitmap() {
        originalBitmap?.let { original ->
            editedBitmap = Bitmap.createBitmap(original.width, original.height, original.config)
            editedBitmap?.let { edited ->
                editImageView.setNewImage(edited, original)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_image_edit, container, false)

        editImageView = rootView.findViewById(R.id.edit_iv)

        return rootView
    }

    override fun onStart() {
        super.onStart()

        // requireNotNull throws when the fragment was built without newInstance's arguments, and
        // the cast throws when the host is not a FeedbackActivity.
        viewModel.acceptIntents(
            scopeStarted,
            // Construct `ImageEditAction` with `ImageEditParams` from `arguments`
            flowOf(ImageEditAction.OnViewInitialized(requireNotNull(arguments?.getParcelable<ImageEditParams>(DATA_KEY)))),
            rootView.findViewById<Button>(R.id.save_btn).clicks().map {ImageEditAction.OnSave},
            rootView.findViewById<Button>(R.id.cancel_btn).clicks().map {ImageEditAction.OnCancel},
            rootView.findViewById<Button>(R.id.clear_ib).clicks().map {ImageEditAction.OnClear},
            editImageView.getPathChange().map {ImageEditAction.OnDraw(it)},
            (requireActivity() as FeedbackActivity).closings.map {ImageEditAction.OnUndo},
        )
    }

    /**
     * Every paintPath emission is drawn, but only the first empty path after a non-empty one
     * triggers a reset. For the sequence A, empty, empty, B, empty, distinctUntilChanged passes A,
     * empty, B, empty, so refreshBitmap runs twice.
     */
    override fun startRendering(scope: CoroutineScope) {
        // Load the image whenever the file path changes
        viewModel.state
            .mapNotNull { it.filePath }
            .distinctUntilChanged()
            .collectInScope(scope) { loadImage(it) }

        // Store the edited bitmap in place of the image at the save path
        viewModel.state.mapNotNull { it.saveImagePath }
            .collectInScope(scope) { filePathToReplace ->
                editedBitmap?.let { FeedbackFileHelper.replaceImageInStorage(it, filePathToReplace) }
            }

        // Execute navigation commands
        viewModel.state.mapNotNull { it.navCommand }.collectInScope(scope) {
            // Runs on each state carrying a command, so the command acts on the current host
            // activity.
            it.execute(requireActivity())
        }

        viewModel.state.mapNotNull { it.paintPath }.collectInScope(scope) {
            editImageView.drawPath(it)
        }

        viewModel.state.mapNotNull { it.paintPath }
            .distinctUntilChanged()
            .filter { it.isEmpty() }
            .collectInScope(scope) {
                // An empty path resets the drawing
                refreshBitmap()
            }
    }

    // Use to start new instance of this fragment
    companion object Factory {
        /**
         * The same key is used for writing in newInstance and for reading in onStart.
         */
        private const val DATA_KEY = "ImageEditParams"

        fun newInstance(params: ImageEditParams) = ImageEditFragment().apply {
            arguments = Bundle().apply {
                putParcelable(DATA_KEY, params)
            }
        }
    }
}
