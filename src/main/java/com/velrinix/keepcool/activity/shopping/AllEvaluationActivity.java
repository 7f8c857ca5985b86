/*
 * Shows a product's reviews in a vertical list under a horizontal row of filter tabs. initData
 * sets up both adapters and then loads the unfiltered list. Each tab tap sends the same request
 * again with different level and yt values. Every response replaces the review rows and rebuilds
 * all five tab labels. The product id is read from the launching intent's extras on every request.
 */
package com.velrinix.keepcool.activity.shopping;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.shopping.AllEvaluationTitleAdapter;
import com.velrinix.keepcool.adapter.shopping.EvaluateAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.GoodsAssess;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllEvaluationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    AllEvaluationTitleAdapter allEvaluationTitleAdapter;
    EvaluateAdapter evaluateAdapter;
    /**
     * Tab labels, refilled on each response so the image/video label shows the latest count
     * returned by the server.
     */
    List<String> list = new ArrayList<>();
    /**
     * Sent as the pageNum query value; it starts at 1 and the page size is fixed at ten.
     */
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allevaluation;
    }

    @Override
    protected void initData() {

        // Created empty, so no tabs show until the first response fills the labels.
        allEvaluationTitleAdapter = new AllEvaluationTitleAdapter(null);
        rvTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTitle.setAdapter(allEvaluationTitleAdapter);
        allEvaluationTitleAdapter.setSelectClickListener(new AllEvaluationTitleAdapter.SelectClickListener() {
            @Override
            public void OnSelectClickListener(int position) {

                // Positions follow the label order built in requestOk: 0 sends no filters, 1 sends
                // only yt "1", and 2 to 4 send level "0", "1" and "2" with yt empty; any other
                // position does nothing.
                switch (position) {
                    case 0:
                        goods_assess_list("", "");
                        break;
                    case 1:
                        goods_assess_list("", "1");
                        break;
                    case 2:
                        goods_assess_list("0", "");
                        break;
                    case 3:
                        goods_assess_list("1", "");
                        break;
                    case 4:
                        goods_assess_list("2", "");
                        break;
                }
            }
        });
        evaluateAdapter = new EvaluateAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(evaluateAdapter);
        goods_assess_list("", "");

    }

    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }


    private void goods_assess_list(String level, String yt) {
        HashMap<String, String> params = new HashMap<>();
        // Requires the launching intent to carry extras holding goodsId; getExtras returns null
        // when there are no extras, and this line would then throw.
        params.put("goodsId", getIntent().getExtras().getString("goodsId"));
        params.put("level", level);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("yt", yt);
        OkGoUtils.excuteGet("https://shop.example/api-dev/xrapi/dtGoods/getDtAssessList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                GoodsAssess goodsAssess = FastJsonUtils.getModel(rsp, GoodsAssess.class);
                // Replaces all rows rather than appending, so each filter change shows only its
                // own results.
                evaluateAdapter.setNewInstance(goodsAssess.getData().getDtAssessList());
                // Cleared first because the same list is refilled on every response; without this
                // the labels would pile up.
                list.clear();
                list.add("全部");
                list.add("有图/视频(" + goodsAssess.getData().getImgCount() + ")");
                list.add("好评");
                list.add("中评");
                list.add("差评");
                allEvaluationTitleAdapter.setNewInstance(list);
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

}
