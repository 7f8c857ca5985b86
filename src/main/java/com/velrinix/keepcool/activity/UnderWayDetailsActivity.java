/*
 * Shows the detail screen for one project, whose id and status label arrive as intent extras, and
 * lets the user follow it, apply for it, favorite it and share it. initData wires the web view,
 * the three lists and the share popups; onResume then calls requestData, which fetches the detail,
 * stores it in the shared bean field and redraws the views from it. The click handlers read bean
 * for ids, status and share content. Each successful follow, apply or like call ends in
 * requestData, so the screen is redrawn from server state rather than patched locally. Shares load
 * a thumbnail bitmap first, then send the WeChat request from the UI thread through the api taken
 * from WXShare.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.activity.InstructorListAdapter;
import com.velrinix.keepcool.adapter.activity.RegistrationMemberAdapter;
import com.velrinix.keepcool.adapter.activity.ShopWindowAdapter;
import com.velrinix.keepcool.adapter.main.ImageAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.ProjectDetail;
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
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the last fetched ProjectDetail in bean. Until the first response arrives bean is null,
 * which is why the favorite, share and action-button clicks return early on null.
 */
public class UnderWayDetailsActivity extends BaseActivity {
    /**
     * Backing list for the banner. requestData clears it and refills it with the project's images
     * on a successful fetch, so images do not pile up across refreshes.
     */
    List<Object> list = new ArrayList<>();
    List<String> strings = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read from the extras with getInt, so it stays 0 when the extra is absent. It is the id sent
     * to the detail, follow and apply requests; the favorite request takes its id from bean
     * instead.
     */
    int projectId;
    /**
     * Status label chosen by the opening screen. requestData and the tv_type click both switch on
     * its exact text. A value that matches none of their cases leaves tvType's text untouched and
     * makes the button do nothing.
     */
    String type="";

