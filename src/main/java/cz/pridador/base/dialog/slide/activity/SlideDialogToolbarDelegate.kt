/*
 * Replaces the activity's content with a toolbar layout, sets that toolbar as the action bar with
 * a close-style up icon and the given title, and shows an action menu item only when actionText is
 * given. Injection happens in onCreate, before the lazy view model can be built. Clicks on the
 * action item are reported to an ActionClickViewModel scoped to the activity, and the up button
 * finishes the activity.
 */
package cz.pridador.base.dialog.slide.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.ui.actions.ActionClickViewModel
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.toolbar.ToolbarDelegate
import cz.pridador.base.dialog.slide.di.SlideDialogComponent
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.utils.ktx.getAppContext
import javax.inject.Inject

class SlideDialogToolbarDelegate(
        private val activity: DelegateActivity,
        private val title: String,
        private val actionText: String?,
) : ToolbarDelegate() {

    @Inject
    internal lateinit var viewModelFactory: MultiViewModelFactory.Factory

    private var menuItem: MenuItem? = null

    /**
     * Lazy, so viewModelFactory is injected before first use; because it is scoped to the
     * activity, every other ViewModelProvider lookup of this class on the same activity gets the
     * same instance.
     */
    private val sharedViewModel: ActionClickViewModel by lazy {
        ViewModelProvider(
                activity,
                viewModelFactory.create(activity)
        )[ActionClickViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application context must implement SlideDialogComponent.Factory, or this cast throws
        // ClassCastException.
        val factory = activity.getAppContext() as SlideDialogComponent.Factory
        factory.getComponent(factory).inject(this)

        // The layout must be set before the toolbar is looked up by id below.
        activity.setContentView(R.layout.delegate_slide_dialog_toolbar_activity)

        activity.setSupportActionBar(activity.findViewById(R.id.appActionBarTB))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowHomeEnabled(true)
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_slide_up_close)

        activity.title = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity.finish()
            R.id.menu_toolbar_next -> sharedViewModel.notifyActionClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the home and action items as handled.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When actionText is null, no item is inflated and the toolbar shows no action.
        if (actionText != null) {
            val menuInflater = activity.menuInflater
            menuInflater.inflate(R.menu.menu_dslide_dialog_action, menu)
            val item = menu.findItem(R.id.menu_toolbar_next)
            item.title = actionText
            menuItem = item
        }
        // Returning true lets the menu be shown, even when it is empty.
        return true
    }
}
