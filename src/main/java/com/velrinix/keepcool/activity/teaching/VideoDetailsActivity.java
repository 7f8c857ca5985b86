/*
 * Shows one lesson of a course. On each resume it fetches the lesson detail for linkId, fills the
 * lesson list and loads the entry at MyPosition into the embedded player. Tapping a list item does
 * one of three things: it switches the player to that item, opens a pay popup, or reopens this
 * screen or the audio screen for the tapped item. Playback survives going to the background
 * through playFlag and position. onPause records whether the video was playing, and onStop
 * schedules a release 15 seconds later that saves the progress. The next play() then resumes and
 * seeks to that progress.
 */
package com.velrinix.keepcool.activity.teaching;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.vip.VipActivity;
import com.velrinix.keepcool.adapter.teaching.VideoDetailsListAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.VideoDetailsBean;
import com.velrinix.keepcool.dialog.ColumnPayPopupView;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;

import org.song.videoplayer.DemoQSVideoView;
import org.song.videoplayer.PlayListener;
import org.song.videoplayer.media.AndroidMedia;

/**
 * 视频详情
 */
public class VideoDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.QSVideo)
    DemoQSVideoView qsVideoView;
    @BindView(R.id.tv_curriculum_title)
    TextView tvCurriculumTitle;
    @BindView(R.id.tv_Subsection)
    TextView tvSubsection;
    @BindView(R.id.rv_Shop)
    RecyclerView rvShop;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.tv_Vip_money)
    TextView tvVipMoney;
    @BindView(R.id.tv_content)
    TextView tvContent;

    VideoDetailsListAdapter courseListAdapter;
    VideoDetailsBean videoDetailsBean;
    Intent intent;
    Bundle bundle;

    /**
     * Progress saved by runnable before it releases the player. play() seeks to it once and resets
     * it to 0, so only the next setup resumes from it.
     */
    private int position;
    /**
     * Set from isPlaying() in onPause. play() starts playback only when it is true, so a freshly
     * opened screen, where it defaults to false, does not autoplay.
     */
    private boolean playFlag;
    private Handler handler = new Handler();
    /**
     * Sent as the linkId query parameter on every fetch, including each onResume.
     */
    String linkId;

    /**
     * Passed unchanged to the pay popup.
     */
    String Money;//金额

    /**
     * Shared query map. put replaces the same key on each init, so it keeps a single entry.
     */
    HashMap<String, String> p = new HashMap<>();

    /**
     * Index of the list entry to play. It comes from the extras, where getInt yields 0 if the key
     * is absent, and changes when a playable item is tapped, so later resumes reload that item.
     */
    int MyPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("视频详情");
        courseListAdapter = new VideoDetailsListAdapter();
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        rvShop.setAdapter(courseListAdapter);

        // Without extras, linkId stays null and MyPosition stays 0.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            linkId = bundle.getString("linkId");
            Money = bundle.getString("Money");
            MyPosition = bundle.getInt("position");
        }

        init(linkId);
    }

    public void init(String linkId) {
        p.put("linkId", linkId);

        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/teacher/getLinkDetail", p, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                videoDetailsBean = FastJsonUtils.getModel(rsp, VideoDetailsBean.class);
                // A code of 0 means success; any other code leaves the screen unchanged.
                if (videoDetailsBean.getCode() == 0) {
                    courseListAdapter.setList(videoDetailsBean.getData().getTeacherLinkList());
                    // For example, 12 entries produce "共12节".
                    tvSubsection.setText("共" + videoDetailsBean.getData().getTeacherLinkList().size() + "节");

                    play(videoDetailsBean.getData().getTeacherLinkList().get(MyPosition).getFile(),
                            videoDetailsBean.getData().getTeacherLinkList().get(MyPosition).getName());

                    // Re-installed on every successful response; it reads the videoDetailsBean
                    // field, so it always uses the latest data.
                    courseListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Items of type "0" play in place; the others depend on the course
                            // status below.
                            if (videoDetailsBean.getData().getTeacherLinkList().get(position).getType().equals("0")) {
                                // Leave float mode and release the old player before setting up
                                // the new item. Cancelling the delayed runnable stops it from
                                // releasing the player that is about to be set up.
                                if (qsVideoView.isSystemFloatMode()) {
                                    qsVideoView.quitWindowFloat();
                                }
                                qsVideoView.release();
                                handler.removeCallbacks(runnable);
                                MyPosition = position;

                                play(videoDetailsBean.getData().getTeacherLinkList().get(position).getFile(),
                                        videoDetailsBean.getData().getTeacherLinkList().get(position).getName());
                            } else if (videoDetailsBean.getData().getStatus().equals("0")) {
                                // A status of "0" makes the popup offer the course for sale, with
                                // its course id and the Money value.
                                new XPopup.Builder(VideoDetailsActivity.this)
                                        .asCustom(new ColumnPayPopupView(VideoDetailsActivity.this,
                                                videoDetailsBean.getData().getTeacherLink().getCourseId() + "", Money)).show();
                            } else {
                                // A filetype of "0" reopens this video screen; anything else opens
                                // the audio screen. Either way the current screen finishes, so
                                // only one detail screen stays on the back stack.
                                if (videoDetailsBean.getData().getTeacherLinkList().get(position).getFiletype().equals("0")) {
                                    intent = new Intent(VideoDetailsActivity.this, VideoDetailsActivity.class);
                                    bundle = new Bundle();
                                    bundle.putString("linkId", videoDetailsBean.getData().getTeacherLinkList().get(position).getLinkId() + "");
                                    // The new screen plays this same index from the list it
                                    // fetches for the new linkId.
                                    bundle.putInt("position", position);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    intent = new Intent(VideoDetailsActivity.this, AudioCourseDetailsActivity.class);
                                    bundle = new Bundle();
                                    bundle.putString("linkId", videoDetailsBean.getData().getTeacherLinkList().get(position).getLinkId() + "");
                                    bundle.putInt("position", position);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {

            }
        });
    }

    public void play(String url, String title) {
        qsVideoView.setUp(url, title);
        qsVideoView.setDecodeMedia(AndroidMedia.class);
        qsVideoView.getCoverImageView().setImageResource(R.drawable.icon39);
        // Only the status callback is used: when playback completes, it leaves fullscreen.
        qsVideoView.setPlayListener(new PlayListener() {
            @Override
            public void onEvent(int ev, Integer... extras) {

            }

            @Override
            public void onMode(int mode) {

            }

            @Override
            public void onStatus(int status) {
                // 播放完成
                if (status == DemoQSVideoView.STATE_AUTO_COMPLETE) {
                    qsVideoView.quitWindowFullscreen();
                }
            }
        });
        qsVideoView.enterFullMode = 0;
        qsVideoView.openCache();
        // Resumes playback only if the video was playing at the last onPause.
        if (playFlag)
            qsVideoView.play();
        // Cancels any release still pending from onStop, because the player has just been set up
        // again.
        handler.removeCallbacks(runnable);
        // For example, if runnable saved 42000, the player seeks there once and the saved value is
        // cleared.
        if (position > 0) {
            qsVideoView.seekTo(position);
            position = 0;
        }
    }

    @OnClick({R.id.toolbar, R.id.rl_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            // The toolbar closes the screen, and the VIP row opens VipActivity.
            case R.id.toolbar:
                finish();
                break;
            case R.id.rl_vip:
                startActivity(new Intent(this, VipActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so a course bought elsewhere shows its new status.
        init(linkId);
    }

    @Override
    public void onBackPressed() {
        // The player handles back first (for example, to leave fullscreen); the activity closes
        // only when the player does not consume it.
        if (qsVideoView.onBackPressed())
            return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // In system float mode the video keeps playing outside the activity, so it is neither
        // paused nor recorded.
        if (qsVideoView.isSystemFloatMode()) {
            return;
        }
        playFlag = qsVideoView.isPlaying();
        qsVideoView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (qsVideoView.isSystemFloatMode()) {
            return;
        }
        // Releases the player 15000 ms after the screen is hidden, unless play() or onDestroy
        // cancels it first.
        handler.postDelayed(runnable, 15 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (qsVideoView.isSystemFloatMode())
            qsVideoView.quitWindowFloat();
        // Cancelling the runnable afterwards stops a delayed release from running after
        // destruction.
        qsVideoView.release();
        handler.removeCallbacks(runnable);
    }

    /**
     * Saves the progress into position for the next play(), then frees the player while the screen
     * is in the background.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 未播放完成时记住进度
            if (qsVideoView.getCurrentState() != 5) {
                position = qsVideoView.getPosition();
            }
            qsVideoView.release();
        }
    };
}
