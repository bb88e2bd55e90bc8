/*
 * The two reader color themes. ReaderSettings stores the choice as one boolean, with DAY as true.
 */
package reader;

public enum ReadingTheme {
   DAY,
   NIGHT;
}
