package cz.pridador.reader.reader.model;

/**
 * A book, issue or attachment file that cannot be opened. The message is for the log; the user
 * sees either the string resource (getMessageResId) or the ready text (getUserMessage), whichever
 * the thrower gave.
 */
public class ReadableFileException extends Exception {

    private final int messageResId;
    private final String userMessage;

    public ReadableFileException(String message, int messageResId) {
        super(message);
        this.messageResId = messageResId;
        this.userMessage = null;
    }

    public ReadableFileException(String message, String userMessage) {
        super(message);
        this.messageResId = 0;
        this.userMessage = userMessage;
    }

    public int getMessageResId() {
        return messageResId;
    }

    /**
     * The text for the user; the log message when the thrower gave a string resource instead.
     */
    public String getUserMessage() {
        return userMessage != null ? userMessage : getMessage();
    }

    public String getDisplayMessage() {
        return getUserMessage();
    }
}
