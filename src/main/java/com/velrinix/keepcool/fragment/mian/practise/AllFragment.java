/*
 * Loads records from the initKymList endpoint ten at a time into a RecyclerView with
 * pull-to-refresh and load-more. setRefreshLayout wires the SmartRefreshLayout listeners and
 * starts an automatic refresh. Refresh resets pageNum to 1, load-more advances it, and each then
 * calls init with the page. The asynchronous callback in init recomputes pageTotal from the
 * reported total, then replaces the adapter contents for page 1 or appends later pages.
 */
package com.velrinix.keepcool.fragment.mian.practise;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.main.practise.AllAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.SpringWaterAllBean;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    AllAdapter allAdapter;
    SpringWaterAllBean springWaterAllBean;
    List<SpringWaterAllBean.DataBean.CwKymmxListBean> strings=new ArrayList<>();
    int pageNum =1;
    /**
     * Page count from the last successful response; it is 0 until one arrives, so a load-more
     * before then only reports no more data.
     */
    int pageTotal;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all;
    }

    @Override
    protected void initView() {
        allAdapter=new AllAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(allAdapter);
        setRefreshLayout();
    }
    private void setRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // 刷新和加载更多禁用其他操作
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh at the end of this chain fires this listener once during setup, which
        // performs the first load.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                pageNum= 1;

                strings.clear();

                init(pageNum);

                refreshLayout.setNoMoreData(false);

                // The refresh indicator is closed right after the request is issued, before its
                // response arrives.
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                pageNum++;

                LogUtils.d("onLoadMore", pageTotal, pageTotal);

                // With 25 records pageTotal is 3: load-more requests page 2, then requests page 3
                // and marks no more data; after that it only marks no more data while pageNum
                // keeps rising.
                if (pageNum<pageTotal){

                    init(pageNum);
                }else if (pageNum==pageTotal){

                    init(pageNum);

                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
    public void init(int pageNum){
        HashMap<String ,String> p=new HashMap<>();
        p.put("pageNum",pageNum+"");
        p.put("pageSize","10");
        OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/exercise/initKymList",p,1,new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                springWaterAllBean= FastJsonUtils.getModel(rsp,SpringWaterAllBean.class);

                if (springWaterAllBean.getCode()==0){
                    strings=springWaterAllBean.getData().getCwKymmxList();

                    // Rounds up by the page size 10: a total of 25 gives 2, then 3; a total of 10
                    // stays 1, and a total under 10 stays 0 because of the pageTotal!=0 check.
                    pageTotal=springWaterAllBean.getData().getTotal()/Integer.parseInt("10");

                    if (pageTotal!=0&&springWaterAllBean.getData().getTotal()%Integer.parseInt("10")>0) {
                        pageTotal++;
                    }

                    // Tests the page argument captured by this callback, not the field.
                    if (pageNum==1){
                        allAdapter.setList(strings);

                    }else {
                        allAdapter.addData(strings);

                    }
                }else {
                    Toast.makeText(getContext(),springWaterAllBean.getMsg(),Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // Undoes load-more's increment so the next load-more asks for the same page; page
                // 1 is never rolled back.
                if (pageNum > 1) {
                    AllFragment.this.pageNum = pageNum - 1;
                }
            }
        });
    }
}
