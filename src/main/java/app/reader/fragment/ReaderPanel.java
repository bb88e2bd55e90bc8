/*
 * Floating reader settings panel shown as a dialog. onCreateView builds a fresh ReaderSettings,
 * and loadSettings copies it into the spinners, seek bar and check boxes before any widget
 * callbacks are attached. Each user change is written back to ReaderSettings and fanned out to up
 * to five optional listeners: the host activity taken in onAttach, plus the theme, reader, generic
 * and panel listeners set through setters. Zoom and line spacing move in steps of five percentage
 * points, and the label updaters disable the step buttons at the limits.
 */
package app.reader.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.configuration.ConfigurationProvider;
import app.reader.ReaderComponent;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.media.common.util.MediaBaseApplication;
import reader.ReaderSettings;
import reader.ReadingTheme;
import resources.ids.ArrayIds;
import resources.ids.LayoutIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;

public class ReaderPanel extends BaseTaskFragment implements AdapterView.OnItemSelectedListener, SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

  /**
   * Recreated in each onCreateView and used by every handler, so the handlers assume the view has
   * been built.
   */
  private ReaderSettings settings;
  /**
   * The attached activity when it implements SettingsChangeListener. It is set in onAttach and
   * cleared in onDetach because the retained panel outlives the activity.
   */
  private SettingsChangeListener hostListener;
  private ReaderPanelListener themeListener;
  private ReaderSettingsListener readerListener;
  private Listener listener;
  private PanelListener panelListener;
  private Spinner fontSpinner;
  private Spinner marginSpinner;
  private SeekBar brightnessSeekBar;
  private CheckBox autoBrightnessBox;
  private CheckBox hardwareAccelBox;
  private Spinner dayNightSpinner;
  private Button zoomInButton;
  private Button zoomOutButton;
  private Button lineSpacingUpButton;
  private Button lineSpacingDownButton;
  private TextView zoomLabel;
  private TextView lineSpacingLabel;
  /**
   * Copied from the arguments: fileType 1 hides the text layout controls, and readingViewStyle 2
   * also hides the day/night picker.
   */
  private int readingViewStyle;
  private int fileType;
  /**
   * Last manual level on the 0 to 10 seek bar scale. It is kept while auto mode is on, so
   * unchecking auto restores and re-broadcasts it.
   */
  private int brightness;
  private boolean autoBrightness;
  /**
   * Set true at the end of onCreateView and false in dismiss.
   */
  private boolean showing;

  /**
   * Must be set before onCreateView, which calls it unchecked to place the window;
   * SettingsDialogBinder writes it.
   */
  protected ConfigurationProvider appEnvironment;
  public static final String[] ALIGNMENT_OPTIONS = { "Justify", "Left", "Right", "Center" };

  /**
   * Steps the font size by delta whole percentage points of an 18-unit base. Because f * newPct /
   * oldPct equals newPct * 18 / 100, the result snaps to a rounded percentage: size 19 is 105.56%,
   * which rounds to 106, plus 5 gives 111, so the new size is 19.98. No bound is checked here,
   * because updateZoomLabel disables the buttons at the limits. The host and theme listeners get
   * the rounded pixel size from ReaderSettings.
   */
  private void adjustZoom( int delta ) {
    float f = settings.getFontSize();
    float oldPct = f * 100 / 18;
    float newPct = (float)( (int) Math.round( oldPct ) + delta );
    f = newPct * f / oldPct;
    settings.setFontSize( f );
    updateZoomLabel( true );
    if ( hostListener != null ) hostListener.onZoomChanged( (int) Math.round( settings.getFontSizeInPixels() ) );
    if ( themeListener != null ) themeListener.onZoomChanged( (int) Math.round( settings.getFontSizeInPixels() ) );
  }

  /**
   * Same scheme as adjustZoom, with a base of 12: spacing 12 is 100%, a step of +5 gives 105% and
   * spacing 12.6. Listeners get the spacing itself rounded (13 here), not the percentage.
   */
  private void adjustLineSpacing( int delta ) {
    float spacing = settings.getLineSpacing();
    float pct = 100 * spacing / 12;
    float newPct = (float)( (int) Math.round( pct ) + delta );
    spacing = newPct * spacing / pct;
    settings.setLineSpacing( spacing );
    updateLineSpacingLabel( true );
    if ( hostListener != null ) hostListener.onLineSpacingChanged( (int) Math.round( spacing ) );
    if ( themeListener != null ) themeListener.onLineSpacingChanged( (int) Math.round( spacing ) );
  }

  public static ReaderPanel newInstance( final int fileType, final int readingStyle ) {
    final ReaderPanel fragment = new ReaderPanel();
    fragment.setStyle( DialogFragment.STYLE_NO_TITLE, 0 );
    final Bundle args = new Bundle();
    args.putInt( "fileType", fileType );
    args.putInt( "readingViewStyle", readingStyle );
    fragment.setArguments( args );
    return fragment;
  }

  private void hideAdvancedControls( final View rootView ) {
    hideControls( rootView );
    rootView.findViewById( ViewIds.day_night_spinner ).setVisibility( View.GONE );
    rootView.findViewById( ViewIds.day_night_title ).setVisibility( View.GONE );
  }

  /**
   * Hides the font, margin, zoom and line spacing widgets with their titles and dividers;
   * brightness and day/night stay visible.
   */
  private void hideControls( final View rootView ) {
    marginSpinner.setVisibility( View.GONE );
    fontSpinner.setVisibility( View.GONE );
    zoomInButton.setVisibility( View.GONE );
    zoomOutButton.setVisibility( View.GONE );
    lineSpacingUpButton.setVisibility( View.GONE );
    lineSpacingDownButton.setVisibility( View.GONE );
    zoomLabel.setVisibility( View.GONE );
    lineSpacingLabel.setVisibility( View.GONE );
    rootView.findViewById( ViewIds.zoom_title ).setVisibility( View.GONE );
    rootView.findViewById( ViewIds.font_title ).setVisibility( View.GONE );
    rootView.findViewById( ViewIds.margin_title ).setVisibility( View.GONE );
    rootView.findViewById( ViewIds.line_spacing_title ).setVisibility( View.GONE );
    rootView.findViewById( ViewIds.font_divider ).setVisibility( View.GONE );
    rootView.findViewById( ViewIds.margin_divider ).setVisibility( View.GONE );
  }

  private void loadSettings() {
    ReadingTheme theme = settings.getTheme();
    // Any theme other than DAY maps to the second entry, so the spinner order must stay day, then
    // night.
    dayNightSpinner.setSelection( theme == ReadingTheme.DAY ? 0 : 1 );
    int align = settings.getAlignment();
    int[] alignValues = requireActivity().getResources().getIntArray( ArrayIds.alignment_values );
    // Linear search for the stored alignment in the alignment_values resource. The index doubles
    // as the spinner position, and an unknown value falls back to position 0.
    int i = 0;
    while ( i < alignValues.length ) {
      if ( alignValues[ i ] == align ) {
        break;
      }
      i++;
    }
    if ( i == alignValues.length )
      i = 0;
    marginSpinner.setSelection( i );
    String fontFamilyName = settings.getFontFamily();
    String[] fontList = this.requireActivity().getResources().getStringArray( ArrayIds.font_names );
    // Unlike alignment, an unknown font family leaves the spinner at its current selection.
    i = 0;
    for ( String font : fontList ) {
      if ( font.compareTo( fontFamilyName ) == 0 ) {
        fontSpinner.setSelection( i );
        break;
      }
      i++;
    }
    brightness = settings.getBrightness();
    // Brightness runs from 0 to 10, and the bar is disabled while auto brightness is on.
    brightnessSeekBar.setMax( 10 );
    brightnessSeekBar.setProgress( brightness );
    autoBrightness = settings.isBrightnessAuto();
    autoBrightnessBox.setChecked( autoBrightness );
    brightnessSeekBar.setEnabled( !autoBrightness );
    boolean notchApplyPadding = settings.isNotchApplyPadding();
    // The hardware acceleration check box shows and edits the notch padding setting.
    hardwareAccelBox.setChecked( notchApplyPadding );
  }

  /**
   * Shows the font size as a rounded percentage of 18; for example, 27 gives 150%. Zoom in is
   * disabled from 200% (size 36) and zoom out below size 6 (about 33%). Toasts appear only when
   * called after a button press, not during setup.
   */
  private void updateZoomLabel( boolean showToasts ) {
    float f = settings.getFontSize();
    float pct = f * 100 / 18;
    String pctString = String.valueOf( (int) Math.round( pct ) );
    zoomLabel.setText( pctString + "%" );
    if ( pct >= 200 ) {
      zoomInButton.setEnabled( false );
      if ( showToasts ) {
        Toast.makeText( MediaBaseApplication.getContext(), StringIds.maximum_reached, Toast.LENGTH_SHORT ).show();
      }
    } else {
      zoomInButton.setEnabled( true );
    }
    if ( f < 6 ) {
      zoomOutButton.setEnabled( false );
      if ( showToasts ) {
        Toast.makeText( MediaBaseApplication.getContext(), StringIds.minimum_reached, Toast.LENGTH_SHORT ).show();
      }
    } else {
      zoomOutButton.setEnabled( true );
    }
  }

  /**
   * Works like updateZoomLabel with a base of 12. Stepping from 100% by 5, the up button turns off
   * at 165% (limit 164) and the down button at 45% (spacing 5.4).
   */
  private void updateLineSpacingLabel( boolean showToasts ) {
    float f = settings.getLineSpacing();
    float pct = (float)( ( 100 * f ) / 12 );
    String pctString = String.valueOf( (int) Math.round( pct ) );
    lineSpacingLabel.setText( pctString + "%" );
    if ( pct >= 164 ) {
      lineSpacingUpButton.setEnabled( false );
      if ( showToasts ) {
        Toast.makeText( MediaBaseApplication.getContext(), StringIds.maximum_reached, Toast.LENGTH_SHORT ).show();
      }
    } else {
      lineSpacingUpButton.setEnabled( true );
    }
    if ( pct <= 45 ) {
      lineSpacingDownButton.setEnabled( false );
      if ( showToasts ) {
        Toast.makeText( MediaBaseApplication.getContext(), StringIds.minimum_reached, Toast.LENGTH_SHORT ).show();
      }
    } else {
      lineSpacingDownButton.setEnabled( true );
    }
  }

  public boolean isShowing() {
    return showing;
  }

  public void setThemeListener( final ReaderPanelListener themeListener ) {
    this.themeListener = themeListener;
  }

  public void setReaderListener( final ReaderSettingsListener readerListener ) {
    this.readerListener = readerListener;
  }

  public void setListener( final Listener listener ) {
    this.listener = listener;
  }

  public void setPanelListener( final PanelListener panelListener ) {
    this.panelListener = panelListener;
  }

  /**
   * The generic and panel listeners hear brightness and theme through these helpers, after the
   * other three listeners have been called inline.
   */
  private void notifyBrightness( int level, boolean auto ) {
    if ( listener != null ) listener.onBrightnessChanged( level, auto );
    if ( panelListener != null ) panelListener.onBrightnessChanged( level, auto );
  }

  private void notifyTheme( ReadingTheme theme ) {
    if ( listener != null ) {
      listener.onThemeChanged( theme );
      // The generic listener gets both the theme and a night flag derived from it.
      listener.onNightModeChanged( theme == ReadingTheme.NIGHT );
    }
    if ( panelListener != null ) panelListener.onThemeSelected( theme );
  }

  @Override
  public void dismiss() {
    showing = false;
    super.dismiss();
  }

  @Override
  public void inject() {
    // The application object must implement ReaderComponent.ComponentProvider, or this cast throws
    // ClassCastException.
    ReaderComponent.ComponentProvider provider = (ReaderComponent.ComponentProvider) requireActivity().getApplicationContext();
    provider.getComponent( provider ).inject( this );
  }

  @Override
  public void onAttach( Activity activity ) {
    super.onAttach( activity );
    if ( activity instanceof SettingsChangeListener ) {
      hostListener = (SettingsChangeListener) activity;
    }
  }

  @Override
  public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
    // Auto on sends level -1 with the auto flag to all five listeners and disables the bar. Auto
    // off re-enables the bar and sends the remembered manual level. Listeners are told before
    // ReaderSettings is updated.
    if ( buttonView.getId() == autoBrightnessBox.getId() ) {
      if ( isChecked ) {
        brightnessSeekBar.setEnabled( false );
        if ( hostListener != null ) hostListener.onBrightnessChanged( -1, true );
        if ( readerListener != null ) readerListener.onBrightnessChanged( -1, true );
        if ( themeListener != null ) themeListener.onBrightnessChanged( -1, true );
        notifyBrightness( -1, true );
        settings.setBrightnessAuto( true );
        autoBrightness = true;
      } else {
        brightnessSeekBar.setEnabled( true );
        if ( hostListener != null ) hostListener.onBrightnessChanged( brightness, false );
        if ( readerListener != null ) readerListener.onBrightnessChanged( brightness, false );
        if ( themeListener != null ) themeListener.onBrightnessChanged( brightness, false );
        notifyBrightness( brightness, false );
        brightnessSeekBar.setProgress( brightness );
        settings.setBrightnessAuto( false );
        autoBrightness = false;
      }
    } else if ( buttonView.getId() == hardwareAccelBox.getId() ) {
      if ( hostListener != null ) hostListener.onHardwareAccelChanged( isChecked );
      if ( readerListener != null ) readerListener.onHardwareAccelChanged( isChecked );
      if ( themeListener != null ) themeListener.onHardwareAccelChanged( isChecked );
      settings.setNotchApplyPadding( isChecked );
    }
  }

  @Override
  public void onClick( View view ) {
    // One handler serves all four buttons, so the ids decide which value moves by five percentage
    // points.
    if ( view.getId() == zoomInButton.getId() ) {
      adjustZoom( 5 );
    } else if ( view.getId() == zoomOutButton.getId() ) {
      adjustZoom( -5 );
    } else if ( view.getId() == lineSpacingUpButton.getId() ) {
      adjustLineSpacing( 5 );
    } else if ( view.getId() == lineSpacingDownButton.getId() ) {
      adjustLineSpacing( -5 );
    }
  }

  @Override
  public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
    // The retained instance survives configuration changes, which is why onDestroyView and
    // onDetach do extra cleanup.
    this.setRetainInstance( true );
    final View rootView = inflater.inflate( LayoutIds.reader_settings_panel, container );
    Bundle bundle = getArguments();
    this.fileType = bundle.getInt( "fileType" );
    this.readingViewStyle = bundle.getInt( "readingViewStyle" );
    // A new ReaderSettings on every view creation, so the controls start from what it reports
    // rather than from an earlier view's state.
    settings = new ReaderSettings();
    dayNightSpinner = rootView.findViewById( ViewIds.day_night_spinner );
    fontSpinner = rootView.findViewById( ViewIds.font_spinner );
    marginSpinner = rootView.findViewById( ViewIds.margin_spinner );
    brightnessSeekBar = rootView.findViewById( ViewIds.brightness_seek_bar );
    autoBrightnessBox = rootView.findViewById( ViewIds.auto_brightness_check_box );
    zoomInButton = rootView.findViewById( ViewIds.zoom_in_button );
    zoomOutButton = rootView.findViewById( ViewIds.zoom_out_button );
    lineSpacingUpButton = rootView.findViewById( ViewIds.line_spacing_up_button );
    lineSpacingDownButton = rootView.findViewById( ViewIds.line_spacing_down_button );
    zoomLabel = rootView.findViewById( ViewIds.zoom_label );
    lineSpacingLabel = rootView.findViewById( ViewIds.line_spacing_label );
    hardwareAccelBox = rootView.findViewById( ViewIds.hardware_accel_check_box );
    int apiLevel = android.os.Build.VERSION.SDK_INT;
    // The hardware acceleration box is offered only on Android 8.0 and 8.1 (API 26 and 27).
    if ( apiLevel == android.os.Build.VERSION_CODES.O || apiLevel == android.os.Build.VERSION_CODES.O_MR1 ) {
      hardwareAccelBox.setVisibility( View.VISIBLE );
    } else {
      hardwareAccelBox.setVisibility( View.GONE );
    }
    // Settings load before listeners are attached, so the initial setProgress and setChecked calls
    // do not come back as user changes. Spinner selections can still be reported on first layout;
    // the margin and font handlers filter those by comparing with the stored value.
    loadSettings();
    brightnessSeekBar.setOnSeekBarChangeListener( this );
    dayNightSpinner.setOnItemSelectedListener( this );
    marginSpinner.setOnItemSelectedListener( this );
    fontSpinner.setOnItemSelectedListener( this );
    autoBrightnessBox.setOnCheckedChangeListener( this );
    zoomOutButton.setOnClickListener( this );
    zoomInButton.setOnClickListener( this );
    lineSpacingUpButton.setOnClickListener( this );
    lineSpacingDownButton.setOnClickListener( this );
    hardwareAccelBox.setOnCheckedChangeListener( this );
    // fileType 1 drops the text layout controls, and readingViewStyle 2 drops those and the
    // day/night picker too.
    if ( this.fileType == 1 ) {
      this.hideControls( rootView );
    }
    if ( this.readingViewStyle == 2 ) {
      this.hideAdvancedControls( rootView );
    }
    ( (FrameLayout) rootView.findViewById( ViewIds.brightness_touch_area ) ).setOnTouchListener(
    new View.OnTouchListener() {
      @Override
      public boolean onTouch( View view, MotionEvent ev ) {
        // Touching the brightness area leaves auto mode. A disabled bar is enabled and handed the
        // same event, so the drag starts with this first touch. Unchecking the box makes
        // onCheckedChanged broadcast the manual level. Returning false leaves the event
        // unconsumed.
        view.performClick();
        if ( brightnessSeekBar.isEnabled() == false ) {
          brightnessSeekBar.setEnabled( true );
          brightnessSeekBar.dispatchTouchEvent( ev );
        }
        autoBrightnessBox.setChecked( false );
        return false;
      }
    } );
    updateZoomLabel( false );
    updateLineSpacingLabel( false );
    // Reads the theme's action bar height in pixels, defaulting to 0, and recycles the TypedArray
    // afterwards.
    TypedArray actionbarSizeTypedArray = this.requireActivity().getTheme().obtainStyledAttributes( new int[] { android.R.attr.actionBarSize } );
    int actionHeight = (int) actionbarSizeTypedArray.getDimension( 0, 0.0f );
    actionbarSizeTypedArray.recycle();
    // Small screens anchor the panel at the top end and push it 40 pixels further down. Large
    // screens place it at the action bar height minus the window's vertical margin cast to int.
    if ( !( appEnvironment.configuration().isLargeScreen() ) ) {
      WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
      wmlp.gravity = Gravity.END | Gravity.TOP;
      wmlp.y += 40;
    } else {
      WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
      wmlp.gravity = Gravity.END | Gravity.TOP;
      wmlp.y = actionHeight - (int)wmlp.verticalMargin;
    }
    // No dimming, so the page stays visible while settings change.
    getDialog().getWindow().clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );
    showing = true;
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // With a retained instance, the dismiss message is cleared before the view goes, so destroying
    // the view on a configuration change does not dismiss the dialog.
    if ( getDialog() != null && getRetainInstance() )
      getDialog().setDismissMessage( null );
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    hostListener = null;
  }

  @Override
  public void onItemSelected( final AdapterView<?> parent, final View view, final int position, final long id ) {
    if ( parent.getId() == dayNightSpinner.getId() ) {
      if ( position == 0 ) {
        if ( hostListener != null ) hostListener.onDayNightChanged( ReadingTheme.DAY );
        if ( readerListener != null ) readerListener.onDayNightChanged( ReadingTheme.DAY );
        if ( themeListener != null ) themeListener.onDayNightChanged( ReadingTheme.DAY );
        notifyTheme( ReadingTheme.DAY );
        settings.setTheme( ReadingTheme.DAY );
      } else {
        if ( hostListener != null ) hostListener.onDayNightChanged( ReadingTheme.NIGHT );
        if ( readerListener != null ) readerListener.onDayNightChanged( ReadingTheme.NIGHT );
        if ( themeListener != null ) themeListener.onDayNightChanged( ReadingTheme.NIGHT );
        notifyTheme( ReadingTheme.NIGHT );
        settings.setTheme( ReadingTheme.NIGHT );
      }
    } else if ( parent.getId() == marginSpinner.getId() ) {
      int alignZoom = this.requireActivity().getResources().getIntArray( ArrayIds.alignment_values )[position];
      if ( alignZoom != settings.getAlignment() ) {
        if ( hostListener != null ) hostListener.onMarginChanged( alignZoom );
        if ( themeListener != null ) themeListener.onMarginChanged( alignZoom );
        settings.setAlignment( alignZoom );
      }
    } else if ( parent.getId() == fontSpinner.getId() ) {
      String fontFamilyName = this.requireActivity().getResources().getStringArray( ArrayIds.font_names )[position];
      if ( fontFamilyName.compareTo( settings.getFontFamily() ) != 0 ) {
        if ( hostListener != null ) hostListener.onFontChanged( fontFamilyName );
        if ( themeListener != null ) themeListener.onFontChanged( fontFamilyName );
      }
      // The font is stored even when unchanged.
      settings.setFontFamily( fontFamilyName );
    }
  }

  @Override
  public void onNothingSelected( final AdapterView<?> parent ) {
  }

  @Override
  public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {
    // Fires for user drags and for programmatic setProgress alike, since fromUser is not checked;
    // progress is 0 to 10.
    if ( seekBar.getId() == brightnessSeekBar.getId() ) {
      brightness = progress;
      if ( hostListener != null ) hostListener.onBrightnessChanged( progress, false );
      if ( readerListener != null ) readerListener.onBrightnessChanged( brightness, false );
      if ( themeListener != null ) themeListener.onBrightnessChanged( brightness, false );
      notifyBrightness( brightness, false );
      settings.setBrightness( brightness );
    }
  }

  @Override
  public void onStartTrackingTouch( SeekBar seekBar ) {
  }

  @Override
  public void onStopTrackingTouch( SeekBar seekBar ) {
  }

  /**
   * Full set of change events: the host activity receives it directly, and ReaderPanelListener
   * extends it for the theme listener.
   */
  public interface SettingsChangeListener {
    void onDayNightChanged( ReadingTheme theme );
    void onFontChanged( String font );
    void onMarginChanged( int margin );
    void onBrightnessChanged( int brightness, boolean isOnAuto );
    void onHardwareAccelChanged( boolean enabled );
    void onZoomChanged( int zoom );
    void onLineSpacingChanged( int lineSpacing );
  }

  /**
   * Carries only brightness, day/night and hardware acceleration; layout changes are not sent
   * here.
   */
  public interface ReaderSettingsListener {
    void onDayNightChanged( ReadingTheme theme );
    void onBrightnessChanged( int brightness, boolean isAuto );
    void onHardwareAccelChanged( boolean b );
  }

  /**
   * Brightness and theme changes for a host that shows the panel over a PDF.
   */
  public interface Listener {
    void onBrightnessChanged( int level, boolean auto );
    void onNightModeChanged( boolean nightMode );
    void onThemeChanged( ReadingTheme theme );
  }

  /**
   * Theme and brightness changes for the book reader.
   */
  public interface PanelListener {
    void onThemeSelected( ReadingTheme theme );
    void onBrightnessChanged( int brightness, boolean fromAuto );
    void onFullscreenChanged( boolean fullscreen );
  }

  /**
   * Adds nothing beyond SettingsChangeListener and only redeclares onDayNightChanged.
   */
  public interface ReaderPanelListener extends SettingsChangeListener {
    @Override
    void onDayNightChanged( ReadingTheme theme );
  }

}
