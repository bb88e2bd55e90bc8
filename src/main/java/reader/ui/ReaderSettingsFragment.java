package reader.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.reader.listeners.BackPressedListener;
import reader.ReaderSettings;
import resources.ids.ArrayIds;
import resources.ids.AttrIds;
import resources.ids.IntegerIds;

/**
 * Settings screen that reports to the calling activity whether settings were reset or orientation
 * changed.
 */
public class ReaderSettingsFragment extends androidx.preference.c_2
  implements Preference.d_2, Preference.e_2, BackPressedListener
{
  // Activity result: 5 untouched, 6 settings reset, 7 orientation changed
  private int resultCode;
  private Preference resetPreference;
  private ListPreference orientationPreference;

  /**
   * Stored and mapped arrays are parallel: the matching index in one selects the entry in the
   * other. No match leaves the preference unchanged; a null current value throws.
   */
  private void syncOrientationValue()
  {
    String currentValue = this.orientationPreference.V0();
    String[] storedValues = getResources().getStringArray(ArrayIds.storedValues);
    for (int i = 0; i < storedValues.length; i++)
    {
      if (currentValue.compareTo(storedValues[i]) != 0) {
        continue;
      }
      String[] mappedValues = getResources().getStringArray(ArrayIds.mappedValues);
      this.orientationPreference.D0(mappedValues[i]);
      break;
    }
  }

  @Override
  public boolean C(Preference preference, Object newValue)
  {
    // Returning false leaves the value to be applied only by the explicit calls below.
    if (preference.u().compareTo(this.orientationPreference.u()) == 0)
    {
      this.orientationPreference.Y0((String)newValue);
      syncOrientationValue();
      // Orientation change outranks reset, so 7 is never overwritten by 6.
      this.resultCode = 7;
    }
    return false;
  }

  @Override
  public boolean G(Preference preference)
  {
    if (preference.u().compareTo("reset_settings") == 0)
    {
      new ReaderSettings().resetToDefaults();
      preference.t0(false);
      // Keep 7 if orientation already changed; a reset alone reports 6.
      if (this.resultCode != 7) {
        this.resultCode = 6;
      }
      return true;
    }
    return false;
  }

  @Override
  public void U(Bundle savedInstanceState, String rootKey)
  {
    M(IntegerIds.preferencesResId);
    this.resetPreference = w("reset_settings");
    this.resetPreference.B0(this);
    this.orientationPreference = ((ListPreference)w("screen_orientation"));
    syncOrientationValue();
    this.orientationPreference.A0(this);
    // Set last so any listener wiring during setup cannot leave a non-default result.
    this.resultCode = 5;
  }

  public boolean onBackPressed()
  {
    // Result must be set before finish, or the caller never receives it.
    getActivity().setResult(this.resultCode);
    getActivity().finish();
    getActivity().overridePendingTransition(AttrIds.enterAnimation, AttrIds.exitAnimation);
    return true;
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    // This is the platform Home/Up id, routed through the normal back handling.
    if (item.getItemId() == 16908332)
    {
      getActivity().onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
