/*
 * Builds an alert dialog whose body is a WebView that renders HTML taken from its arguments. The
 * factory stores the title, message and button label under string keys, and onCreateDialog reads
 * them back. Navigation goes through BaseWebViewClient to the host activity, and the positive
 * button notifies the target fragment with RESULT_OK before dismissing.
 */
package cz.pridador.base.web.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.res.values.ResourceIds
import app.res.values.ResourceLayouts
import app.res.values.ResourceStringsApp
import cz.pridador.base.delegate.fragment.DelegateActivity
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.web.model.data.NavCommandWithFinish
import cz.pridador.base.web.util.BaseWebViewClient
import cz.pridador.base.web.util.WebViewController

class WebDialogFragment : DelegateActivity() {

	companion object Factory {

		fun newInstance(title: String, message: String): WebDialogFragment =
			newInstance(title, message, ResourceStringsApp.general_ok)

		/**
		 * These keys must match the ones read in onCreateDialog, and a label id of 0 leaves the
		 * dialog without a positive button.
		 */
		fun newInstance(title: String, message: String, positiveButtonLabelResId: Int): WebDialogFragment {
			val fragment = WebDialogFragment()
			val args = Bundle()
			args.putString("title", title)
			args.putString("message", message)
			args.putInt("positiveButtonLabel", positiveButtonLabelResId)
			fragment.arguments = args
			return fragment
		}
	}

	@SuppressLint("SetJavaScriptEnabled", "InflateParams")
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Throws when the dialog was not created through newInstance, since all of its content
		// comes from these arguments.
		val arguments = requireNotNull(arguments)
		val builder = AlertDialog.Builder(requireActivity())
		builder.setTitle(arguments.getString("title"))

		val parentView = LayoutInflater.from(context).inflate(ResourceLayouts.dialog_web, null, false)

		builder.setView(parentView)

		(parentView.findViewById<View>(ResourceIds.web_view) as WebView).also { webView ->
			webView.webViewClient = BaseWebViewClient(
				context = parentView.context,
				onNavigationCallback = { command: NavCommandWithFinish ->
					activity?.let {
						command.navCommand.execute(it)
					}
				}
			)
			webView.settings.javaScriptEnabled = true
			WebViewController.setLocale(context = webView.context)
			// A missing message loads an empty page rather than failing.
			webView.loadDataWithBaseURL(null, arguments.getString("message") ?: "", "text/html", "utf-8", null)
		}

		val positiveButton = arguments.getInt("positiveButtonLabel")
		if (positiveButton != 0)
			builder.setPositiveButton(positiveButton) { _, _ -> }

		val dialog = builder.create()

		dialog.setOnShowListener {
			dialog.setDialogButtons()

			// Buttons exist only after the dialog is shown, so the default click is replaced here
			// to report RESULT_OK to any target fragment first.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
				targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
				dismiss()
			}
		}

		return dialog
	}

}
