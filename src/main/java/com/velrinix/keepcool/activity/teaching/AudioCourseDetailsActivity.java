/*
 * Shows one course's lessons and plays their audio on this screen. Each onResume fetches the
 * lesson detail for linkId and builds a new MediaPlayer. It then wires the lesson list and the
 * schedule popup so that a chosen entry either opens VideoDetailsActivity or is played here.
 * Entries whose filetype is "0" go to the video screen, which also finishes this one; other
 * entries are loaded into the shared mediaPlayer and started. The fetched bean, the player, the
 * prepared flag and MyPosition are shared by the network callback, the click handlers and the
 * speed popup. onPause releases the player and sets it to null, and the next onResume rebuilds it
 * by calling init again.
 */
package com.velrinix.keepcool.activity.teaching;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.vip.VipActivity;
import com.velrinix.keepcool.adapter.teaching.AudioCourseDetailsListAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.AudioCourseDetailsBean;
import com.velrinix.keepcool.dialog.ClassSchedulePopupView;
import com.velrinix.keepcool.dialog.ColumnPayPopupView;
import com.velrinix.keepcool.dialog.MultiplePopupView;
import com.velrinix.keepcool.utils.ClassScheduleOnClickListener;
import com.velrinix.keepcool.utils.MultipleOnClickListener;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;

