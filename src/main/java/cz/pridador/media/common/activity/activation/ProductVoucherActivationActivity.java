/*
 * Hosts ProductVoucherActivationFragment as a dialog inside a toolbar activity that has no toolbar
 * delegates. onCreate applies the theme and sets the layout, then shows the dialog only when the
 * fragment manager holds none tagged "dialogFragment". The lookup and show() must use the same
 * tag, or a restored dialog would get a duplicate.
 */
package cz.pridador.media.common.activity.activation;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.activation.ProductVoucherActivationFragment;

import cz.pridador.base.delegate.toolbar.ToolbarDelegate;
import cz.pridador.base.util.activity.NavigationToolbarActivity;

import resources.LayoutResources;
import resources.StyleResources;

import java.util.ArrayList;

public class ProductVoucherActivationActivity extends NavigationToolbarActivity {
    @Override
    protected ArrayList<ToolbarDelegate> getToolbarDelegates() {
        return new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so the layout is inflated
        // with it.
        super.setTheme(StyleResources.theme);
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity);

        // Show the activation dialog only if it is not already attached
        DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("dialogFragment");

        if (fragment == null) {
            ProductVoucherActivationFragment dialogFragment = new ProductVoucherActivationFragment();
            // The intent extras become the fragment arguments unchanged; if there are no extras,
            // the arguments are null.
            dialogFragment.setArguments(getIntent().getExtras());
            dialogFragment.setShowsDialog(true);
            dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
            setTitle("");
        }
    }
}
