/*
 * Formats milliseconds as m:ss, or h:m:ss from one hour up, without padding minutes: 3723000 ms
 * gives 1:2:03.
 */
package app.musicplayer;

public class TimeFormatter {
    public static String formatTime(long msTime) {
        int h, m, s;
        s = (int) (msTime % 3600000L);
        h = (int) (msTime / 3600000L);
        m = s / 60000;
        s = (int) (s % 60000L / 1000);
        return (h > 0 ? h + ":" : "") + m + ":" + (s < 10 ? "0" + s : s + "");
    }
}
