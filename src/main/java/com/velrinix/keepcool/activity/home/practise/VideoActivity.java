/*
 * Plays an exercise video and, in practice mode, reports the finished session to the server.
 * initData reads the intent extras. Without a "type" it plays the "playUrl" extra directly; with a
 * type it first asks the server for the video address and plays the "url" field of the response
 * data. play sets up the player, and its status listener calls saveExercise when playback reaches
 * STATE_AUTO_COMPLETE, but only when type is set, so direct playback records nothing. The
 * lifecycle overrides pause the player in onPause and release it in onDestroy.
 */
package com.velrinix.keepcool.activity.home.practise;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.StateBean;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

import org.song.videoplayer.DemoQSVideoView;
import org.song.videoplayer.PlayListener;
import org.song.videoplayer.media.AndroidMedia;

/**
 * 练功视频：带 "type"（"0" 上午 / "1" 下午）时取练功视频，播完记一次；带 "playUrl" 时只播放
 */
public class VideoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.QSVideo)
    DemoQSVideoView qsVideoView;

    /**
     * Null means direct playback; initData sets it and the completion listener checks it again, so
     * both paths share it.
     */
    String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("练功");
        // getExtras is used without a null check, so the activity must be started with extras.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        if (type == null) {
            play(bundle.getString("playUrl"));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/exercise/getExerciseUrl", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // Playback starts only after the request succeeds; on error only a toast appears
                // and the player is never set up.
                play(FastJsonUtils.getValue(FastJsonUtils.getData(rsp), "url"));
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    private void play(String url) {
        qsVideoView.setUp(url, "练功");
        // The built-in Android decoder is selected; setUp, the decoder and the listener are all
        // configured before play is called.
        qsVideoView.setDecodeMedia(AndroidMedia.class);
        qsVideoView.setPlayListener(new PlayListener() {
            @Override
            public void onStatus(int status) {
                // 播放完成
                if (status == DemoQSVideoView.STATE_AUTO_COMPLETE && type != null) {
                    saveExercise();
                }
            }

            @Override
            public void onMode(int mode) {

            }

            @Override
            public void onEvent(int ev, Integer... extras) {

            }
        });
        qsVideoView.play();
    }

    private void saveExercise() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/exercise/saveExerciseKym", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                StateBean stateBean = FastJsonUtils.getModel(rsp, StateBean.class);
                ToastUtils.showShort(stateBean.getMsg());
                // The activity closes only after the server answers successfully; on error it
                // stays open and shows the message.
                finish();
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity handles it only when the player
        // returns false.
        if (qsVideoView.onBackPressed())
            return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        qsVideoView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        qsVideoView.release();
    }
}
