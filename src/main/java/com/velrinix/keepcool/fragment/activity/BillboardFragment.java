/*
 * Shows a two-column grid of activity projects fetched for one fixed city with status "0", or an
 * image instead when the list is empty. initView builds the adapter and the spacing decoration,
 * then calls init to send the GET request. On success the parsed project list goes into the
 * adapter, and only then are the grid layout manager and the adapter attached to the RecyclerView.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillboardFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.imageView)
    ImageView imageView;
    ActivityTopAdapter topAdapter;
    List<String> strings = new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_billboard;
    }

    @Override
    protected void initView() {
        // getDimension returns pixels as a float and the cast truncates them, so 10.5 becomes 10;
        // the same gap is used both across and down.
        int space = (int) getResources().getDimension(R.dimen.recycle_view_space);
        topAdapter = new ActivityTopAdapter("预告");
        rv.addItemDecoration(new GridDividerItemDecoration(space , space, true));
        init();
    }


    /**
     * The status value "0" is the only thing that sets this tab's list apart from the sibling
     * fragments, which send the same request.
     */
    public void init(){
        HashMap<String,String> params = new HashMap<>();
        params.put("city","石家庄");
        params.put("status","0");
        OkGoUtils.excuteGet("https://api.example/dev/xrapi/project/initActivityHome", params, 1,
                new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        ActivityHome_Bean activityHome_bean = FastJsonUtils.getModel(rsp,ActivityHome_Bean.class);
                        // This assumes the response parses with non-null data and a non-null list,
                        // since getData() and size() are called directly; 0 items shows the image
                        // and 1 or more hides it.
                        if (activityHome_bean.getData().getMerchantProjectList().size()==0){
                            imageView.setVisibility(View.VISIBLE);
                        }else {
                            imageView.setVisibility(View.GONE);
                        }
                        topAdapter.setList(activityHome_bean.getData().getMerchantProjectList());
                        // The adapter is bound only here, so the RecyclerView draws nothing until
                        // a first successful response arrives.
                        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        rv.setAdapter(topAdapter);
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {

                    }
                });
    }
}
