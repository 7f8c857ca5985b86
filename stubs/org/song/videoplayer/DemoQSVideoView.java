// Stands in for QSVideoPlayer's DemoQSVideoView: a MediaPlayer on a SurfaceView with a cover image and a play/pause button.
package org.song.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.song.videoplayer.media.AndroidMedia;

public class DemoQSVideoView extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 4;
    public static final int STATE_AUTO_COMPLETE = 5;
    public static final int STATE_ERROR = 6;

    /**
     * Never read in this stub, which has no fullscreen mode.
     */
    public int enterFullMode;

    private final ImageView coverImageView;
    private final ImageView playButton;
    private final TextView titleView;
    private SurfaceHolder surfaceHolder;
    private Class<? extends AndroidMedia> decodeMedia = AndroidMedia.class;
    private AndroidMedia media;
    private PlayListener playListener;
    private String url;
    private int state = STATE_NORMAL;
    private int pendingSeek;
    private boolean startWhenPrepared;

    public DemoQSVideoView(Context context) {
        this(context, null);
    }

    public DemoQSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (media != null) {
                    media.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (media != null) {
                    media.setDisplay(null);
                }
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        coverImageView = new ImageView(context);
        coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setUp(String url, Object... title) {
        release();
        this.url = url;
        titleView.setText(title != null && title.length > 0 && title[0] != null ? title[0].toString() : "");
    }

    public void setDecodeMedia(Class<? extends AndroidMedia> decodeMedia) {
        this.decodeMedia = decodeMedia;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public ImageView getCoverImageView() {
        return coverImageView;
    }

    /**
     * Empty here, so nothing is cached; in QSVideoPlayer this call turns on a cache for the played
     * video.
     */
    public void openCache() {
    }

    public void play() {
        if (state == STATE_PAUSE || state == STATE_PREPARED) {
            media.start();
            setState(STATE_PLAYING);
            return;
        }
        if (state == STATE_PREPARING) {
            startWhenPrepared = true;
            return;
        }
        if (state == STATE_PLAYING || url == null || url.isEmpty()) {
            return;
        }
        releaseMedia();
        try {
            media = decodeMedia.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            setState(STATE_ERROR);
            return;
        }
        startWhenPrepared = true;
        setState(STATE_PREPARING);
        boolean started = media.prepare(url, surfaceHolder, new AndroidMedia.Listener() {
            @Override
            public void onPrepared() {
                if (pendingSeek > 0) {
                    media.seekTo(pendingSeek);
                    pendingSeek = 0;
                }
                if (startWhenPrepared) {
                    media.start();
                    setState(STATE_PLAYING);
                } else {
                    setState(STATE_PAUSE);
                }
            }

            @Override
            public void onCompletion() {
                setState(STATE_AUTO_COMPLETE);
            }

            @Override
            public void onError(int what, int extra) {
                releaseMedia();
                setState(STATE_ERROR);
                if (playListener != null) {
                    playListener.onEvent(what, extra);
                }
            }
        });
        if (!started) {
            media = null;
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            media.pause();
            setState(STATE_PAUSE);
        } else if (state == STATE_PREPARING) {
            startWhenPrepared = false;
        }
    }

    public void seekTo(int position) {
        if (state == STATE_PLAYING || state == STATE_PAUSE || state == STATE_PREPARED || state == STATE_AUTO_COMPLETE) {
            media.seekTo(position);
        } else {
            pendingSeek = position;
        }
    }

    public int getPosition() {
        if (media == null || state == STATE_PREPARING) {
            return 0;
        }
        return media.getCurrentPosition();
    }

    public int getCurrentState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void release() {
        releaseMedia();
        if (state != STATE_NORMAL) {
            setState(STATE_NORMAL);
        }
    }

    /**
     * This method and the three after it give fixed answers or have empty bodies, since this stub
     * has no floating window or fullscreen mode. Here onBackPressed returns false in every case,
     * whereas QSVideoPlayer's leaves fullscreen or the floating window and returns true when it
     * did so.
     */
    public boolean isSystemFloatMode() {
        return false;
    }

    public void quitWindowFloat() {
    }

    public void quitWindowFullscreen() {
    }

    public boolean onBackPressed() {
        return false;
    }

    private void releaseMedia() {
        if (media != null) {
            media.release();
            media = null;
        }
    }

    private void setState(int newState) {
        state = newState;
        boolean showingVideo = newState == STATE_PLAYING || newState == STATE_PAUSE;
        coverImageView.setVisibility(showingVideo ? GONE : VISIBLE);
        playButton.setImageResource(newState == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Only onStatus, and onEvent on errors, reach the listener from this stub; onMode is never
        // called, because the view never changes mode.
        if (playListener != null) {
            playListener.onStatus(newState);
        }
    }
}
