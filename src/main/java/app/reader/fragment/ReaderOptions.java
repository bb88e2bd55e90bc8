package app.reader.fragment;

/**
 * The options a reader screen holds (BaseReaderFragment.readerOptions); the screens name the type
 * and call none of its members.
 */
public interface ReaderOptions {
}
