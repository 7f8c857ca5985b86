/*
 * Shows one instructor's profile: initData reads gxId from the launching intent, builds the
 * AgentWeb view and the share popup, then calls init, which fetches the details and fills the
 * avatar, name, rank, like count, like and sex icons and the HTML introduction. The parsed
 * response is kept in instructorDetailsBean, which the share listener reads later, so sharing
 * works only after a response has arrived. Tapping like sends a second request and, on success,
 * calls init again to redraw from server data. Sharing downloads a thumbnail and then sends a
 * WeChat webpage message to a chat or the timeline. onDestroy releases the web view.
 */
package com.velrinix.keepcool.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.InstructorDetailsBean;
import com.velrinix.keepcool.dialog.SharePopupView2;
import com.velrinix.keepcool.utils.ClickListener;
import com.velrinix.keepcool.utils.HttpCallBackListener;
import com.velrinix.keepcool.utils.TagUtils;
import com.velrinix.keepcool.utils.Utils;
import com.velrinix.keepcool.utils.WXShare;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class InstructorDetailsActivity extends BaseActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_isLike)
    ImageView ivIsLike;
    @BindView(R.id.ll_isLike)
    LinearLayout llIsLike;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Bound to tv_Like, a different view from tvLike (tv_like); init writes the same like count
     * into both.
     */
    @BindView(R.id.tv_Like)
    TextView Like;
    AgentWeb mAgentWeb;
    /**
     * Stays null when the intent has no extras; it is then put into the request params as null.
     */
    String gxId;
    /**
     * Null until the first response from init; each later init call replaces it, even when the
     * code is not 0.
     */
    InstructorDetailsBean instructorDetailsBean;

    private IWXAPI api;
    WXMediaMessage msg;
    SendMessageToWX.Req req;
    SharePopupView2 sharePopupView2;
    WXWebpageObject webpageObject;
    WXImageObject imgObj;

    WXShare share;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instructor_details;
    }

    @Override
    protected void initData() {

        // The IWXAPI taken from WXShare is what both share runnables call sendReq on.
        share = new WXShare(this);
        api = share.getApi();
        sharePopupView2 = new SharePopupView2(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("讲师详情");

        // -1 in the layout params is MATCH_PARENT, so the web view fills ll. get() loads no URL;
        // init fills the view later through loadDataWithBaseURL, so mAgentWeb has to exist before
        // init runs.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(ll, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator(-1, 0)// 使用默认进度条
                .setAgentWebWebSettings(new CustomSettings())//设置 IAgentWebSettings
                .createAgentWeb()//
                .ready()//
                .get();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            gxId = bundle.getString("gxId");
        }

        // Position 1 shares to a chat and position 2 to the timeline; any other position does
        // nothing.
        sharePopupView2.setClickListener(new ClickListener() {
            @Override
            public void setOnClickListener(int position, boolean b) {
                // The details arrive asynchronously, so a share tapped before the response, or
                // after a response with no data, is silently ignored.
                if (instructorDetailsBean == null || instructorDetailsBean.getData() == null) {
                    return;
                }
                if (position == 1) {

                    // The thumbnail comes from fximg when it is set and from avatarurl otherwise;
                    // for example, fximg null with avatarurl "a.png" loads "a.png".
                    Utils.getImage(instructorDetailsBean.getData().getMerchantLecturer().getFximg() == null ? instructorDetailsBean.getData().getMerchantLecturer().getAvatarurl() : instructorDetailsBean.getData().getMerchantLecturer().getFximg(), new HttpCallBackListener() {
                        @Override
                        public void onFinish(final Bitmap bitmap) {
                            // Building the message and calling sendReq are posted to the UI
                            // thread, whatever thread Utils.getImage calls back on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    WXWebpageObject webpageObject = new WXWebpageObject();
                                    // The link is the same fixed page for every instructor;
                                    // nothing from the bean goes into it.
                                    webpageObject.webpageUrl = "https://share.service.example/ky-test/login#";
                                    WXMediaMessage msg = new WXMediaMessage(webpageObject);
                                    // Title and description each fall back to the lecturer's name
                                    // when fxtitle or fxcontent is null.
                                    msg.title = instructorDetailsBean.getData().getMerchantLecturer().getFxtitle() == null ? instructorDetailsBean.getData().getMerchantLecturer().getName() : instructorDetailsBean.getData().getMerchantLecturer().getFxtitle();
                                    msg.description = instructorDetailsBean.getData().getMerchantLecturer().getFxcontent() == null ? instructorDetailsBean.getData().getMerchantLecturer().getName() : instructorDetailsBean.getData().getMerchantLecturer().getFxcontent();
                                    msg.setThumbImage(bitmap);

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = "webpage";
                                    req.message = msg;
                                    // WXSceneSession sends the card to a WeChat conversation
                                    // picked by the user.
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    api.sendReq(req);
                                }
                            });
                        }

                        @Override
                        public void onError(Exception e) {
                            // When the image download fails, no message is sent; the user only
                            // sees a toast.
                            e.printStackTrace();
                            ToastUtils.showShort("分享失败");
                        }
                    });


                } else if (position == 2) {
                    // Same flow as position 1, but the request targets the timeline scene.
                    Utils.getImage(instructorDetailsBean.getData().getMerchantLecturer().getFximg() == null ? instructorDetailsBean.getData().getMerchantLecturer().getAvatarurl() : instructorDetailsBean.getData().getMerchantLecturer().getFximg(), new HttpCallBackListener() {
                        @Override
                        public void onFinish(final Bitmap bitmap) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    WXWebpageObject webpageObject = new WXWebpageObject();
                                    webpageObject.webpageUrl = "https://share.service.example/ky-test/login#";
                                    WXMediaMessage msg = new WXMediaMessage(webpageObject);
                                    msg.title = instructorDetailsBean.getData().getMerchantLecturer().getFxtitle() == null ? instructorDetailsBean.getData().getMerchantLecturer().getName() : instructorDetailsBean.getData().getMerchantLecturer().getFxtitle();
                                    msg.description = instructorDetailsBean.getData().getMerchantLecturer().getFxcontent() == null ? instructorDetailsBean.getData().getMerchantLecturer().getName() : instructorDetailsBean.getData().getMerchantLecturer().getFxcontent();
                                    msg.setThumbImage(bitmap);

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = "webpage";
                                    req.message = msg;
                                    // WXSceneTimeline posts the card to the user's WeChat Moments
                                    // instead of a chat.
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    api.sendReq(req);
                                }
                            });
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("分享失败");
                        }
                    });
                }


            }
        });
        init();




    }

    /**
     * Fetches the lecturer details for gxId and redraws the whole header from the response. It
     * runs once from initData and again after each successful like request.
     */
    public void init() {
        HashMap<String, String> params = new HashMap<>();
        params.put("gxId", gxId);


        OkGoUtils.excuteGet("https://api.service.example/ky-dev/xrapi/project/getLecturerDetail", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // The field is replaced before the code check, so a non-zero code still leaves a
                // fresh bean for the share guard to read.
                instructorDetailsBean = FastJsonUtils.getModel(rsp, InstructorDetailsBean.class);
                // Only code 0 updates the screen; other codes and transport errors leave the
                // previous content as it was.
                if (instructorDetailsBean.getCode() == 0) {
                    // The introduction HTML is wrapped by TagUtils.getHtmlData and loaded with a
                    // null base URL, so relative links in it have no base to resolve against.
                    mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null, TagUtils.getHtmlData(instructorDetailsBean.getData().getMerchantLecturer().getIntroduce()), "text/html", "UTF-8", null);
                    Glide.with(InstructorDetailsActivity.this).load(instructorDetailsBean.getData().getMerchantLecturer().getAvatarurl()).into(ivHead);
                    tvNickname.setText(instructorDetailsBean.getData().getMerchantLecturer().getName());
                    tvRank.setText(instructorDetailsBean.getData().getMerchantLecturer().getRank());
                    // String concatenation turns the count into text, so setText gets a
                    // CharSequence and not a number that could be taken as a resource id.
                    tvLike.setText(instructorDetailsBean.getData().getLikeCount() + "");
                    Like.setText(instructorDetailsBean.getData().getLikeCount() + "");
                    // isLike "0" shows the favorite drawable; any other value shows md_favorite.
                    if (instructorDetailsBean.getData().getIsLike().equals("0")) {
                        ivIsLike.setImageResource(R.drawable.favorite);
                    } else {
                        ivIsLike.setImageResource(R.drawable.md_favorite);
                    }


                    // sex "1" shows icon_girl; any other value, including "0", shows icon_man.
                    if (instructorDetailsBean.getData().getMerchantLecturer().getSex().equals("1")) {
                        ivSex.setImageResource(R.drawable.icon_girl);
                    } else {
                        ivSex.setImageResource(R.drawable.icon_man);
                    }


                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {

            }
        });
    }

    /**
     * Handles the toolbar (closes the screen), the like row and the share row.
     */
    @OnClick({R.id.toolbar, R.id.ll_isLike, R.id.ll_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.ll_isLike:
                HashMap<String, String> params = new HashMap<>();
                params.put("gxId", gxId);


                // Sends the same gxId as init. The activity does not change the icon or count
                // itself; on code 0 it calls init so both come from the server's new state.
                OkGoUtils.excuteGet("https://api.service.example/ky-dev/xrapi/project/saveLikeLecturer", params, 1, new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        Integer code =  JSON.parseObject(rsp).getInteger("code");
                        if (code == 0) {
                           init();
                        }
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {

                    }
                });
                break;
            case R.id.ll_share:
                // The same popup instance is shown on every tap, so the click listener set once in
                // initData stays in effect.
                new XPopup.Builder(InstructorDetailsActivity.this)
                        .asCustom(sharePopupView2)
                        .show();

                break;
        }
    }


    @Override
    protected void onDestroy() {
        // mAgentWeb is built in initData, so the check covers a destroy that happens before it was
        // created.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Settings applied to this screen's web view. toSetting calls super first so the base defaults
     * are in place, then overrides a few of them.
     */
    static class CustomSettings extends AbsAgentWebSettings {
        AgentWeb agentWeb;

        @Override
        protected void bindAgentWebSupport(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        @Override
        public IAgentWebSettings toSetting(WebView webView) {
            super.toSetting(webView);
            // Network images are allowed, file access is turned off, and pinch zoom is enabled
            // with the built-in on-screen controls.
            getWebSettings().setBlockNetworkImage(false);
            getWebSettings().setAllowFileAccess(false);
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);
            getWebSettings().setDisplayZoomControls(true);
            // Wide viewport with overview mode scales wide HTML down to fit the screen width.
            getWebSettings().setUseWideViewPort(true);
            getWebSettings().setLoadWithOverviewMode(true);
            return this;
        }
    }

}
