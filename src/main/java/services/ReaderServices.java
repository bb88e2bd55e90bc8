package services;

/**
 * The services a reader screen holds (BaseReaderFragment.readerServices); the screens name the
 * type and call none of its members.
 */
public interface ReaderServices {
}
