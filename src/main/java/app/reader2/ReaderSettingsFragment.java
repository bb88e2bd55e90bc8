/*
 * Builds the reader settings screen from a preference XML resource and keeps only the magazine
 * options or only the book style option, chosen by an "isMagazine" argument. On creation it writes
 * magazine defaults into the default shared preferences, inflates the screen, binds four list
 * preferences, fills their summaries, registers itself as their change listener and sets their
 * entry values. The listener stores each accepted value itself and refreshes the matching summary.
 * A result code, 4 at creation and 7 once the orientation changes, is handed to the host activity
 * on back or home navigation.
 */
package app.reader2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import app.reader.listeners.BackPressedListener;
import cz.pridador.media.common.util.MediaBaseApplication;
import resources.ids.ArrayIds;
import resources.ids.AttrIds;
import resources.ids.StringIds;
import resources.ids.XmlIds;

public class ReaderSettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, BackPressedListener {

    private ListPreference layoutModePref;
    private ListPreference screenOrientationPref;
    private ListPreference scrollModePref;
    private ListPreference displayMagazineStylePref;

    /**
     * Entry values are kept as strings so they compare directly with ListPreference values; each
     * array's index also selects the label at the same index in the matching entries resource.
     */
    private String[] displayMagazineValues = {String.valueOf(0), String.valueOf(3)};
    private String[] bookStyleValues = {String.valueOf(0), String.valueOf(3), String.valueOf(6)};
    private String[] scrollModeValues = {String.valueOf(0), String.valueOf(1)};
    private String[] layoutModeValues = {String.valueOf(1), String.valueOf(2)};

    /**
     * Set to 4 in onCreatePreferences and to 7 after an orientation change; passed to setResult
     * when the screen closes.
     */
    private int resultCode;

