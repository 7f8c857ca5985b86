/*
 * Displays one review for a product, taken from the first page of that product's assessments, with
 * the product id read from the fragment arguments under "id" and a project id under "projectId".
 * initView prepares a three-column image grid, reads both arguments and fires the request. The
 * success callback populates the avatar, masked nickname, time and spec line, review text, shop
 * reply, rating badge and images from the first entry. An empty list hides the review block
 * entirely. The "all" label opens the complete review list for the product.
 */
package com.velrinix.keepcool.fragment.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.shopping.AllEvaluationActivity;
import com.velrinix.keepcool.adapter.shopping.VideoChartAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.GoodsAssess;
import com.velrinix.keepcool.utils.GlideUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewsFragment2 extends BaseFragment {

    /**
     * Taken from the "id" argument; it remains null without arguments and is passed unchanged to
     * the request.
     */
    String goodsId;
    @BindView(R.id.iv_muserimg)
    ImageView ivMuserimg;
    @BindView(R.id.tv_musernick)
    TextView tvMusernick;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.tv_assesstime)
    TextView tvAssesstime;
    @BindView(R.id.tv_assesscontent)
    TextView tvAssesscontent;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    @BindView(R.id.tv_replycontent)
    TextView tvReplycontent;
    @BindView(R.id.ll_assess)
    LinearLayout llAssess;
    @BindView(R.id.tv_all)
    TextView tvAll;
    VideoChartAdapter videoChartAdapter;
    /**
     * Not changed anywhere in this class, so the request always asks for page 1.
     */
    int pageNum = 1;
    List<String> list = new ArrayList<>();
    /**
     * Read from the "projectId" argument alongside the product id.
     */
    String projectId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reviews;
    }

    @Override
    protected void initView() {
        // Starts with no data; the image list is supplied from the response callback.
        videoChartAdapter = new VideoChartAdapter(null);
        rv2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv2.setAdapter(videoChartAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsId = bundle.getString("id");
            projectId = bundle.getString("projectId");
        }
        goods_assess_list(goodsId);

    }

    /**
     * 商品评论
     */
    private void goods_assess_list(String goodsId) {
        HashMap<String, String> pramerts = new HashMap<>();
        pramerts.put("goodsId", goodsId);
        // Level and yt are sent as empty strings with a page size of 10, even though only the
        // first review returned is shown.
        pramerts.put("level", "");
        pramerts.put("pageNum", pageNum + "");
        pramerts.put("pageSize", "10");
        pramerts.put("yt", "");
        OkGoUtils.excuteGet("https://shop.example/api-dev/xrapi/dtGoods/getDtAssessList", pramerts, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                GoodsAssess goodsAssess = FastJsonUtils.getModel(rsp, GoodsAssess.class);
                if (goodsAssess.getData().getDtAssessList().size() > 0) {
                    llAssess.setVisibility(View.VISIBLE);
                    // Only the first review is displayed; the rest of the page is ignored.
                    GoodsAssess.DataBean.DtAssessListBean assessListBean = goodsAssess.getData().getDtAssessList().get(0);
                    // Points at the response's own image list, so the insert below modifies it; a
                    // review without an image list passes null to the adapter.
                    list = goodsAssess.getData().getDtAssessList().get(0).getImglist();
                    if (goodsAssess.getData().getDtAssessList().get(0).getImglist() != null && goodsAssess.getData().getDtAssessList().get(0).getImglist().size() > 0) {
                        // The "1" entry is put in front of the image URLs only when images exist,
                        // so [x, y] becomes ["1", x, y].
                        list.add(0, "1");
                    }
                    videoChartAdapter.setNewInstance(list);
                    GlideUtils.loadImageView(getContext(), ivMuserimg, assessListBean.getMuserimg());
                    String musernick = assessListBean.getMusernick();
                    // Nickname masking: with more than two characters only the first and last
                    // remain, so "Robert" shows "R**t"; with one or two characters only "**"
                    // shows; an empty or null nickname leaves the label unchanged.
                    if (!StringUtils.isEmpty(musernick)) {
                        if (musernick.length() > 2) {
                            String start = musernick.substring(0, 1);
                            String end = musernick.substring(musernick.length() - 1, musernick.length());
                            tvMusernick.setText(start + "**" + end);
                        } else {
                            tvMusernick.setText("**");
                        }
                    }
                    // Concatenates time, spec and name; a null value appears as the literal text
                    // "null".
                    tvAssesstime.setText(assessListBean.getAssesstime() + " 规格:" + assessListBean.getGoodscpgg() + " " + assessListBean.getName());
                    // Empty content is replaced by placeholder text stating that the user wrote no
                    // review.
                    if (StringUtils.isEmpty(assessListBean.getAssesscontent())) {
                        tvAssesscontent.setText("此用户没有填写评价");
                    } else {
                        tvAssesscontent.setText(assessListBean.getAssesscontent());
                    }
                    // The reply block appears only for a non-empty shop reply and is set to GONE
                    // otherwise.
                    if (!StringUtils.isEmpty(assessListBean.getReplycontent())) {
                        llReply.setVisibility(View.VISIBLE);
                        tvReplycontent.setText(assessListBean.getReplycontent());
                    } else {
                        llReply.setVisibility(View.GONE);
                    }
                    // "0", "1" and "2" select the good, medium and negative badge with matching
                    // labels; other values leave the badge views untouched.
                    switch (goodsAssess.getData().getDtAssessList().get(0).getLevel()) {
                        case "0":
                            ivLevel.setImageResource(R.drawable.good);
                            tvLevel.setText("好评");
                            break;
                        case "1":
                            ivLevel.setImageResource(R.drawable.medium);
                            tvLevel.setText("中评");
                            break;
                        case "2":
                            ivLevel.setImageResource(R.drawable.negative);
                            tvLevel.setText("差评");
                            break;
                    }
                } else {
                    // An empty review list hides the whole block.
                    llAssess.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    @OnClick(R.id.tv_all)
    public void onClick(View v) {
        // Sends the product id under the key "goodsId", not the "id" key this fragment itself
        // reads.
        if (v.getId() == R.id.tv_all) {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goodsId);
            ActivityUtils.startActivity(bundle, AllEvaluationActivity.class);
        }
    }
}
