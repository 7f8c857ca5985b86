/*
 * Shows a KYM summary screen that fetches one PractiseBean from the server on every resume. It
 * copies the bean's totals, its exercise list and its forenoon and afternoon completion flags into
 * the bound views. The generated binding class fills the view fields, initData then attaches the
 * adapter that requestData later fills, and onClick opens the related screens. When opening
 * VideoActivity, onClick passes a type extra that tells which card was tapped.
 */
package com.velrinix.keepcool.activity.home.practise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.practise.PractiseAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.PractiseBean;
import com.velrinix.keepcool.dialog.LoadingDialogView;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;

import io.reactivex.functions.Consumer;

public class PractiseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_springWater)
    TextView tvSpringWater;
    @BindView(R.id.tv_Hedge)
    TextView tvHedge;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.my_kym)
    TextView myKym;
    @BindView(R.id.allBurningKym)
    TextView allBurningKym;
    @BindView(R.id.allProduceKym)
    TextView allProduceKym;
    @BindView(R.id.surplusKym)
    TextView surplusKym;
    @BindView(R.id.tv_shangtitle)
    TextView tvShangtitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.shangcv)
    CardView shangcv;
    @BindView(R.id.tv_xiatitle)
    TextView tvXiatitle;
    @BindView(R.id.tv_xiafinish)
    TextView tvXiafinish;
    @BindView(R.id.xiacv)
    CardView xiacv;
    @BindView(R.id.shang_kym)
    TextView shangKym;
    @BindView(R.id.tv_xiakym)
    TextView tvXiakym;

    /**
     * Created once in initData and refilled by each successful response, so it must exist before
     * the first response arrives.
     */
    PractiseAdapter practiseAdapter;
    /**
     * Holds the last response received, whether or not it reported success.
     */
    PractiseBean practiseBean;
    /**
     * intent and bundle are shared by the onClick branches, but each branch builds a fresh object
     * before using them, so nothing carries over between clicks.
     */
    Intent intent;
    Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practise;
    }

    /**
     * Dereferences bound views, so it must run only after binding has filled the fields; it sets
     * up the list once and leaves its contents to requestData.
     */
    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("KYM");
        practiseAdapter = new PractiseAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(practiseAdapter);
    }

    /**
     * Fetching here rather than in initData re-reads the server state every time the screen
     * returns to the front, for example after coming back from VideoActivity, so the labels show
     * what the server now reports.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    /**
     * One handler serves seven views and the view id picks the branch; tvSend and tvSendDetail
     * have no fields here and are reached only through the listeners set by the binding class.
     */
    @OnClick({R.id.toolbar, R.id.tv_springWater, R.id.tv_Hedge, R.id.shangcv, R.id.xiacv, R.id.tvSend, R.id.tvSendDetail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_springWater://KYM流水明细
                startActivity(new Intent(PractiseActivity.this, SpringWaterActivity.class));
                break;
            case R.id.tv_Hedge:
                startActivity(intent = new Intent(PractiseActivity.this, HedgeActivity.class));
                break;
            // The forenoon card passes type "0" and the afternoon card passes type "1" as a String
            // extra, so both cards open the same activity and differ only by this value.
            case R.id.shangcv://上午
                intent = new Intent(PractiseActivity.this, VideoActivity.class);
                bundle = new Bundle();
                bundle.putString("type", "0");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.xiacv://下午
                intent = new Intent(PractiseActivity.this, VideoActivity.class);
                bundle = new Bundle();
                bundle.putString("type", "1");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tvSend:
                startActivity(intent = new Intent(this, KymSendActivity.class));
                break;
            case R.id.tvSendDetail:
                startActivity(intent = new Intent(this, KymSendListActivity.class));
                break;
        }
    }

    /**
     * Issues the GET, composes it with OkGoUtils' waitLoading transformer around a new
     * LoadingDialogView, passes the activity lifecycle to autoDestroy, and handles the parsed bean
     * in the first consumer.
     */
    private void requestData() {
        OkGoUtils.executeRxGet("https://api.example/ky-dev/xrapi/exercise/initExercise", null, 1, PractiseBean.class)
                .compose(OkGoUtils.waitLoading(new LoadingDialogView(this)))
                .as(OkGoUtils.autoDestroy(getLifecycle()))
                .subscribe(new Consumer<PractiseBean>() {
                    @Override
                    public void accept(PractiseBean practiseBeanRsp) throws Exception {
                        practiseBean = practiseBeanRsp;
                        // Success needs both code 0 and non-null data; a code-0 response without
                        // data falls to the else branch and toasts its message instead of filling
                        // the views.
                        if (practiseBean.getCode() == 0 && practiseBean.getData() != null) {
                            // Prefixing an empty string turns each value into a String, so the
                            // CharSequence overload of setText is the one called.
                            allBurningKym.setText("" + practiseBean.getData().getAllBurningKym());
                            allProduceKym.setText("" + practiseBean.getData().getAllProduceKym());
                            surplusKym.setText("" + practiseBean.getData().getSurplusKym());
                            myKym.setText("" + practiseBean.getData().getKym());
                            practiseAdapter.setList(practiseBean.getData().getHyExerciseList());
                            // The constant is compared first, so a null flag counts as not done.
                            // Only the exact value "1" shows the completed label with its color
                            // and background; any other value shows the practise prompt text.
                            if ("1".equals(practiseBean.getData().getForenoon())) {
                                tvFinish.setText("已完成");
                                tvFinish.setTextColor(getResources().getColor(R.color.color));
                                tvFinish.setBackgroundResource(R.drawable.conserve_bg50);
                            } else {
                                tvFinish.setText("去练功");
                            }
                            if ("1".equals(practiseBean.getData().getAfternoon())) {
                                tvXiafinish.setText("已完成");
                                tvXiafinish.setTextColor(getResources().getColor(R.color.color));
                                tvXiafinish.setBackgroundResource(R.drawable.conserve_bg50);
                            } else {
                                tvXiafinish.setText("去练功");
                            }
                            // Both cards show the same getAwardKym amount, since the response
                            // carries one award value for the two sessions.
                            shangKym.setText("每次获得" + practiseBean.getData().getAwardKym() + "KYM，每天1次");
                            tvXiakym.setText("每次获得" + practiseBean.getData().getAwardKym() + "KYM，每天1次");
                        } else {
                            Toast.makeText(PractiseActivity.this, practiseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
