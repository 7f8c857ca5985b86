/*
 * Lets the user rate and review each item of one order, then uploads the picked images and saves
 * the review. initData builds the adapter, reads orderId from the extras and calls request, which
 * fills the adapter and a parallel list of CommodityEvaluationSava entries, one per item in the
 * same order. Rating taps and text edits write into the entry at the same position. On release,
 * the images are uploaded first. Only when that succeeds are the per-item fields joined with
 * commas and sent to the save endpoint.
 */
package com.velrinix.keepcool.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.CommodityEvaluationAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.CommodityEvaluationSava;
import com.velrinix.keepcool.bean.ImgsBean;
import com.velrinix.keepcool.bean.OrderAssess;
import com.velrinix.keepcool.bean.StateBean;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.velrinix.keepcool.view.RatingBar;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommodityEvaluationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb)
    RatingBar rb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cv_release)
    CardView cvRelease;
    CommodityEvaluationAdapter mAdapter;
    /**
     * One entry per order item, index-aligned with the adapter's data so that a row position maps
     * straight to its entry; filled only in request's success callback.
     */
    List<CommodityEvaluationSava> list = new ArrayList<>();
    /**
     * These three and imageLists are all overwritten in the upload success path before the save
     * request reads them, so their starting values are never sent.
     */
    String contents = "";
    String imageLists = ",";
    String levels = "0";
    String orderItemIds = "";
    /**
     * Taken from the intent extras; sent to the save call under the key orderIds, and stays null
     * when the activity starts without extras.
     */
    String orderId;
    /**
     * Rebuilt from the picked images on every submit.
     */
    List<File>fileList=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_evaluation;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("商品评价");

        rb.setOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void onStarChanged(float selectedNumber, int position) {
            }
        });
        // Starts with no rows; request supplies them later through setNewInstance.
        mAdapter = new CommodityEvaluationAdapter(null) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder holder, int viewType) {
                // Text is copied into the entry of the row that the box shows, so that submit
                // reads it from the list rather than from the views. One watcher per box, set when
                // the box is made, whether or not a rating was tapped.
                ((EditText) holder.getView(R.id.et_contents)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        LogUtils.d("afterTextChanged", s.toString());
                        // The row's current adapter position picks the entry, which relies on list
                        // and the adapter data sharing order; both are filled in the same success
                        // callback.
                        list.get(holder.getAdapterPosition()).setContents(s.toString());//评论内容
                    }
                });
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is fetched, so the list stays empty and a submit would send empty
        // fields.
        if (bundle!=null){
            orderId=bundle.getString("orderId");
            request(orderId);
        }

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's three icons are looked up on screen and all reset, so only the
                // chosen rating shows its highlighted drawable.
                ImageView iv_Praise = (ImageView) mAdapter.getViewByPosition(position, R.id.iv_Praise);
                ImageView iv_China_Review = (ImageView) mAdapter.getViewByPosition(position, R.id.iv_China_Review);
                ImageView iv_negative_comment = (ImageView) mAdapter.getViewByPosition(position, R.id.iv_negative_comment);
                switch (view.getId()) {
                    case R.id.ll_Praise:
                        iv_Praise.setImageResource(R.drawable.good);
                        iv_China_Review.setImageResource(R.drawable.medium2);
                        iv_negative_comment.setImageResource(R.drawable.negative2);
                        list.get(position).setLevels("0");//好评为 0 中评为 1 差评为 2
                        LogUtils.d("getLevels", list.get(position).getLevels());
                        break;
                    case R.id.ll_China_Review:
                        iv_Praise.setImageResource(R.drawable.good2);
                        iv_China_Review.setImageResource(R.drawable.medium);
                        iv_negative_comment.setImageResource(R.drawable.negative2);
                        list.get(position).setLevels("1");
                        LogUtils.d("getLevels", list.get(position).getLevels());
                        break;
                    case R.id.ll_negative_comment:
                        iv_Praise.setImageResource(R.drawable.good2);
                        iv_China_Review.setImageResource(R.drawable.medium2);
                        iv_negative_comment.setImageResource(R.drawable.negative);
                        list.get(position).setLevels("2");
                        LogUtils.d("getLevels", list.get(position).getLevels());
                        break;
                }
            }
        });
    }

    /**
     * Fetches the order and shows its items. Each item also gets an entry built from its
     * orderItemId as text and the values "0", "" and "", which rating taps and text edits then
     * update.
     */
    private void request(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/dtOrder/getDtOrder", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                OrderAssess orderAssess = FastJsonUtils.getModel(rsp, OrderAssess.class);
                mAdapter.setNewInstance(orderAssess.getData().getDtOrder().getDtOrderItemList());
                for (OrderAssess.DataBean.DtOrderBean.DtOrderItemListBean bean : orderAssess.getData().getDtOrder().getDtOrderItemList()) {
                    CommodityEvaluationSava sava = new CommodityEvaluationSava(bean.getOrderItemId() + "", "0", "", "");
                    list.add(sava);
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    @OnClick({R.id.toolbar, R.id.cv_release})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.cv_release:
                // Disabled so a second tap cannot start another upload while the requests run; it
                // is re-enabled only in the two error callbacks, because success finishes the
                // screen.
                cvRelease.setEnabled(false);
                List<LocalMedia> images = mAdapter.imageAdapter.getData();


                // Cleared first so that a retry after an error does not send the previous
                // attempt's files again.
                fileList.clear();
                for (LocalMedia item : images) {
                    LogUtils.d("LocalMedia", item.getCompressPath());
                    fileList.add(new File(item.getCompressPath()));
                }

                // All compressed images go in one multipart post; the returned URL list becomes
                // imageLists.
                OkGoUtils.excutePostFile("https://api.example/app-dev/xrapi/file/uploadMulti", fileList, 1, new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        StateBean model = FastJsonUtils.getModel(rsp, StateBean.class);
                        imageLists = TextUtils.join(",", FastJsonUtils.getModel(rsp, ImgsBean.class).getData().getUrlList());
                        // Reset so that strings from an earlier failed attempt do not pile up. For
                        // example, two entries with levels "0" and "2" build "0,2," in the loop
                        // below.
                        contents = levels = orderItemIds = "";
                        for (CommodityEvaluationSava sava : list) {
                            contents +=sava.getContents() + ",";
                            levels += sava.getLevels() + ",";
                            orderItemIds += sava.getOrderItemIds() + ",";
                        }
                        // The last comma is cut off, e.g. "5,6," becomes "5,6".
                        if (!list.isEmpty()) {
                            // With no entries the strings stay "" and lastIndexOf would return -1,
                            // which substring rejects; the emptiness check above prevents that.
                            contents =contents .substring(0, contents .lastIndexOf(","));
                            levels =levels .substring(0, levels .lastIndexOf(","));
                            orderItemIds =orderItemIds .substring(0, orderItemIds .lastIndexOf(","));
                        }
                        LogUtils.d("打印保存信息", contents , levels , orderItemIds );
                        HashMap<String, String> params = new HashMap<>();
                        params.put("contents", contents );
                        params.put("imageLists", imageLists);
                        params.put("levels", levels );
                        params.put("orderIds", orderId);
                        params.put("orderItemIds", orderItemIds);
                        // The save is sent as a GET, with every field carried as a query
                        // parameter.
                        OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/dtOrder/saveDtAssess", params, 1, new StrCallback() {
                            @Override
                            public void requestOk(String rsp) {
                                StateBean stateBean = FastJsonUtils.getModel(rsp, StateBean.class);
                                ToastUtils.showShort(stateBean.getMsg());
                                // Posted sticky, so a subscriber that registers after this screen
                                // closes still receives the update.
                                BusUtils.postSticky("更新订单状态");
                                finish();
                            }

                            @Override
                            public void requestError(String rsp, String errmsg) {
                                ToastUtils.showShort(errmsg);
                                cvRelease.setEnabled(true);
                            }
                        });
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {
                        ToastUtils.showShort(errmsg);
                        cvRelease.setEnabled(true);
                    }
                });




                break;
        }
    }



}
