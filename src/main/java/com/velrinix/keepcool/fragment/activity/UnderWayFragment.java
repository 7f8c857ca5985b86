/*
 * Shows a two-column grid of activity projects for one fixed city with status "2", using
 * UnderWayAdapter instead of the ActivityTopAdapter used by the sibling tabs. initView attaches
 * the layout manager and the adapter before sending the request. On success the image is toggled
 * by list size, and the adapter receives its label and then the list. On failure the image is
 * shown.
 */
package com.velrinix.keepcool.fragment.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.activity.UnderWayAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.ActivityHome_Bean;
import com.velrinix.keepcool.utils.GridDividerItemDecoration;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

public class UnderWayFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.imageView)
    ImageView imageView;
    UnderWayAdapter underWayAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way;
    }

    @Override
    protected void initView() {
        int space = (int) getResources().getDimension(R.dimen.recycle_view_space);
        // The adapter is built without a label; setType supplies it later, in the success
        // callback.
        underWayAdapter = new UnderWayAdapter();
        rv.addItemDecoration(new GridDividerItemDecoration(space, space, true));
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(underWayAdapter);
        init();
    }

    public void init() {
        HashMap<String,String> params = new HashMap<>();
        params.put("city","石家庄");
        params.put("status","2");
        OkGoUtils.excuteGet("https://api.example/dev/xrapi/project/initActivityHome", params, 1,
                new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        ActivityHome_Bean activityHome_bean = FastJsonUtils.getModel(rsp,ActivityHome_Bean.class);
                        // As in the sibling tabs, 0 projects shows the image and a non-empty list
                        // hides it.
                        if (activityHome_bean.getData().getMerchantProjectList().size()==0){
                            imageView.setVisibility(View.VISIBLE);
                        }else {
                            imageView.setVisibility(View.GONE);
                        }
                        // The type is set before setList, so it is in place when the adapter
                        // receives the new list.
                        underWayAdapter.setType("进行中");
                        underWayAdapter.setList(activityHome_bean.getData().getMerchantProjectList());
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {
                        // A failed request shows the same image as an empty list.
                        imageView.setVisibility(View.VISIBLE);
                    }
                });

    }
}