    @BindView(R.id.rv_Shop)
    RecyclerView rvShop;
    @BindView(R.id.rv_registration_member)
    RecyclerView rvRegistrationMember;
    @BindView(R.id.rv_Instructor)
    RecyclerView rvInstructor;
    /**
     * Adapters are created once in initData and later only have their lists replaced by
     * requestData, so the listeners set in initData stay attached across refreshes.
     */
    ShopWindowAdapter windowAdapter;
    RegistrationMemberAdapter registrationMemberAdapter;
    InstructorListAdapter instructorListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_under_way_details;
    }

    @Override
    protected void initData() {
        // The api taken from this WXShare instance sends every share request below, so it has to
        // be set before any share popup can be clicked.
        share = new WXShare(UnderWayDetailsActivity.this);
        api = share.getApi();
        // This popup field serves the project share opened from ll_share. Instructor shares build
        // their own popups, so the listener set on this field stays in place.
        sharePopupView2 = new SharePopupView2(this);
        ivBack.setVisibility(View.VISIBLE);
        // Both extras are read only when a bundle exists. Otherwise type stays "" and projectId
        // stays 0, and the detail request is still sent with id 0 on resume.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            projectId = bundle.getInt("projectId");
        }
        tvTitle.setText("活动详情");
        // AgentWeb inserts its WebView into the ll container at full size (-1 is MATCH_PARENT),
        // with the default progress indicator and CustomSettings applied. requestData later loads
        // HTML straight into this view.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 3)
                .setAgentWebWebSettings(new CustomSettings())
                .createAgentWeb()
                .ready()
                .get();
        windowAdapter = new ShopWindowAdapter();
        // Shop goods show two per row. Nested scrolling is switched off for this grid.
        rvShop.setLayoutManager(new GridLayoutManager(this, 2));
        rvShop.setAdapter(windowAdapter);
        rvShop.setNestedScrollingEnabled(false);

        registrationMemberAdapter = new RegistrationMemberAdapter();
        rvRegistrationMember.setLayoutManager(new LinearLayoutManager(UnderWayDetailsActivity.this));
        rvRegistrationMember.setAdapter(registrationMemberAdapter);

        instructorListAdapter = new InstructorListAdapter();
        // The instructor list refuses vertical scrolling, so it does not scroll on its own; its
        // rows move only with whatever contains them.
        rvInstructor.setLayoutManager(new LinearLayoutManager(UnderWayDetailsActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvInstructor.setAdapter(instructorListAdapter);

        // Child clicks carry the adapter position, which indexes bean's MerchantJsgxList directly.
        // That same list is the one handed to instructorListAdapter, so the two line up until the
        // next refresh.
        instructorListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_isLike) {
                    // The like request sends the instructor's gxId as a string. A code of 0
                    // triggers requestData, so the shown like state comes from the refetched
                    // detail.
                    HashMap<String, String> p = new HashMap<>();
                    p.put("gxId", bean.getData().getMerchantJsgxList().get(position).getGxId() + "");
                    OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/project/saveLikeLecturer", p, 1, new StrCallback() {
                        @Override
                        public void requestOk(String rsp) {
                            // requestError below is empty, so a failed like shows no message and
                            // leaves the screen as it was.
                            Integer code = JSON.parseObject(rsp).getInteger("code");
                            if (code == 0) {
                                requestData(projectId);
                            }
                        }

                        @Override
                        public void requestError(String rsp, String errmsg) {

                        }
                    });

                } else if (view.getId() == R.id.ll_share) {
                    // Each instructor share builds a fresh local popup, leaving the project popup
                    // field untouched, with a listener that shares that instructor's name and avatar.
                    SharePopupView2 sharePopupView2 = new SharePopupView2(UnderWayDetailsActivity.this);
                    // which is the popup's choice: 1 builds a chat-session share, 2 a timeline
                    // share, and any other value does nothing.
                    sharePopupView2.setClickListener(new ClickListener() {
                        @Override
                        public void setOnClickListener(int which, boolean isLogin) {
                            switch (which) {
                                case 1:
                                    // The avatar URL is fetched as a bitmap for the share
                                    // thumbnail. The name is read from bean when the bitmap
                                    // arrives, not when the row was tapped, so a refresh in
                                    // between makes position index the new list.
                                    Utils.getImage(bean.getData().getMerchantJsgxList().get(position).getAvatarurl(), new HttpCallBackListener() {
                                        @Override
                                        public void onFinish(Bitmap bitmap) {
                                            // The request is built and sent inside runOnUiThread,
                                            // so it reaches the api on the main thread whichever
                                            // thread onFinish is called on.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    WXWebpageObject webpageObject = new WXWebpageObject();
                                                    webpageObject.webpageUrl = "https://share.example/ky-test/login#";
                                                    WXMediaMessage msg = new WXMediaMessage(webpageObject);
                                                    // Title and description both carry the instructor's
                                                    // name; the linked page is the same fixed URL for
                                                    // every instructor.
                                                    msg.title = bean.getData().getMerchantJsgxList().get(position).getName();
                                                    msg.description = bean.getData().getMerchantJsgxList().get(position).getName();

                                                    msg.setThumbImage(bitmap);
                                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                    req.transaction = "webpage";
                                                    req.message = msg;
                                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                                    api.sendReq(req);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            // A failed image load cancels the share: no message is
                                            // sent without a thumbnail, and the user gets a short
                                            // failure toast.
                                            e.printStackTrace();
                                            ToastUtils.showShort("分享失败");
                                        }
                                    });
                                    break;
                                case 2:
                                    // Same flow as case 1; only the scene set on the request
                                    // differs.
                                    Utils.getImage(bean.getData().getMerchantJsgxList().get(position).getAvatarurl(), new HttpCallBackListener() {
                                        @Override
                                        public void onFinish(Bitmap bitmap) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    WXWebpageObject webpageObject = new WXWebpageObject();
                                                    webpageObject.webpageUrl = "https://share.example/ky-test/login#";
                                                    WXMediaMessage msg = new WXMediaMessage(webpageObject);
                                                    msg.title = bean.getData().getMerchantJsgxList().get(position).getName();
                                                    msg.description = bean.getData().getMerchantJsgxList().get(position).getName();

                                                    msg.setThumbImage(bitmap);
                                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                    req.transaction = "webpage";
                                                    req.message = msg;
                                                    //0好友/1朋友圈
                                                    req.scene =  SendMessageToWX.Req.WXSceneTimeline;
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
                                    break;
                            }
                        }
                    });
                    new XPopup.Builder(UnderWayDetailsActivity.this).asCustom(sharePopupView2).show();
                }

            }
        });

        // Project share, with the same two choices as the instructor share. Its content comes from
        // the project's share-specific fields, falling back to its general fields.
        sharePopupView2.setClickListener(new ClickListener() {
            @Override
            public void setOnClickListener(int position, boolean isLogin) {
                switch (position) {
                    case 1:
                        // The thumbnail source falls back to the first entry of imgs when fximg is
                        // null; a non-null fximg is turned into a string with +"". Example: fximg
                        // null and imgs ["a.jpg","b.jpg"] loads "a.jpg".
                        Utils.getImage(bean.getData().getMerchantProject().getFximg()==null?bean.getData().getMerchantProject().getImgs().get(0):bean.getData().getMerchantProject().getFximg()+"", new HttpCallBackListener() {
                            @Override
                            public void onFinish(Bitmap bitmap) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WXWebpageObject webpageObject = new WXWebpageObject();
                                        webpageObject.webpageUrl = "https://share.example/ky-test/login#";
                                        WXMediaMessage msg = new WXMediaMessage(webpageObject);
                                        // Each text field falls back to the project name only when
                                        // its share field is null. Example: fxtitle null and name
                                        // "Spring Run" gives the title "Spring Run". An empty
                                        // fxtitle is not null, so it is sent as an empty title.
                                        msg.title = bean.getData().getMerchantProject().getFxtitle()==null?bean.getData().getMerchantProject().getName():bean.getData().getMerchantProject().getFxtitle()+"";
                                        msg.description = bean.getData().getMerchantProject().getFxcontent()==null?bean.getData().getMerchantProject().getName():bean.getData().getMerchantProject().getFxcontent()+"";

                                        msg.setThumbImage(bitmap);
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = "webpage";
                                        req.message = msg;
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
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
                        break;
                    case 2:
                        // Identical to case 1 except that the request's scene targets the
                        // timeline.
                        Utils.getImage(bean.getData().getMerchantProject().getFximg()==null?bean.getData().getMerchantProject().getImgs().get(0):bean.getData().getMerchantProject().getFximg()+"", new HttpCallBackListener() {
                            @Override
                            public void onFinish(Bitmap bitmap) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WXWebpageObject webpageObject = new WXWebpageObject();
                                        webpageObject.webpageUrl = "https://share.example/ky-test/login#";
                                        WXMediaMessage msg = new WXMediaMessage(webpageObject);
                                        msg.title = bean.getData().getMerchantProject().getFxtitle()==null?bean.getData().getMerchantProject().getName():bean.getData().getMerchantProject().getFxtitle()+"";
                                        msg.description = bean.getData().getMerchantProject().getFxcontent()==null?bean.getData().getMerchantProject().getName():bean.getData().getMerchantProject().getFxcontent()+"";

                                        msg.setThumbImage(bitmap);
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = "webpage";
                                        req.message = msg;
                                        //0好友/1朋友圈
                                        req.scene =  SendMessageToWX.Req.WXSceneTimeline;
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
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate in the activity lifecycle, so the first fetch happens here.
        // Later resumes refetch too, so returning to the screen shows the current server state.
        requestData(projectId);
    }


    /**
     * One handler covers the toolbar, the four tab headers, favorite, share and the tvType action
     * button. ButterKnife routes these view ids here once bind has run.
     */
    @OnClick({R.id.toolbar, R.id.ll_event_profile, R.id.ll_shop_window, R.id.ll_Instructor_list, R.id.ll_registration_member, R.id.ll_favorite,
            R.id.ll_share,R.id.tv_type})
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap anywhere on the toolbar closes the screen, not just a tap on the back icon.
            case R.id.toolbar:
                finish();
                break;
            // Each tab case shows one of the web pane ll and the three lists, and hides the others
            // with GONE. The chosen tab's label takes R.color.color and its underline becomes
            // VISIBLE. The other underlines use INVISIBLE, so they keep their space and the header
            // row does not shift. Adding a tab means updating all four cases.
            case R.id.ll_event_profile:
                ll.setVisibility(View.VISIBLE);
                rvShop.setVisibility(View.GONE);
                rvInstructor.setVisibility(View.GONE);
                rvRegistrationMember.setVisibility(View.GONE);

                tvEventProfile.setTextColor(getResources().getColor(R.color.color));
                vEventProfile.setVisibility(View.VISIBLE);

                tvShopWindow.setTextColor(getResources().getColor(R.color.text_333333));
                vShopWindow.setVisibility(View.INVISIBLE);

                tvInstructorList.setTextColor(getResources().getColor(R.color.text_333333));
                vInstructorList.setVisibility(View.INVISIBLE);

                tvRegistrationMember.setTextColor(getResources().getColor(R.color.text_333333));
                vRegistrationMember.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_shop_window:
                ll.setVisibility(View.GONE);
                rvShop.setVisibility(View.VISIBLE);
                rvInstructor.setVisibility(View.GONE);
                rvRegistrationMember.setVisibility(View.GONE);

                tvEventProfile.setTextColor(getResources().getColor(R.color.text_333333));
                vEventProfile.setVisibility(View.INVISIBLE);

                tvShopWindow.setTextColor(getResources().getColor(R.color.color));
                vShopWindow.setVisibility(View.VISIBLE);

                tvInstructorList.setTextColor(getResources().getColor(R.color.text_333333));
                vInstructorList.setVisibility(View.INVISIBLE);

                tvRegistrationMember.setTextColor(getResources().getColor(R.color.text_333333));
                vRegistrationMember.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_Instructor_list:

                ll.setVisibility(View.GONE);
                rvShop.setVisibility(View.GONE);
                rvInstructor.setVisibility(View.VISIBLE);
                rvRegistrationMember.setVisibility(View.GONE);

                tvEventProfile.setTextColor(getResources().getColor(R.color.text_333333));
                vEventProfile.setVisibility(View.INVISIBLE);

                tvShopWindow.setTextColor(getResources().getColor(R.color.text_333333));
                vShopWindow.setVisibility(View.INVISIBLE);

                tvInstructorList.setTextColor(getResources().getColor(R.color.color));
                vInstructorList.setVisibility(View.VISIBLE);

                tvRegistrationMember.setTextColor(getResources().getColor(R.color.text_333333));
                vRegistrationMember.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_registration_member:

                ll.setVisibility(View.GONE);
                rvShop.setVisibility(View.GONE);
                rvInstructor.setVisibility(View.GONE);
                rvRegistrationMember.setVisibility(View.VISIBLE);

                tvEventProfile.setTextColor(getResources().getColor(R.color.text_333333));
                vEventProfile.setVisibility(View.INVISIBLE);

                tvShopWindow.setTextColor(getResources().getColor(R.color.text_333333));
                vShopWindow.setVisibility(View.INVISIBLE);

                tvInstructorList.setTextColor(getResources().getColor(R.color.text_333333));
                vInstructorList.setVisibility(View.INVISIBLE);

                tvRegistrationMember.setTextColor(getResources().getColor(R.color.color));
                vRegistrationMember.setVisibility(View.VISIBLE);
                break;
            // The braces give this case its own local p. Without them, that local would stay in
            // scope for the later cases, tv_type's assignment would write to it, and this.p would
            // be sent unset.
            case R.id.ll_favorite: {
                if (bean == null) break;
                HashMap<String, String> p = new HashMap<>();
                // The favorite request takes the id from bean. The code is compared with
                // "0".equals, so a null value skips the refresh instead of throwing.
                p.put("projectId", bean.getData().getMerchantProject().getProjectId() + "");
                OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/project/saveLikeProject", p, 1, new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        if ("0".equals(FastJsonUtils.getValue(rsp, "code"))) {
                            requestData(projectId);
                        }
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {

                    }
                });
                break;
            }
            case R.id.ll_share:
                if (bean == null) break;
                // The popup shown here is the field built in initData, whose listener shares the
                // project rather than an instructor.
                new XPopup.Builder(this).asCustom(sharePopupView2).show();
                break;
            case R.id.tv_type:
                if (bean == null) break;
                // Only the "预告" and "报名中" labels trigger a request. Any other label, including
                // "进行中" and "历史活动", makes the button inert.
                switch (type){
                    case "预告":
                        // Status "4" is the state requestData shows as already followed, so the
                        // click returns without sending the follow again.
                        if (bean.getData().getMerchantProject().getStatus().equals("4")) {
                            return;
                        }
                        // This assigns the field p, because the favorite case's local p is out of
                        // scope here; the request then reads that same map through this.p.
                        p = new HashMap<>();
                        p.put("projectId", projectId + "");
                        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/project/saveAttention", this.p, 1, new StrCallback() {
                            @Override
                            public void requestOk(String rsp) {
                                Integer code = JSON.parseObject(rsp).getInteger("code");
                                if (code == 0) {
                                    requestData(projectId);
                                }
                            }

                            @Override
                            public void requestError(String rsp, String errmsg) {

                            }
                        });
                        break;
                    case "报名中":
                        // Statuses "5" and "6" are the ones requestData labels as applied and as
                        // closed, so neither of them sends an apply request.
                        if (bean.getData().getMerchantProject().getStatus().equals("5") || bean.getData().getMerchantProject().getStatus().equals("6")) {
                            return;
                        }
                        p = new HashMap<>();
                        p.put("projectId", projectId + "");
                        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/project/saveApply", this.p, 1, new StrCallback() {
                            @Override
                            public void requestOk(String rsp) {
                                Integer code = JSON.parseObject(rsp).getInteger("code");
                                if (code == 0) {
                                    requestData(projectId);
                                }
                            }

                            @Override
                            public void requestError(String rsp, String errmsg) {

                            }
                        });
                        break;
                }
                break;
        }
    }

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gzCount)
    TextView tvGzCount;
    @BindView(R.id.tv_Time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_favorite)
    LinearLayout llFavorite;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_event_profile)
    TextView tvEventProfile;
    @BindView(R.id.tv_shop_window)
    TextView tvShopWindow;
    @BindView(R.id.tv_Instructor_list)
    TextView tvInstructorList;
    @BindView(R.id.tv_registration_member)
    TextView tvRegistrationMember;
    @BindView(R.id.v_event_profile)
    View vEventProfile;
    @BindView(R.id.v_shop_window)
    View vShopWindow;
    @BindView(R.id.v_Instructor_list)
    View vInstructorList;
    @BindView(R.id.v_registration_member)
    View vRegistrationMember;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_event_profile)
    LinearLayout llEventProfile;
    @BindView(R.id.ll_shop_window)
    LinearLayout llShopWindow;
    @BindView(R.id.ll_Instructor_list)
    LinearLayout llInstructorList;
    @BindView(R.id.ll_registration_member)
    LinearLayout llRegistrationMember;

    /**
     * Shared by the follow and apply requests in onClick. Each of those clicks that passes its
     * status check replaces it with a fresh one-entry map.
     */
    HashMap<String, String> p;
    /**
     * Replaced by each response delivered to requestData's requestOk, and read by the click
     * handlers and share callbacks.
     */
    ProjectDetail bean;

    /**
     * The parameter shadows the field of the same name. Each caller passes that field, so the
     * value sent equals the id from the extras.
     */
    private void requestData(int projectId) {
        HashMap<String, String> p = new HashMap<>();
        p.put("projectId", projectId + "");
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/project/getProjectDetail", p, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // bean is assigned before the code check. A response with a non-zero code still
                // becomes the current bean, while the views keep their previous content.
                bean = FastJsonUtils.getModel(rsp, ProjectDetail.class);
                if (bean.getCode() == 0) {
                    // The tvType text depends on both the opener's label and the server status.
                    // Example: type "报名中" with status "6" shows "报名结束", with "5" shows "已报名", and
                    // any other status shows "报名活动".
                    switch (type){
                        case "进行中":
                            tvType.setText("活动进行中（活动进行时不能报名）");
                            break;
                        case "报名中":
                            if (bean.getData().getMerchantProject().getStatus().equals("5")) {
                                tvType.setText("已报名");
                            } else {
                                if (bean.getData().getMerchantProject().getStatus().equals("6")) {
                                    tvType.setText("报名结束");
                                } else {
                                    tvType.setText("报名活动");
                                }
                            }
                            break;
                        case "预告":
                            if (bean.getData().getMerchantProject().getStatus().equals("4")) {
                                tvType.setText("已关注");
                            }else{
                                tvType.setText("关注活动");
                            }
                            break;
                        // History projects restyle the button only for status "3", giving it a
                        // grey background and grey text. Nothing here resets that style.
                        case"历史活动":
                            if (bean.getData().getMerchantProject().getStatus().equals("3")) {
                                tvType.setBackgroundResource(R.drawable.conserve_bg2);
                                tvType.setTextColor(getResources().getColor(R.color.text_999999));
                                tvType.setText("活动已结束");
                            }
                            break;
                    }




                    // isLike "1" selects R.drawable.favorite; any other value, including "0",
                    // selects md_favorite.
                    if (bean.getData().getMerchantProject().getIsLike().equals("1")) {
                        ivFavorite.setImageResource(R.drawable.favorite);
                    } else {
                        ivFavorite.setImageResource(R.drawable.md_favorite);
                    }
                    list.clear();
                    list.addAll(bean.getData().getMerchantProject().getImgs());
                    // The banner gets a new ImageAdapter on each fetch, built over the freshly
                    // refilled list. It uses a scale transformer, a centered circle indicator with
                    // white and black colors, and a scroll time of 2000.
                    banner
                            .setAdapter(new ImageAdapter(list, 8))
                            .addPageTransformer(new ScaleInTransformer())
                            .setIndicator(new CircleIndicator(UnderWayDetailsActivity.this))
                            .setScrollTime(2000)
                            .setIndicatorNormalColorRes(R.color.white)
                            .setIndicatorSelectedColorRes(R.color.black)
                            .setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                    tvName.setText(bean.getData().getMerchantProject().getName());
                    tvGzCount.setText(bean.getData().getMerchantProject().getGzCount() + "");
                    // The start and end times are joined with "-" after the label prefix, exactly
                    // as the server sends them.
                    tvTime.setText("报名时间：" + bean.getData().getMerchantProject().getStartTime() + "-" + bean.getData().getMerchantProject().getEndTime());
                    // The content HTML passes through TagUtils.getHtmlData and is loaded with a
                    // null base URL, so it is rendered from the string rather than fetched as a
                    // page.
                    mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null, TagUtils.getHtmlData(bean.getData().getMerchantProject().getContent()), "text/html", "UTF-8", null);
                    // The shop grid gets the whole data object once per goods: row N shows goods N.
                    windowAdapter.setList(Collections.nCopies(Utils.safeListSize(bean.getData().getDtGoodsList()), bean.getData()));
                    // Registration members and instructors use the server lists as given, so their
                    // order and size match the response.
                    registrationMemberAdapter.setList(bean.getData().getMerchantGzList());
                    instructorListAdapter.setList(bean.getData().getMerchantJsgxList());
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // Network errors show the error message as a toast and leave bean and the views
                // unchanged.
                ToastUtils.showShort(errmsg);
            }
        });

    }

    private IWXAPI api;
    WXShare share;
    WXMediaMessage msg;
    WXWebpageObject webpageObject;
    SendMessageToWX.Req req;
    WXImageObject imgObj;
    /**
     * Built once in initData, before its listener is set; the ll_share click shows this same
     * instance each time.
     */
    SharePopupView2 sharePopupView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns. The @BindView fields and the onClick
        // routing exist only from this point on.
        ButterKnife.bind(this);
    }

    AgentWeb mAgentWeb;

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before the AgentWeb was created. The
        // WebView lifecycle is torn down before the activity's own onDestroy runs.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Static, so it holds no reference to the activity; AgentWeb hands itself in through
     * bindAgentWebSupport.
     */
    public static class CustomSettings extends AbsAgentWebSettings {
        AgentWeb mAgentWeb;

        @Override
        protected void bindAgentWebSupport(AgentWeb aw) {
            this.mAgentWeb = aw;
        }

        @Override
        public IAgentWebSettings toSetting(WebView webView) {
            // The base settings are applied first so that the overrides below take precedence.
            super.toSetting(webView);
            // Network images stay enabled and local file access is off. Zoom is enabled with
            // built-in, on-screen controls, and the wide viewport with overview mode fits wide
            // content to the screen width.
            getWebSettings().setBlockNetworkImage(false);
            getWebSettings().setAllowFileAccess(false);
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);
            getWebSettings().setDisplayZoomControls(true);
            getWebSettings().setUseWideViewPort(true);
            getWebSettings().setLoadWithOverviewMode(true);
            return this;
        }
    }
}
