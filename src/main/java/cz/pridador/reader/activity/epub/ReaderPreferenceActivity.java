/*
 * Hosts a reader settings screen chosen by the type of the BookFile passed as the readableFile
 * extra. onCreate requires that extra. On first creation it picks one of two settings fragment
 * classes by the file's type and adds the fragment to the container; when a fragment already
 * exists after recreation, nothing is added. Back presses are offered to the fragment first.
 */
package cz.pridador.reader.activity.epub;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cz.pridador.base.delegate.activity.ActivityDelegate;
import cz.pridador.base.delegate.toolbar.ToolbarDelegate;
import cz.pridador.base.util.activity.NavigationToolbarActivity;

import document.BookFile;
import document.PdfFile;

import app.reader.listeners.BackPressedListener;


import resources.ids.LayoutIds;
import resources.ids.ViewIds;

import app.reader2.ReaderSettingsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReaderPreferenceActivity extends NavigationToolbarActivity {

    private androidx.preference.PreferenceFragmentCompat settingsFragment;

    @Override
    protected ArrayList<ToolbarDelegate> getToolbarDelegates() {
        return new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back only if it implements BackPressedListener and returns true.
        // Otherwise, or while settingsFragment is null because this activity did not create it,
        // the default back handling runs.
        if (settingsFragment == null || !(settingsFragment instanceof BackPressedListener) || !((BackPressedListener) settingsFragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.fragmentContainerActivity);

        // Initialize settings fragment only the first time
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragmentContainer);
        // The extra is read and checked before the fragment lookup result is used, so a missing
        // readableFile throws a NullPointerException with this message even when the fragment is
        // being restored.
        BookFile readableFile = getIntent().getParcelableExtra("readableFile");

        Objects.requireNonNull(readableFile, "You have to set ReadableFile when you want to start ReaderPreferenceActivity");

        if (fragment == null) {
            // Types 2 and 3 share one fragment class; type 1 uses the other, told whether the file
            // is a PdfFile; any other type throws.
            switch (readableFile.getType()) {
                case 2:
                case 3:
                    settingsFragment = new reader.ui.ReaderSettingsFragment();
                    break;

                case 1:
                    settingsFragment = ReaderSettingsFragment.newInstance(readableFile instanceof PdfFile);
                    break;

                default:
                    throw new IllegalArgumentException("Unsupported type of file");
            }

            // Display the fragment as the main content.
            fragmentManager.beginTransaction()
                .add(ViewIds.fragmentContainer, settingsFragment)
                .commit();
        }
    }

    @Override
    protected List<ActivityDelegate> prepareDelegates() {
        // The toolbar comes from this delegate, appended after the base delegates, while
        // getToolbarDelegates contributes none.
        List<ActivityDelegate> delegates = super.prepareDelegates();
        delegates.add(new cz.pridador.base.delegate.activity.ToolbarDelegate(this, true));

        return delegates;
    }
}
