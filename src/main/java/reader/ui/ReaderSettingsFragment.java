/*
 * Preference screen for reader settings. It loads the preferences, shows the current orientation's
 * label as its summary, and reacts to orientation changes and to a reset click. On back it gives
 * the hosting activity a result code. That code starts at 5 and becomes 6 or 7 depending on what
 * the user did.
 */
package reader.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.reader.listeners.BackPressedListener;
import reader.ReaderSettings;
import resources.ids.ArrayIds;
import resources.ids.AttrIds;
import resources.ids.IntegerIds;

public class ReaderSettingsFragment extends PreferenceFragmentCompat
  implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, BackPressedListener
{
  // Activity result: 5 untouched, 6 settings reset, 7 orientation changed
  private int resultCode;
  private Preference resetPreference;
  private ListPreference orientationPreference;

  /**
   * Finds the index of the current value in storedValues and shows the label at the same index in
   * mappedValues, so the two arrays must line up. If nothing matches, the summary stays as it was.
   */
  private void syncOrientationValue()
  {
    String currentValue = this.orientationPreference.getValue();
    String[] storedValues = getResources().getStringArray(ArrayIds.storedValues);
    for (int i = 0; i < storedValues.length; i++)
    {
      if (currentValue.compareTo(storedValues[i]) != 0) {
        continue;
      }
      String[] mappedValues = getResources().getStringArray(ArrayIds.mappedValues);
      this.orientationPreference.setSummary(mappedValues[i]);
      break;
    }
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue)
  {
    // Only the orientation preference is handled. Any other key leaves the value and the result
    // code unchanged.
    if (preference.getKey().compareTo(this.orientationPreference.getKey()) == 0)
    {
      this.orientationPreference.setValue((String)newValue);
      syncOrientationValue();
      this.resultCode = 7;
    }
    // Returns false even for orientation, so the framework does not apply newValue again. setValue
    // above has already stored it.
    return false;
  }

  @Override
  public boolean onPreferenceClick(Preference preference)
  {
    if (preference.getKey().compareTo("reset_settings") == 0)
    {
      new ReaderSettings().resetToDefaults();
      // Disabled after use, so the reset can run only once while this screen is open.
      preference.setEnabled(false);
      // An orientation change (7) outranks a reset (6), so resetting after changing orientation
      // still reports 7.
      if (this.resultCode != 7) {
        this.resultCode = 6;
      }
      return true;
    }
    return false;
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
  {
    addPreferencesFromResource(IntegerIds.preferencesResId);
    this.resetPreference = findPreference("reset_settings");
    this.resetPreference.setOnPreferenceClickListener(this);
    this.orientationPreference = ((ListPreference)findPreference("screen_orientation"));
    // The summary is synced before the listener is attached, so this first sync cannot trigger
    // onPreferenceChange.
    syncOrientationValue();
    this.orientationPreference.setOnPreferenceChangeListener(this);
    // Set last, which makes every new screen start from the untouched code no matter what happened
    // before.
    this.resultCode = 5;
  }

  public boolean onBackPressed()
  {
    // The result is set before finish so the activity delivers it. The transition override then
    // animates the activity as it closes.
    getActivity().setResult(this.resultCode);
    getActivity().finish();
    getActivity().overridePendingTransition(AttrIds.enterAnimation, AttrIds.exitAnimation);
    return true;
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == 16908332)
    {
      getActivity().onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
