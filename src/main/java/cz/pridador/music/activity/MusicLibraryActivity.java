/*
 * Uses every MusicActivity behaviour unchanged under its own activity class.
 */
package cz.pridador.music.activity;

public class MusicLibraryActivity extends MusicActivity {
}
