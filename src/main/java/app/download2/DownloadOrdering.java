/*
 * Ranks categories: the AUDIOBOOK id gives 0, the MUSIC id gives 1, and any other id gives -1.
 */
package app.download2;

public class DownloadOrdering {
    public static int categoryPriority(int categoryId) {
        if (categoryId == ContentType.AUDIOBOOK.getId()) {
            return 0;
        }
        if (categoryId == ContentType.MUSIC.getId()) {
            return 1;
        }
        return -1;
    }
}
