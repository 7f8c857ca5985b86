/*
 * Shows shipment tracking for one order. initData reads orderId from the intent extras and calls
 * request, which fetches the tracking data. request turns the numeric delivery status into a label
 * and puts the newest tracking entry into a header row built from the item layout. The remaining
 * entries go to LogisticsInformationAdapter, and the courier logo, name and tracking number fill
 * the top views. Without extras, no request is made and the list stays empty.
 */
package com.velrinix.keepcool.activity.my;

import android.os.Bundle;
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
import com.velrinix.keepcool.adapter.my.LogisticsInformationAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.Logistics;
import com.velrinix.keepcool.utils.GlideUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;
import java.util.List;

public class LogisticsInformationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_expName)
    TextView tvExpName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rv)
    RecyclerView rv;
    LogisticsInformationAdapter logisticsInformationAdapter;
    /**
     * Written by the status switch in the response callback; a code outside 0 to 6 leaves its
     * previous value, which is null on the first response.
     */
    String deliverystatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_information;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("物流信息");

        // Starts with no data; the list is supplied later by setNewInstance in the response
        // callback.
        logisticsInformationAdapter = new LogisticsInformationAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(LogisticsInformationActivity.this));
        rv.setAdapter(logisticsInformationAdapter);
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is requested, so only the title bar is filled.
        if (bundle != null) {
            String orderId = bundle.getString("orderId");
            request(orderId);
        }

    }

    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }

    private void request(String s) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", s);
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/dtOrder/getLogistics", map, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                Logistics logistics = FastJsonUtils.getModel(rsp, Logistics.class);
                // The whole nested chain must be present in the response; each step dereferences
                // the previous one.
                List<Logistics.DataBean.WlInfoBean.ResultBean.ListBean> list = logistics.getData().getWlInfo().getResult().getList();
                // The newest entry is shown as the list header, the rest go into the adapter
                View view = getLayoutInflater().inflate(R.layout.logisticsinformationadapter, rv, false);
                // These views belong to the inflated header row, not to the activity layout.
                View v_short_line = view.findViewById(R.id.v_short_line);
                TextView tv_deliverystatus = view.findViewById(R.id.tv_deliverystatus);
                TextView tv_status = view.findViewById(R.id.tv_status);
                TextView tv_time = view.findViewById(R.id.tv_time);


                // Maps the server's status code string to a display label. For example, "3" yields
                // the label shown for a signed-for parcel.
                switch (logistics.getData().getWlInfo().getResult().getDeliverystatus()) {
                    case "0":
                        deliverystatus = "快递收件(揽件)";
                        break;
                    case "1":
                        deliverystatus = "在途中";
                        break;
                    case "2":
                        deliverystatus = "正在派件";
                        break;
                    case "3":
                        deliverystatus = "已签收";
                        break;
                    case "4":
                        deliverystatus = "派送失败";
                        break;
                    case "5":
                        deliverystatus = "疑难件";
                        break;
                    case "6":
                        deliverystatus = "退件签收";
                        break;
                }

                // Only the header copy of the row hides this line; rows drawn by the adapter keep
                // it.
                v_short_line.setVisibility(View.INVISIBLE);

                tv_deliverystatus.setText(deliverystatus);
                // With an empty list the header keeps the layout's default status and time text.
                if (!list.isEmpty()) {
                    tv_status.setText(list.get(0).getStatus());
                    tv_time.setText(list.get(0).getTime());
                    // Removing the first entry keeps it from appearing a second time as an adapter
                    // row below the header.
                    list.remove(0);
                }

                // The header goes in before the rows are set, so it sits above them.
                logisticsInformationAdapter.addHeaderView(view);
                logisticsInformationAdapter.setNewInstance(list);
                GlideUtils.loadImageView(LogisticsInformationActivity.this, ivImage, logistics.getData().getWlInfo().getResult().getLogo());
                tvExpName.setText(logistics.getData().getWlInfo().getResult().getExpName());
                tvNumber.setText(logistics.getData().getWlInfo().getResult().getNumber());


            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }
}
