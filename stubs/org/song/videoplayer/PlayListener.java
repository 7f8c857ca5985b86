// Stands in for QSVideoPlayer's PlayListener: told of the player's state, mode and events.
package org.song.videoplayer;

public interface PlayListener {
    void onStatus(int status);

    void onMode(int mode);

    void onEvent(int what, Integer... extra);
}