public class AudioCourseDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_Shop)
    RecyclerView rvShop;
    @BindView(R.id.cv)
    CardView cv;
    @BindView(R.id.rl_Next_song)
    RelativeLayout rlNextSong;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.tv_Vip_money)
    TextView tvVipMoney;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.ll_multiple)
    LinearLayout llMultiple;
    @BindView(R.id.rl_pause)
    RelativeLayout rlPause;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.rl_Previous_song)
    RelativeLayout rlPreviousSong;
    @BindView(R.id.tv_Pay_watch)
    TextView tvPayWatch;
    @BindView(R.id.tv_curriculum_title)
    TextView tvCurriculumTitle;
    @BindView(R.id.tv_Subsection)
    TextView tvSubsection;
    @BindView(R.id.ll_class_schedule)
    LinearLayout llClassSchedule;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * Created empty in initData; each successful init replaces its list.
     */
    AudioCourseDetailsListAdapter audioCourseDetailsListAdapter;
    /**
     * Query parameters for the detail request. linkId is the only key put here, and each init call
     * overwrites it.
     */
    HashMap<String,String> params=new HashMap<>();
    /**
     * Lesson id taken from the launching intent; stays empty when the intent has no extras.
     */
    String linkId="";
    /**
     * Price text from the intent. Only the pay popup opened from the schedule popup receives it;
     * the list and cv paths pass an empty string instead.
     */
    String Money="";
    /**
     * Reused for every navigation to VideoDetailsActivity. bundle first holds the incoming extras
     * and is then replaced by each outgoing set.
     */
    Intent intent;
    Bundle bundle;
    /**
     * Last parsed detail response. It is null until the first successful parse, and prev/next
     * check for that before using it.
     */
    AudioCourseDetailsBean audioCourseDetailsBean;
    /**
     * A new instance is made in each successful init. onPause releases it and sets it to null, and
     * onDestroy releases it if it is still set.
     */
    MediaPlayer mediaPlayer;
    /**
     * Set to false just before the initial prepareAsync and set to true only by its
     * OnPreparedListener; rl_play does nothing until then.
     */
    boolean prepared;//音频是否已准备好
    ClassSchedulePopupView classSchedulePopupView;
    MultiplePopupView multiplePopupView;
    /**
     * Index of the current lesson in teacherLinkList. It comes from the intent extra "position" (0
     * when that key is absent), picks the cover image in init, and is moved by the previous and
     * next buttons.
     */
    int MyPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_course_details;
    }

    /**
     * Builds the speed popup first, then reads the extras and attaches an empty list adapter that
     * init fills later.
     */
    @Override
    protected void initData() {
        Multiple();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("课程详情");
        bundle=getIntent().getExtras();
        // Without extras, linkId and Money keep their empty defaults and MyPosition stays 0.
        if (bundle != null){
            linkId =bundle.getString("linkId");
            Money=bundle.getString("Money");
            MyPosition=bundle.getInt("position");
        }
        audioCourseDetailsListAdapter =new AudioCourseDetailsListAdapter();
        rvShop.setLayoutManager(new LinearLayoutManager(AudioCourseDetailsActivity.this));
        rvShop.setAdapter(audioCourseDetailsListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
      // Refetches on every resume, because onPause released the player. The list, the cover and
      // both popups are rebuilt along with it.
      init(linkId);
    }
    /**
     * Requests the detail for the given id. On response code 0 it replaces the player, the cover,
     * the schedule popup, the pay card, the header texts and the list with the new data.
     */
    public void init(String linkId){
        params.put("linkId",linkId);
        OkGoUtils.excuteGet("https://courses.example/ky-dev/xrapi/teacher/getLinkDetail", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // If parsing throws, the field keeps what an earlier call stored, and the check
                // below then runs on that earlier bean.
                try{
                    audioCourseDetailsBean= FastJsonUtils.getModel(rsp, AudioCourseDetailsBean.class);
                }catch (Exception e){
                    Log.e("hui", Log.getStackTraceString(e));
                }
                if (audioCourseDetailsBean != null && audioCourseDetailsBean.getCode()==0){
                    // Frees the previous player's resources before the field is overwritten by a
                    // new instance.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer=new MediaPlayer();
                    // MyPosition must be a valid index of teacherLinkList here; get throws
                    // otherwise.
                    Glide.with(AudioCourseDetailsActivity.this).load(audioCourseDetailsBean.getData().getTeacherLinkList().get(MyPosition).getImg()).into(ivImage);
                    classSchedulePopupView=new ClassSchedulePopupView(AudioCourseDetailsActivity.this,audioCourseDetailsBean.getData().getTeacherLinkList());
                    classSchedulePopupView.setClassScheduleOnClickListener(new ClassScheduleOnClickListener() {
                        @Override
                        public void setOnClickListener(int position) {
                            // Branching for a chosen entry: type "0" goes straight to the filetype
                            // check. Any other type first checks the course status: status "0"
                            // opens the pay popup, and otherwise the same filetype check applies.
                            if (audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getType().equals("0")) {
                                if (audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getFiletype().equals("0")) {
                                    intent = new Intent(AudioCourseDetailsActivity.this, VideoDetailsActivity.class);
                                    bundle = new Bundle();
                                    bundle.putString("linkId", audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getLinkId() + "");
                                    bundle.putInt("position",position);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // Finishing after startActivity removes this screen; its
                                    // onPause then releases the player.
                                    finish();
                                } else {
                                    // reset returns the player to the idle state so that a new
                                    // data source can be set. The synchronous prepare finishes
                                    // loading before start, so start can be called straight after
                                    // it.
                                    mediaPlayer.reset();
                                    try {
                                        mediaPlayer.setDataSource(audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getFile());
                                        mediaPlayer.prepare();
                                        if (!mediaPlayer.isPlaying()) {
                                            mediaPlayer.start();
                                        }
                                        // Shows the pause button while the new entry plays.
                                        rlPlay.setVisibility(View.GONE);
                                        rlPause.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        Log.e("hui", Log.getStackTraceString(e));
                                    }
                                }
                            } else {
                                // Status "0" opens the pay popup for the course id, with the price
                                // that came in the intent.
                                if (audioCourseDetailsBean.getData().getStatus().equals("0")){
                                    new XPopup.Builder(AudioCourseDetailsActivity.this).asCustom(new ColumnPayPopupView(AudioCourseDetailsActivity.this,audioCourseDetailsBean.getData().getTeacherLink().getCourseId()+"",Money)).show();
                                }else {
                                    if (audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getFiletype().equals("0")) {
                                        intent = new Intent(AudioCourseDetailsActivity.this, VideoDetailsActivity.class);
                                        bundle = new Bundle();
                                        bundle.putString("linkId", audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getLinkId() + "");
                                        bundle.putInt("position",position);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        mediaPlayer.reset();
                                        try {
                                            mediaPlayer.setDataSource(audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getFile());
                                            mediaPlayer.prepare();
                                            if (!mediaPlayer.isPlaying()) {
                                                mediaPlayer.start();
                                            }
                                            rlPlay.setVisibility(View.GONE);
                                            rlPause.setVisibility(View.VISIBLE);
                                        } catch (Exception e) {
                                            Log.e("hui", Log.getStackTraceString(e));
                                        }
                                    }
                                }
                            }
                        }
                    });
                    // The pay card cv is visible only while the course status is "0".
                    if (audioCourseDetailsBean.getData().getStatus().equals("0")){
                        cv.setVisibility(View.VISIBLE);
                    }else {
                        cv.setVisibility(View.GONE);
                    }
                    // The flag is cleared before the listener is set and before prepareAsync, so a
                    // press on rl_play in between is ignored.
                    prepared = false;
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            prepared = true;
                        }
                    });
                    try {
                        // The first source loaded is the file of getTeacherLink, not the list
                        // entry at MyPosition. prepareAsync returns at once, and nothing starts
                        // playing until the user taps play.
                        mediaPlayer.setDataSource(audioCourseDetailsBean.getData().getTeacherLink().getFile());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        Log.e("hui", Log.getStackTraceString(e));
                        e.printStackTrace();
                    }
                    // When a track ends, the buttons go back to showing play.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            rlPause.setVisibility(View.GONE);
                            rlPlay.setVisibility(View.VISIBLE);
                        }
                    });
                    tvCurriculumTitle.setText(audioCourseDetailsBean.getData().getTeacherLink().getName());
                    // Shows the lesson count, e.g. 8 entries give "共8节".
                    tvSubsection.setText("共"+audioCourseDetailsBean.getData().getTeacherLinkList().size()+"节");
                    audioCourseDetailsListAdapter.setList(audioCourseDetailsBean.getData().getTeacherLinkList());
                    // Same branching as the schedule popup listener, except that the pay popup
                    // here gets an empty price text.
                    audioCourseDetailsListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // position is the adapter position, used directly as an index into
                            // teacherLinkList, which is the same list passed to setList above.
                            if (audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getType().equals("0")) {
                                if (audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getFiletype().equals("0")) {
                                    intent = new Intent(AudioCourseDetailsActivity.this, VideoDetailsActivity.class);
                                    bundle = new Bundle();
                                    bundle.putString("linkId", audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getLinkId() + "");
                                    bundle.putInt("position",position);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Same reset, load, start and button swap sequence as the
                                    // audio case in the schedule popup listener.
                                    mediaPlayer.reset();
                                    try {
                                        mediaPlayer.setDataSource(audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getFile());
                                        mediaPlayer.prepare();
                                        if (!mediaPlayer.isPlaying()) {
                                            mediaPlayer.start();
                                        }
                                        rlPlay.setVisibility(View.GONE);
                                        rlPause.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        Log.e("hui", Log.getStackTraceString(e));
                                    }
                                }
                            } else {
                                if (audioCourseDetailsBean.getData().getStatus().equals("0")){
                                    new XPopup.Builder(AudioCourseDetailsActivity.this).asCustom(new ColumnPayPopupView(AudioCourseDetailsActivity.this,audioCourseDetailsBean.getData().getTeacherLink().getCourseId()+"","")).show();
                                }else {
                                    if (audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getFiletype().equals("0")) {
                                        intent = new Intent(AudioCourseDetailsActivity.this, VideoDetailsActivity.class);
                                        bundle = new Bundle();
                                        bundle.putString("linkId", audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getLinkId() + "");
                                        bundle.putInt("position",position);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        mediaPlayer.reset();
                                        try {
                                            mediaPlayer.setDataSource(audioCourseDetailsBean.getData().getTeacherLinkList().get(position).getFile());
                                            mediaPlayer.prepare();
                                            if (!mediaPlayer.isPlaying()) {
                                                mediaPlayer.start();
                                            }
                                            rlPlay.setVisibility(View.GONE);
                                            rlPause.setVisibility(View.VISIBLE);
                                        } catch (Exception e) {
                                            Log.e("hui", Log.getStackTraceString(e));
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }

            // A failed request leaves the screen and the player as they were.
            @Override
            public void requestError(String rsp, String errmsg) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases the player, then sets it to null so that the click handlers skip it.
        // The buttons return to the play state; the next onResume rebuilds everything through
        // init.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            rlPause.setVisibility(View.GONE);
            rlPlay.setVisibility(View.VISIBLE);
        }
    }
/**
 * One handler for all bound clickable views, dispatched by view id. The previous and next cases
 * move MyPosition and then either hand off to the video screen or play the new entry in place.
 */
@OnClick({R.id.toolbar, R.id.rl_Previous_song, R.id.rl_play, R.id.cv, R.id.rl_pause, R.id.rl_Next_song, R.id.rl_vip, R.id.ll_multiple, R.id.ll_class_schedule})
public void onClick(View view) {
    switch (view.getId()) {
        case R.id.toolbar:
            finish();
            break;
        case R.id.cv:
            // Opens the pay popup for the course id with an empty price text.
            new XPopup.Builder(this).asCustom(new ColumnPayPopupView(AudioCourseDetailsActivity.this,audioCourseDetailsBean.getData().getTeacherLink().getCourseId()+"","")).show();
            break;
        case R.id.rl_Previous_song:
            // Does nothing until a response has been parsed and while the player is released.
            if (audioCourseDetailsBean == null || mediaPlayer == null) {
                break;
            }
            // Rebuilds the speed popup with a new listener.
            Multiple();
            Toast.makeText(AudioCourseDetailsActivity.this, "--------------", Toast.LENGTH_SHORT).show();
            rlPlay.setVisibility(View.GONE);
            rlPause.setVisibility(View.VISIBLE);
            // Example: at MyPosition 0 it becomes -1, is clamped back to 0, and the case ends
            // without touching the player.
            MyPosition=MyPosition-1;
            //注意防止越界
            if (MyPosition<0){
                MyPosition=0;
                break;
            }
            if (audioCourseDetailsBean.getData().getTeacherLinkList().get(MyPosition).getFiletype().equals("0")) {
                intent = new Intent(AudioCourseDetailsActivity.this, VideoDetailsActivity.class);
                bundle = new Bundle();
                bundle.putString("linkId", audioCourseDetailsBean.getData().getTeacherLinkList().get(MyPosition).getLinkId() + "");
                bundle.putInt("position",MyPosition);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {
                // Stops playback if needed, then resets to idle so that the previous entry's file
                // can be set and prepared synchronously.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(audioCourseDetailsBean.getData().getTeacherLinkList().get(MyPosition).getFile());
                    mediaPlayer.prepare();
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }

                } catch (Exception e) {
                    Log.e("hui", Log.getStackTraceString(e));
                }
            }
            break;
        case R.id.rl_play:
            // Starting is only allowed after the async prepare has reported ready and while a
            // player exists.
            if (mediaPlayer == null || !prepared) {
                break;
            }
            rlPlay.setVisibility(View.GONE);
            rlPause.setVisibility(View.VISIBLE);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            break;
        case R.id.rl_pause:
            // The buttons swap even when no player exists. Pause is called only when a track is
            // actually playing, because pausing in other states can throw.
            rlPause.setVisibility(View.GONE);
            rlPlay.setVisibility(View.VISIBLE);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            break;
        case R.id.rl_Next_song:
            // Same guards as the previous button.
            if (audioCourseDetailsBean == null || mediaPlayer == null) {
                break;
            }
            Multiple();
            rlPlay.setVisibility(View.GONE);
            rlPause.setVisibility(View.VISIBLE);
            MyPosition=MyPosition+1;
            //注意防止越界
            if (MyPosition>audioCourseDetailsBean.getData().getTeacherLinkList().size()-1){
                MyPosition=audioCourseDetailsBean.getData().getTeacherLinkList().size()-1;
            }else {
                if (audioCourseDetailsBean.getData().getTeacherLinkList().get(MyPosition).getFiletype().equals("0")) {
                    intent = new Intent(AudioCourseDetailsActivity.this, VideoDetailsActivity.class);
                    bundle = new Bundle();
                    bundle.putString("linkId", audioCourseDetailsBean.getData().getTeacherLinkList().get(MyPosition).getLinkId() + "");
                    bundle.putInt("position",MyPosition);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    // Same stop, reset, prepare and start sequence as in the previous-button case.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                    try {
                        mediaPlayer.setDataSource(audioCourseDetailsBean.getData().getTeacherLinkList().get(MyPosition).getFile());
                        mediaPlayer.prepare();
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        Log.e("hui", Log.getStackTraceString(e));
                    }
                }
            }
            break;
        case R.id.rl_vip:
            startActivity(new Intent(AudioCourseDetailsActivity.this, VipActivity.class));
            break;
        case R.id.ll_multiple:
            // Shows the speed popup that Multiple built most recently.
            new XPopup.Builder(this).asCustom(multiplePopupView).show();
            break;
        case R.id.ll_class_schedule:
            // Shows the schedule popup built by the last successful init; it is still null before
            // the first one.
            new XPopup.Builder(this).asCustom(classSchedulePopupView).show();
            break;
    }
}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player only if onPause has not already done so and set it to null.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }
    /**
     * Creates a new speed popup and registers its listener. The chosen speed goes to the current
     * player, and only when one exists.
     */
    public void Multiple(){
        multiplePopupView=new MultiplePopupView(AudioCourseDetailsActivity.this);
        multiplePopupView.setMultipleOnClickListener(new MultipleOnClickListener() {
            @Override
            public void setOnClickListener(int position, float Multiple) {
                if (mediaPlayer != null) {
                    // 判断安卓的版本
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 这里是改变播放倍数的方式
                        try {
                            // Records whether a track was playing before the speed change. After
                            // the forced pause, start runs again only in that case, so a paused
                            // track stays paused at the new speed.
                            boolean wasPlaying = mediaPlayer.isPlaying();
                            // Takes the player's current PlaybackParams and changes only the
                            // speed, e.g. 1.5 for one and a half times normal rate.
                            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(Multiple));
                            mediaPlayer.pause();
                            if (wasPlaying) {
                                mediaPlayer.start();
                            }
                        } catch (IllegalStateException e) {
                            Log.e("hui", Log.getStackTraceString(e));
                        }
                    } else {
                        // Below API 23 (Android 6.0) the speed cannot be changed this way, so only
                        // a toast is shown.
                        Toast.makeText(AudioCourseDetailsActivity.this, "对不起请升级手机系统至Android6.0及以上", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
