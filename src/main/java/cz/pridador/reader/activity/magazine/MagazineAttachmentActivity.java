/*
 * Hosts MagazineAttachmentsFragment, with the intent extras as its arguments. When the intent sets
 * openFromReadingActivity, the activity registers itself as the fragment's listener. Once the
 * fragment reports a ready intent, the activity returns that intent with result code 8 and
 * finishes. When the flag is not set, the callback does nothing.
 */
package cz.pridador.reader.activity.magazine;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cz.pridador.base.delegate.activity.ActivityDelegate;
import cz.pridador.base.delegate.toolbar.ToolbarDelegate;
import cz.pridador.base.util.activity.NavigationToolbarActivity;
import cz.pridador.reader.fragment.magazine.MagazineAttachmentsFragment;

import resources.ids.LayoutIds;
import resources.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class MagazineAttachmentActivity extends NavigationToolbarActivity implements MagazineAttachmentsFragment.OnIntentReadyListener {

    /**
     * Read from the intent on every onCreate, so it is set again after recreation.
     */
    private boolean openedFromReading;

    @Override
    public void onIntentReady(Intent intent) {
        if (openedFromReading) {
            setResult(8, intent);
            finish();
        }
    }

    @Override
    protected ArrayList<ToolbarDelegate> getToolbarDelegates() {
        return new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.fragmentContainerActivity);

        Bundle arguments = getIntent().getExtras();
        openedFromReading = getIntent().getBooleanExtra("openFromReadingActivity", false);

        // Initialize fragment only the first time
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragmentContainer);
        if (fragment == null) {
            fragment = new MagazineAttachmentsFragment();
            fragment.setArguments(arguments);
            // The listener is attached only when this activity creates the fragment; a fragment
            // restored from saved state is used as found.
            if (openedFromReading) {
                ((MagazineAttachmentsFragment) fragment).setListener(this);
            }

            getSupportFragmentManager().beginTransaction()
                .add(ViewIds.fragmentContainer, fragment)
                .commit();
        }
    }

    @Override
    protected List<ActivityDelegate> prepareDelegates() {
        List<ActivityDelegate> delegates = super.prepareDelegates();
        delegates.add(new cz.pridador.base.delegate.activity.ToolbarDelegate(this, true));

        return delegates;
    }
}
