package app.reader.listeners;

/**
 * A screen that handles the back key before its activity does.
 */
public interface BackPressedListener {

    /**
     * @return true when the back press was handled and the activity must not go back
     */
    boolean onBackPressed();
}
