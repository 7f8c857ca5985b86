/*
 * Shows a two-column grid of activity projects for one fixed city with status "3", with an image
 * shown when there is nothing to list. Unlike the sibling tabs, initView binds the layout manager
 * and the adapter before the request. The callbacks then only fill the adapter or toggle the
 * image, and a failed request shows that image.
 */
package com.velrinix.keepcool.fragment.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.main.ActivityTopAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.ActivityHome_Bean;
import com.velrinix.keepcool.utils.GridDividerItemDecoration;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

public class HistoricalActFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.imageView)
    ImageView imageView;
    ActivityTopAdapter topAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_historical_act;
    }

    @Override
    protected void initView() {
        // The float pixel size is truncated to an int and used for both the horizontal and the
        // vertical gaps.
        int space = (int) getResources().getDimension(R.dimen.recycle_view_space);
        topAdapter = new ActivityTopAdapter("历史活动");
        rv.addItemDecoration(new GridDividerItemDecoration(space, space, true));
        // Binding the empty adapter up front means the success callback only has to call setList
        // on an adapter that is already attached.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(topAdapter);
        init();

    }

    public void init(){
        HashMap<String,String> params = new HashMap<>();
        params.put("city","石家庄");
        params.put("status","3");
        OkGoUtils.excuteGet("https://api.example/dev/xrapi/project/initActivityHome", params, 1,
                new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        ActivityHome_Bean activityHome_bean = FastJsonUtils.getModel(rsp,ActivityHome_Bean.class);
                        // An empty list, for example 0 projects, shows the placeholder image; any
                        // other size hides it.
                        if (activityHome_bean.getData().getMerchantProjectList().size()==0){
                            imageView.setVisibility(View.VISIBLE);
                        }else {
                            imageView.setVisibility(View.GONE);
                        }
                        topAdapter.setList(activityHome_bean.getData().getMerchantProjectList());
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {
                        // A failure shows the same image as an empty result, whatever the adapter
                        // currently holds.
                        imageView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
