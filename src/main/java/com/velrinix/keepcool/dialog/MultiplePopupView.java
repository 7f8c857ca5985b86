/*
 * Bottom popup for choosing playback speed. onCreate builds four fixed labels and shows them
 * through MultiplePopupAdapter. A tapped label is turned into its rate, passed to the
 * MultipleOnClickListener given by setMultipleOnClickListener, and the popup closes. The close
 * text only dismisses it.
 */
package com.velrinix.keepcool.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.utils.ClickListener;
import com.velrinix.keepcool.utils.MultipleOnClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 倍速
 */
public class MultiplePopupView extends BottomPopupView {
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rv)
    RecyclerView rv;
    MultiplePopupAdapter multiplePopupAdapter;
    /**
     * Receives the position and the rate. It is only read inside the tap handler, so it must be
     * set before a row is tapped.
     */
    MultipleOnClickListener multipleOnClickListener;

    public MultiplePopupView(Context context) {
        super(context);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //绑定初始化
        ButterKnife.bind(this);
        // The label text drives the switch below. A label changed here must also change in its
        // matching case, or the tap closes the popup without reporting a speed.
        List<String> list = new ArrayList<>();
        list.add("0.5倍速");
        list.add("0.75倍速");
        list.add("1.0倍速");
        list.add("1.25倍数");
        multiplePopupAdapter = new MultiplePopupAdapter(list);
        //设置管理者
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置适配器
        rv.setAdapter(multiplePopupAdapter);
        multiplePopupAdapter.setClickListener(new ClickListener() {
            @Override
            public void setOnClickListener(int position, boolean ischekNoneMsg) {
                // For a tap on the second row, list.get(1) is "0.75倍速", so the listener receives
                // position 1 and rate 0.75f.
                switch (list.get(position)) {
                    case "0.5倍速":
                        multipleOnClickListener.setOnClickListener(position, 0.5f);
                        break;
                    case "0.75倍速":
                        multipleOnClickListener.setOnClickListener(position, 0.75f);
                        break;
                    case "1.0倍速":
                        multipleOnClickListener.setOnClickListener(position, 1f);
                        break;
                    case "1.25倍数":
                        multipleOnClickListener.setOnClickListener(position, 1.25f);
                        break;
                }
                // Runs after every tap, including one whose label matches no case.
                dismiss();
            }
        });
    }

    //布局文件
    @Override
    protected int getImplLayoutId() {
        return R.layout.multiplepopupview;
    }

    @OnClick({R.id.tv_close})
    public void onClick() {
        dismiss();
    }

    public void setMultipleOnClickListener(MultipleOnClickListener multipleOnClickListener) {
        this.multipleOnClickListener = multipleOnClickListener;
    }
}
