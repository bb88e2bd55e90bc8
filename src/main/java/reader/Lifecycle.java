/*
 * Two callbacks, onStart and onStop, for objects driven by a start and stop lifecycle.
 */
package reader;

public interface Lifecycle {
   void onStart();

   void onStop();
}
