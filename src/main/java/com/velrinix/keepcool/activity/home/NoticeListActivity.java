/*
 * Shows the list of announcements. initData attaches an empty NoticeListAdapter to a vertical
 * RecyclerView, then requestData fetches the notices and hands the response's baseNoiceList to the
 * adapter. A failed request shows the error in a toast and leaves the list empty; tapping the
 * toolbar closes the screen.
 */
package com.velrinix.keepcool.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.main.home.NoticeListAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.HomeNotice;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: <公告列表>
 */
public class NoticeListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    NoticeListAdapter noticeListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    List<String> list = new ArrayList<>();

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("公告");
        // Created with null data so the RecyclerView has an adapter before the asynchronous
        // response arrives.
        noticeListAdapter = new NoticeListAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(noticeListAdapter);

        requestData();

    }

    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }

    private void requestData() {
        // No parameters are sent and only this one request is made; nothing here loads further
        // pages.
        OkGoUtils.excuteGet("https://shop.example/app-dev/xrapi/home/initNotice", null, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                HomeNotice bean = FastJsonUtils.getModel(rsp, HomeNotice.class);
                // The parsed list goes to the adapter in a single setNewInstance call, so rows
                // appear only after this callback runs.
                noticeListAdapter.setNewInstance(bean.getData().getBaseNoiceList());
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }
}
