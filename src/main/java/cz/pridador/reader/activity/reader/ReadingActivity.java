/*
 * Hosts the reader fragment for the file passed in the intent. onCreate applies the reading theme,
 * blocks screenshots for PdfFile magazines, restores the saved orientation and moves the toolbar
 * clear of a side navigation bar. It then either finishes, when the book was opened before the
 * current app start, or creates the fragment stored under FRAGMENT_TAG. Activity results and back
 * presses are passed on to that fragment. mediaHelper, readingInteractor and homeNavigator are
 * read here and must be injected before onCreate reaches them.
 */
package cz.pridador.reader.activity.reader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import cz.pridador.base.delegate.activity.ActivityDelegate;
import cz.pridador.base.delegate.toolbar.ToolbarDelegate;
import cz.pridador.base.util.activity.NavigationToolbarActivity;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.reader.reader.model.ReadableFileException;

import resources.ids.LayoutIds;
import resources.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.reader.fragment.BaseReaderFragment;

import reader.ThemeProvider;

import document.BookFile;
import document.PdfFile;

import app.media.download.ScreenUtils;
import app.navigation2.AppNavigation;
import app.debug2.DebugSettingsStore;
import app.configuration.ConfigurationProvider;
import app.reader.ReaderComponent;
import app.reader.listeners.BackPressedListener;

public class ReadingActivity extends NavigationToolbarActivity {

    /**
     * Tag for finding the reader fragment again after the activity is recreated.
     */
    public static String FRAGMENT_TAG = "ReadingFragment";

    protected ConfigurationProvider settingsStore;
    protected SettingsProvider mediaHelper;
    protected AppNavigation homeNavigator;
    protected DebugSettingsStore readingInteractor;

    private Fragment readingFragment;
    /**
     * The intent the reader fragment is built from; set in onCreate before showReadingFragment
     * runs.
     */
    private Intent pendingIntent;

    private int getNavigationBarWidth(Context context) {
        Resources resources = context.getResources();
        // Looks up the system dimension by name; getIdentifier returns 0 when it is missing, which
        // gives width 0.
        int resourceId = resources.getIdentifier("navigation_bar_width", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    // A soft navigation bar makes the usable display area smaller than the real one.
    private boolean hasNavigationBar(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        Point size = new Point();
        Objects.requireNonNull(windowManager).getDefaultDisplay().getRealSize(size);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Example: real size 1080x2340 and usable 1080x2214 give sums 3420 and 3294, so a bar is
        // present.
        return dm.heightPixels + dm.widthPixels != size.y + size.x;
    }

    private boolean isMagazineIntent(Intent intent) {
        // A missing extra yields false, because instanceof is false for null.
        return (BookFile) intent.getParcelableExtra("readableFile") instanceof PdfFile;
    }

    private boolean isSplitLayout(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        Point size = new Point();
        Objects.requireNonNull(windowManager).getDefaultDisplay().getRealSize(size);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // True for square, smallest width of 600dp or more, or portrait; only a landscape screen
        // under 600dp wide is false. For example, 2214x1080 at 411dp gives false.
        return dm.widthPixels == dm.heightPixels
            || context.getResources().getConfiguration().smallestScreenWidthDp >= 600
            || dm.widthPixels < dm.heightPixels;
    }

    private void navigateHome() {
        // Used when the file cannot be opened, so the user is not left on an empty reader.
        homeNavigator.homeProxy(null).execute(this);
    }

    @Override
    protected ArrayList<ToolbarDelegate> getToolbarDelegates() {
        return new ArrayList<>();
    }

    @Override
    public void inject() {
        ReaderComponent.ComponentProvider componentProvider =
            (ReaderComponent.ComponentProvider) getApplicationContext();
        componentProvider.getComponent(componentProvider).inject(this);
    }

    private void findReadingFragment() {
        // Reuses a fragment the FragmentManager already restored, so no second reader is created.
        readingFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    private void showReadingFragment() {
        findReadingFragment();
        if (readingFragment == null) {
            try {
                // fromIntent can throw ReadableFileException; readingFragment then stays null and
                // the user sees the exception's message.
                readingFragment = BaseReaderFragment.fromIntent(pendingIntent, readingInteractor, this);
                getSupportFragmentManager().beginTransaction()
                    .add(
                        ViewIds.readingContainer,
                        readingFragment,
                        FRAGMENT_TAG
                    )
                    .commit();
            } catch (ReadableFileException e) {
                Toast.makeText(this, e.getUserMessage(), Toast.LENGTH_SHORT).show();
                navigateHome();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the reader only once it exists; the cast assumes the fragment is a
        // BaseReaderFragment.
        if (readingFragment != null) {
            ((BaseReaderFragment) readingFragment).onActivityResultHook(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment consumes back only if it implements BackPressedListener and returns true;
        // in every other case the default handling runs.
        if ((readingFragment == null || !(readingFragment instanceof BackPressedListener)
            || !((BackPressedListener) readingFragment).onBackPressed())) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and before any view is inflated.
        setTheme(new ThemeProvider().getReadingTheme());
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN);

        Intent intent = getIntent();
        if (isMagazineIntent(intent)) {
            // Block screenshots of magazine pages.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            );
        }
        setContentView(LayoutIds.reading);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The orientation saved in the default SharedPreferences is applied before the fragment is
        // created.
        int orientation = BaseReaderFragment.readOrientation(sharedPreferences);
        ScreenUtils.Companion.changeOrientation(this, orientation);

        // Runs after setContentView and setSupportActionBar so the toolbar view exists.
        applyNavigationBarMargin(getToolbar(), this);

        // A book opened before the current app start is not restored.
        if (intent.getLongExtra(
            "bookOpenTime",
            Long.MAX_VALUE
        ) < mediaHelper.getSettings().getLong("appStartTime", Long.MAX_VALUE)) {
            // A missing bookOpenTime defaults to Long.MAX_VALUE and is never smaller, so the book
            // opens. A missing appStartTime also defaults to MAX_VALUE, so any recorded open time
            // finishes the activity. Open time 1000 with start time 2000 also finishes.
            finish();
        } else {
            pendingIntent = intent;
            showReadingFragment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The up indicator is reset on every resume. The action bar exists because onCreate set
        // the toolbar as the support action bar.
        getSupportActionBar().setHomeAsUpIndicator(getStyledUpNavigationDrawable(new ThemeProvider().getNavigationDrawableId()));
    }

    @Override
    protected List<ActivityDelegate> prepareDelegates() {
        List<ActivityDelegate> delegates = super.prepareDelegates();
        delegates.add(new cz.pridador.base.delegate.activity.ToolbarDelegate(this, true));
        return delegates;
    }

    public void applyNavigationBarMargin(Toolbar view, Context context) {
        boolean hasNavigationBar = this.hasNavigationBar(context);
        boolean isSplitLayout = this.isSplitLayout(context);

        // The margin is added only for a landscape phone that has a navigation bar, which then
        // sits on the right. The cast assumes the toolbar's parent uses margin layout params.
        if (hasNavigationBar && !isSplitLayout) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.rightMargin = this.getNavigationBarWidth(context);
            view.setLayoutParams(layoutParams);
        }
    }
}
