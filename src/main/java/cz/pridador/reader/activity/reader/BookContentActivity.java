/*
 * Shows the table of contents for a book or magazine and hands the user's choice back to the
 * calling activity as a result. The intent supplies the readableFile, an optional title, optional
 * bookmarks and optional chapters. A PdfFile switches to magazine mode, which shows only a
 * bookmark fragment in a plain container; any other file gets a three-tab pager of chapters,
 * bookmarks and annotations. The listener callbacks finish with result codes RESULT_FIRST_USER
 * (1), 2 or 3 plus an extra, and back or up finishes with RESULT_CANCELED.
 */
package cz.pridador.reader.activity.reader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cz.pridador.base.delegate.activity.ActivityDelegate;
import cz.pridador.base.delegate.toolbar.ToolbarDelegate;
import cz.pridador.base.util.activity.NavigationToolbarActivity;
import cz.pridador.base.widget.state.view.SlidingTabLayout;

import resources.ids.LayoutIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.reader.fragment.BookmarkListFragment;
import app.reader.fragment.ChapterListFragment;
import app.reader.fragment.EmptyStateFragment;
import app.reader.fragment.SimpleChapterListFragment;

import reader.ThemeProvider;

import document.BookFile;
import document.PdfFile;

import bookmark.Bookmark2;
import bookmark.BookmarkRepository;
import app.notes.Annotation2;
import app.notes.AnnotationManager;
import toc.Chapter;
import app.analytics2.AnalyticsTracker;
import app.reader.ReaderComponent;
import app.reader.listeners.ReaderPopupListener;
import util.StringUtils;

public class BookContentActivity extends NavigationToolbarActivity implements ReaderPopupListener {

    /**
     * True only when the intent's readableFile is a PdfFile; a missing file counts as a book.
     */
    private boolean isMagazine;

    private BookFile readableFile;

    /**
     * Stays null when the intent carries no "bookmarks" extra, which makes buildContentFragment
     * ask the repository instead.
     */
    private ArrayList<Bookmark2> bookmarks;

    protected AnalyticsTracker analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ReaderComponent.ComponentProvider componentProvider = (ReaderComponent.ComponentProvider) getApplicationContext();
        // The application context must implement ReaderComponent.ComponentProvider, or this cast
        // throws ClassCastException.
        componentProvider.getComponent(componentProvider).inject(this);

        ThemeProvider themeProvider = new ThemeProvider();

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        this.readableFile = intent.getParcelableExtra("readableFile");
        // The assignment inside the condition records the mode for the rest of the class;
        // instanceof is false for null.
        if ((isMagazine = this.readableFile instanceof PdfFile)) {
            // The theme is set after super.onCreate but before setContentView, so the inflated
            // views pick it up.
            setTheme(ThemeProvider.magazineTheme);
        } else {
            setTheme(themeProvider.getBookTheme());
        }

        setContentView(LayoutIds.book_content);
        String title = intent.getStringExtra("title");
        // The screen title depends only on the mode; the intent's title, if non-empty, becomes the
        // toolbar subtitle.
        setTitle(getString(isMagazine ? StringIds.content_title : StringIds.book_title));
        if (!StringUtils.isEmpty(title)) {
            setToolbarSubtitle(title);
        }
        Serializable bookmarks = intent.getSerializableExtra("bookmarks");
        if (bookmarks != null) {
            // Unchecked cast: the extra is assumed to be an ArrayList of Bookmark2.
            this.bookmarks = (ArrayList<Bookmark2>) bookmarks;
        }

        ViewPager mViewPager = findViewById(ViewIds.view_pager);
        // The ViewStub is inflated in both modes; magazine mode hides the result further down.
        SlidingTabLayout mTabs = inflateTabLayout();

