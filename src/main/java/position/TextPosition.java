package position;

/**
 * A position in an EPUB's text: the page it was on when taken and the paragraph, word (element) and
 * character indices that find it again whatever the page layout.
 */
public class TextPosition implements FilePosition {

    private final int page;
    private final int paragraphIndex;
    private final int wordIndex;
    private final int charIndex;

    public TextPosition(int page, int paragraphIndex, int wordIndex, int charIndex) {
        this.page = page;
        this.paragraphIndex = paragraphIndex;
        this.wordIndex = wordIndex;
        this.charIndex = charIndex;
    }

    @Override
    public int getPage() {
        return page;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    /** The word index, under the name the text engine gives it. */
    public int getElementIndex() {
        return wordIndex;
    }

    public int getCharIndex() {
        return charIndex;
    }
}
