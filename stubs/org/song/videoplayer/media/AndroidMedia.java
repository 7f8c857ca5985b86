// Stands in for QSVideoPlayer's AndroidMedia: decoding through android.media.MediaPlayer.
package org.song.videoplayer.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

public class AndroidMedia {

    public interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);
    }

    private MediaPlayer player;

    public boolean prepare(String url, SurfaceHolder holder, final Listener listener) {
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    listener.onPrepared();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.onCompletion();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    listener.onError(what, extra);
                    return true;
                }
            });
            player.setDataSource(url);
            if (holder != null) {
                player.setDisplay(holder);
            }
            player.prepareAsync();
            return true;
        } catch (Exception e) {
            release();
            return false;
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public int getCurrentPosition() {
        try {
            return player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