        // May be null; the adapter then shows the no-chapters empty state on the first tab.
        List<Chapter> chapters = (List<Chapter>) intent.getSerializableExtra("chapters");
        if (!isMagazine) {
            analytics.sendScreen("EbookContent-" + this.readableFile.getTitle());
            findViewById(ViewIds.contentContainer).setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            mViewPager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager(), chapters, this.readableFile));
            mTabs.setViewPager(mViewPager);
        } else {
            analytics.sendScreen("MagazineContent-" + this.readableFile.getTitle());
            Fragment contentFragment = buildContentFragment();

            int contentContainer = ViewIds.contentContainer;
            findViewById(contentContainer).setVisibility(View.VISIBLE);
            // After recreation the FragmentManager restores the earlier fragment, so adding it
            // again would stack a duplicate.
            if (savedInstanceState == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(contentContainer, contentFragment)
                        .commit();
            }

            mViewPager.setVisibility(View.GONE);
            mTabs.setVisibility(View.GONE);
        }
    }

    @Override
    protected ArrayList<ToolbarDelegate> getToolbarDelegates() {
        return new ArrayList<>();
    }

    @Override
    protected List<ActivityDelegate> prepareDelegates() {
        List<ActivityDelegate> delegates = super.prepareDelegates();
        delegates.add(new cz.pridador.base.delegate.activity.ToolbarDelegate(this, true));
        return delegates;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button behaves like back and yields RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Other items are not passed to super and are reported as unhandled.
        return false;
    }

    @Override
    public void onPopupShown(Chapter chapter) {
        Intent data = new Intent();
        data.putExtra("chapter", (Parcelable) chapter);
        // RESULT_FIRST_USER is 1, so chapter, bookmark and note picks arrive as codes 1, 2 and 3.
        // The cast assumes Chapter implements Parcelable.
        setResult(RESULT_FIRST_USER, data);
        finish();
    }

    @Override
    public void onMenuRequested(Bookmark2 bookmark) {
        Intent data = new Intent();
        data.putExtra("bookmark", (Parcelable) bookmark);
        setResult(2, data);
        finish();
    }

    @Override
    public void onSelectionStarted(Annotation2 annotation) {
        Intent data = new Intent();
        data.putExtra("note", annotation);
        setResult(3, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED lets the caller tell a dismissal apart from codes 1 to 3.
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    private SlidingTabLayout inflateTabLayout() {
        return (SlidingTabLayout) ((ViewStub) findViewById(ViewIds.tab_stub)).inflate();
    }

    /**
     * With no passed list, the repository decides: a file with 3 stored bookmarks gets a
     * BookmarkListFragment that loads them itself, and one with 0 gets the empty state. A passed
     * list is used as is: size 0 gives the empty state, size 2 gives a list built from those two.
     */
    private Fragment buildContentFragment() {
        if (bookmarks == null) {
            return BookmarkRepository.getInstance().getBookmarks(readableFile).size() > 0
                    ? BookmarkListFragment.newInstance(readableFile)
                    : EmptyStateFragment.newInstance(getString(StringIds.no_bookmarks), isMagazine);
        }
        if (bookmarks.size() == 0) {
            return EmptyStateFragment.newInstance(getString(StringIds.no_bookmarks), isMagazine);
        } else {
            return BookmarkListFragment.newInstanceWithBookmarks(readableFile, bookmarks);
        }
    }

    /**
     * Does nothing when no toolbar is present.
     */
    public void setToolbarSubtitle(CharSequence subtitle) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    /**
     * An inner class, so it can read isMagazine, call getString and reuse buildContentFragment.
     */
    public class ContentPagerAdapter extends FragmentStatePagerAdapter {

        private BookFile readableFile;

        private List<Chapter> chapters;

        public ContentPagerAdapter(FragmentManager fm, List<Chapter> chapters, BookFile readableFile) {
            super(fm);

            this.chapters = chapters;
            this.readableFile = readableFile;
        }

        @Override
        public int getCount() {
            // Fixed at three; getItem and getPageTitle handle positions 0 to 2 to match.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return chapters == null || chapters.size() == 0
                            ? EmptyStateFragment.newInstance(getString(StringIds.no_chapters), isMagazine)
                            : SimpleChapterListFragment.newInstance(chapters);
                case 1:
                    return BookContentActivity.this.buildContentFragment();
                case 2:
                    // The annotation tab is decided by the AnnotationManager count for this file
                    // at the time the page is built.
                    return AnnotationManager.getInstance().getAnnotations(readableFile).size() > 0
                            ? ChapterListFragment.newInstance(readableFile)
                            : EmptyStateFragment.newInstance(getString(StringIds.no_annotations), isMagazine);
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return BookContentActivity.this.getText(StringIds.chapters_title);
                case 1:
                    return BookContentActivity.this.getText(StringIds.content_title);
                case 2:
                    return BookContentActivity.this.getText(StringIds.annotations_title);
                default:
                    return null;
            }
        }
    }
}
