package tracklist;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cz.pridador.music.fragment.TrackPlayerFragment;
import cz.pridador.music.model.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's pages: one TrackPlayerFragment per track of the queue. The panel state (expanded,
 * playing, loading) is handed to the pages that exist.
 */
public class TrackPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Track> tracks = new ArrayList<Track>();
    /** The pages that exist now, by position. */
    private final SparseArray<TrackPlayerFragment> pages = new SparseArray<TrackPlayerFragment>();

    public TrackPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return TrackPlayerFragment.newInstance(tracks.get(position));
    }

    /** Pages are rebuilt when the track list changes. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TrackPlayerFragment page = (TrackPlayerFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    public Track getTrack(int position) {
        return tracks.get(position);
    }

    public void clear() {
        tracks.clear();
        notifyDataSetChanged();
    }

    public boolean isSameTracks(List<Track> other) {
        return tracks.equals(other);
    }

    public void setTracks(List<Track> newTracks) {
        tracks.clear();
        tracks.addAll(newTracks);
    }

    public void setExpanded(ViewPager pager, boolean expanded) {
        TrackPlayerFragment.expanded = expanded;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setExpanded(expanded);
        }
    }

    /** The pages show the pause button while playing and the play button otherwise. */
    public void setPlaying(ViewPager pager, boolean playing) {
        TrackPlayerFragment.showPlayButton = !playing;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setShowPlayButton(!playing);
        }
    }

    /** While the queue loads, the pages hide their controls. */
    public void setPlaylistMode(ViewPager pager, boolean playlistMode) {
        TrackPlayerFragment.hideControls = playlistMode;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setHideControls(playlistMode);
        }
    }

    /**
     * The header view of the page shown (the part the panel is dragged by), or null while that page
     * has no view.
     */
    public View getViewAt(ViewPager pager) {
        TrackPlayerFragment page = pages.get(pager.getCurrentItem());
        return page == null ? null : page.getAnchorView();
    }
}