    /**
     * The flag is read back in onCreatePreferences; when it is absent it defaults to false, which
     * keeps the book layout.
     */
    public static ReaderSettingsFragment newInstance(boolean isMagazine) {
        Bundle args = new Bundle();
        args.putBoolean("isMagazine", isMagazine);
        var fragment = new ReaderSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void removeBookStylePref() {
        getPreferenceScreen().removePreference(findPreference("display_book_style"));
    }

    /**
     * Called only for books; the fields still refer to the removed magazine preferences
     * afterwards.
     */
    private void removeMagazinePrefs() {
        PreferenceGroup preferenceGroup = getPreferenceScreen();
        preferenceGroup.removePreference(findPreference("auto_zoom"));
        preferenceGroup.removePreference(findPreference("click_paging"));
        preferenceGroup.removePreference(findPreference("dark_magazine_background"));
        preferenceGroup.removePreference(findPreference("display_magazine_style"));
        preferenceGroup.removePreference(findPreference("scroll_mode_magazine"));
        preferenceGroup.removePreference(findPreference("magazine_layout_mode"));
    }

    // Stores the magazine defaults unless a value is already saved.
    private void initMagazineDefaults() {
        var activity = requireActivity();
        var sharedPreference = PreferenceManager.getDefaultSharedPreferences(activity);
        // Each line writes back either the stored value or the default, so a missing scroll mode
        // becomes "1" while a saved "0" is kept; this runs before the XML is inflated.
        sharedPreference.edit().putString("scroll_mode_magazine", sharedPreference.getString("scroll_mode_magazine", String.valueOf(1))).apply();
        sharedPreference.edit().putString("display_magazine_style", sharedPreference.getString("display_magazine_style", String.valueOf(3))).apply();
        sharedPreference.edit().putString("magazine_layout_mode", sharedPreference.getString("magazine_layout_mode", String.valueOf(1))).apply();
    }

    /**
     * The casts expect these keys to exist as ListPreference; a missing key yields null and fails
     * later in registerListeners.
     */
    private void bindPreferences() {
        screenOrientationPref = (ListPreference) findPreference("screen_orientation");
        displayMagazineStylePref = (ListPreference) findPreference("display_magazine_style");
        scrollModePref = (ListPreference) findPreference("scroll_mode_magazine");
        layoutModePref = (ListPreference) findPreference("magazine_layout_mode");
    }

    private void registerListeners() {
        screenOrientationPref.setOnPreferenceChangeListener(this);
        displayMagazineStylePref.setOnPreferenceChangeListener(this);
        scrollModePref.setOnPreferenceChangeListener(this);
        layoutModePref.setOnPreferenceChangeListener(this);
    }

    private void updateSummaries() {
        updateScreenOrientationSummary();
        updateDisplayStyleSummary();
        updateScrollModeSummary();
        updateLayoutModeSummary();
    }

    /**
     * Finds the index of the current value by linear search, e.g. "2" gives position 1 and the
     * second layout label; a null or unknown value ends the loop at length and leaves the summary
     * unchanged.
     */
    private void updateLayoutModeSummary() {
        var value = layoutModePref.getValue();
        int position;
        for (position = 0; position < layoutModeValues.length; position++) {
            if (value != null && value.compareTo(layoutModeValues[position]) == 0) {
                break;
            }
        }
        if (position >= layoutModeValues.length) {
            return;
        }
        String[] layoutmodes = getResources().getStringArray(ArrayIds.magazine_layout_mode_entries);
        layoutModePref.setSummary(layoutmodes[position]);
    }

    private void updateDisplayStyleSummary() {
        var value = displayMagazineStylePref.getValue();
        int position;
        for (position = 0; position < displayMagazineValues.length; position++) {
            if (value != null && value.compareTo(displayMagazineValues[position]) == 0) {
                break;
            }
        }
        if (position >= displayMagazineValues.length) {
            return;
        }
        String[] bookstyles = getResources().getStringArray(ArrayIds.display_magazine_style_entries);
        displayMagazineStylePref.setSummary(bookstyles[position]);
    }

    private void updateScrollModeSummary() {
        var value = scrollModePref.getValue();
        int position;
        for (position = 0; position < scrollModeValues.length; position++) {
            if (value != null && value.compareTo(scrollModeValues[position]) == 0) {
                break;
            }
        }
        if (position >= scrollModeValues.length) {
            return;
        }
        String[] scrollModes = getResources().getStringArray(ArrayIds.scroll_mode_magazine_entries);
        scrollModePref.setSummary(scrollModes[position]);
    }

    /**
     * Matches against the values array from resources rather than a field, and uses the same index
     * in the entries array; no match leaves the summary as it was.
     */
    private void updateScreenOrientationSummary() {
        String value = screenOrientationPref.getValue();
        String[] screenOrientationOptions = getResources().getStringArray(ArrayIds.screen_orientation_values);
        for (int i = 0; i < screenOrientationOptions.length; i++) {
            if (value.compareTo(screenOrientationOptions[i]) == 0) {
                String[] orientationSummaries = getResources().getStringArray(ArrayIds.screen_orientation_entries);
                screenOrientationPref.setSummary(orientationSummaries[i]);
                break;
            }
        }
    }

    /**
     * Runs after updateSummaries, so the summaries depend only on the stored values, and before
     * the removal step, so "display_book_style" and the magazine keys can still be found here.
     */
    private void setupListPreferences() {
        displayMagazineStylePref.setEntryValues(displayMagazineValues);
        Integer displayAuto = 3;
        displayMagazineStylePref.setDefaultValue(displayAuto);

        layoutModePref.setEntryValues(layoutModeValues);
        layoutModePref.setDefaultValue(1);

        ((ListPreference) findPreference("display_book_style")).setEntryValues(bookStyleValues);
        ((ListPreference) findPreference("scroll_mode_magazine")).setEntryValues(scrollModeValues);
        findPreference("display_magazine_style").setDefaultValue(displayAuto);
    }

    /**
     * Uses the application context so the toast does not depend on the fragment's activity.
     */
    private void showSavedToast() {
       Toast.makeText(MediaBaseApplication.getContext(), StringIds.settings_saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Each branch sets the value before refreshing the summary, because the summary methods
        // read getValue; only the orientation branch changes resultCode, and the magazine branches
        // show a toast instead.
        if (preference.getKey().compareTo(screenOrientationPref.getKey()) == 0) {
            screenOrientationPref.setValue((String) newValue);
            updateScreenOrientationSummary();
            resultCode = 7;
        }

        if (TextUtils.equals(preference.getKey(), "display_magazine_style")) {
            displayMagazineStylePref.setValue((String) newValue);
            showSavedToast();
            updateDisplayStyleSummary();
        }

        if (TextUtils.equals(preference.getKey(), "scroll_mode_magazine")) {
            scrollModePref.setValue((String) newValue);
            showSavedToast();
            updateScrollModeSummary();
        }

        if (TextUtils.equals(preference.getKey(), "magazine_layout_mode")) {
            layoutModePref.setValue((String) newValue);
            showSavedToast();
            updateLayoutModeSummary();
        }

        // Returning false stops the framework from applying the change again, since each branch
        // has already stored it through setValue.
        return false;
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        initMagazineDefaults();
        // Defaults are written first so the inflated preferences find stored values; binding must
        // come before summaries and listeners, which use the fields.
        addPreferencesFromResource(XmlIds.experimental_prefs);

        bindPreferences();
        updateSummaries();
        registerListeners();
        setupListPreferences();
        // Resets the code on every creation, so a recreated screen reports 4 until the orientation
        // changes again.
        resultCode = 4;

        var args = getArguments();
        // Removal is done last because setupListPreferences looks up keys from both groups and
        // would get null for removed ones.
        var isMagazine = args.getBoolean("isMagazine", false);

        if (isMagazine)
            removeBookStylePref();
        else
            removeMagazinePrefs();
    }

    @Override
    public boolean onBackPressed() {
        // The result is set before finish so it reaches the caller; returning true marks the back
        // press as handled.
        getActivity().setResult(resultCode);
        getActivity().finish();
        getActivity().overridePendingTransition(AttrIds.enter_animation, AttrIds.exit_animation);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button closes the screen the same way as back, with the same result
        // code.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
