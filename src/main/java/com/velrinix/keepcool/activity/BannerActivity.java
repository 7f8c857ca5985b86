/*
 * Shows one content page chosen by the "type" intent extra: initData fetches it, then fills a
 * header image, a title, an HTML body and a video player. The lifecycle methods share player state
 * through playFlag and position: onPause records whether the video was playing, onStop schedules a
 * release 15 seconds later, and onResume cancels that release, resumes playback and seeks back.
 * While the player is in system float mode, onPause and onStop do nothing.
 */
package com.velrinix.keepcool.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.Banner;
import com.velrinix.keepcool.utils.TagUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import org.song.videoplayer.DemoQSVideoView;
import org.song.videoplayer.media.AndroidMedia;

public class BannerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_imgs)
    ImageView ivImgs;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.QSVideo)
    DemoQSVideoView qsVideoView;

    /**
     * Query string appended verbatim after "?" in the page request; when it is null, initData
     * returns before any request is made.
     */
    String type;
    /**
     * Position saved by the delayed release; onResume seeks to it when it is above zero, then
     * resets it to 0 so it is applied once.
     */
    private int position;
    /**
     * Playing state seen at onPause; onResume restarts playback only when it was true.
     */
    private boolean playFlag;

    private Handler handler = new Handler();
    private int index = 0;
    /**
     * Posted by onStop and cancelled by onResume and onDestroy, so it runs only after the activity
     * has stayed stopped for 15 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Remember the playback position unless playback has completed, then release the player
            if (qsVideoView.getCurrentState() != 5)
                position = qsVideoView.getPosition();
            qsVideoView.release();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("单页");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type");
        }

        if (type == null) {
            return;
        }

        OkGoUtils.excuteGet("https://api.backend.example/ky-dev/xrapi/login/getBasePage?" + type, null, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                Banner login = FastJsonUtils.getModel(rsp, Banner.class);
                if (login.getCode() == 0) {
                    // A null image URL is passed to Glide as an empty string.
                    Glide.with(BannerActivity.this).load(login.getData().getBasePage().getImg() == null ? "" : login.getData().getBasePage().getImg()).into(ivImgs);
                    play(login.getData().getBasePage().getVideo(), login.getData().getBasePage().getTitle());
                    title.setText(login.getData().getBasePage().getTitle());

                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Once the HTML has loaded, the WebView takes the full width
                                    // and wraps its content height.
                                    webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                }
                            });
                        }
                    });
                    webView.loadDataWithBaseURL(null, TagUtils.getHtmlData(login.getData().getBasePage().getRemark()), "text/html", "UTF-8", null);

                }
            }

            // Failures are ignored and the page stays empty.
            @Override
            public void requestError(String rsp, String errmsg) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Sets the URL, title, Android media decoder, cover image and caching, then starts playback at
     * once; initData calls it as soon as the page data arrives.
     */
    public void play(String url, String title) {
        qsVideoView.setUp(url, title);
        qsVideoView.setDecodeMedia(AndroidMedia.class);//設置解碼
        qsVideoView.getCoverImageView().setImageResource(R.drawable.icon39);
        qsVideoView.enterFullMode = 0;
        qsVideoView.openCache();
        qsVideoView.play();

        qsVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.help_back) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playFlag) {
            qsVideoView.play();
        }
        // Returning within 15 seconds of onStop cancels the release and keeps the player; a later
        // return finds it released with its position saved.
        handler.removeCallbacks(runnable);
        if (position > 0) {
            qsVideoView.seekTo(position);
            position = 0;
        }
    }

    @Override
    public void onBackPressed() {
        // The player may consume the back press first; only when it does not does the activity
        // handle it.
        if ((qsVideoView.onBackPressed())) return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (qsVideoView.isSystemFloatMode()) return;
        playFlag = qsVideoView.isPlaying();
        qsVideoView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (qsVideoView.isSystemFloatMode()) return;
        // 1000 * 15 = 15000 ms pass before the release runs.
        handler.postDelayed(runnable, 1000 * 15);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A floating window is closed before the release, and removing the callback means the
        // delayed release never runs afterward.
        if (qsVideoView.isSystemFloatMode()) {
            qsVideoView.quitWindowFloat();
        }
        qsVideoView.release();
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated views.
        ButterKnife.bind(this);
    }
}
