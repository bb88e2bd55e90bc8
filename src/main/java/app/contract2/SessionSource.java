/*
 * Declares a source of a string value that can be read, requested as an Observable2, or listened
 * to.
 */
package app.contract2;

import async.Observable2;

public interface SessionSource {

    String getValue();

    void addListener(Listener listener);

    Observable2<String> requestValue();

    public interface Listener {

    }
}
