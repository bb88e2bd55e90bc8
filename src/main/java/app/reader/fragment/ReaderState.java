package app.reader.fragment;

/**
 * The state a reader screen holds (BaseReaderFragment.readerState); the screens name the type and
 * call none of its members.
 */
public interface ReaderState {
}
