/*
 * Stand-in for FBReader's Config (org.geometerplus.zlibrary.core.options): the engine's settings store.
 * The stand-in keeps the options in memory, so it is connected from the start and has no groups to
 * load.
 */
package org.geometerplus.zlibrary.core.options;

public class Config {

    private static Config instance;

    protected Config() {
        instance = this;
    }

    public static Config Instance() {
        if (instance == null) new Config();
        return instance;
    }

    public void runOnConnect(Runnable runnable) {
        runnable.run();
    }

    public void requestAllValuesForGroup(String group) {
    }
}
