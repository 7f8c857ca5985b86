/*
 * Centered popup for choosing a refund reason from four fixed options. onCreate fills a
 * SelectPopupAdapter with the reasons. A tapped row's text goes to the StringClickListener given
 * through setClickListener, and the popup then closes. The close icon only dismisses it.
 */
package com.velrinix.keepcool.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.SelectPopupAdapter;
import com.velrinix.keepcool.utils.ClickListener;
import com.velrinix.keepcool.utils.StringClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 退款理由提示
 */
public class SelectPopupView extends CenterPopupView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv)
    RecyclerView rv;
    StringClickListener stringClickListener;
    /**
     * Public so the caller can reach the adapter, but it exists only after onCreate has run.
     */
    public SelectPopupAdapter selectPopupAdapter;

    public SelectPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //绑定初始化
        ButterKnife.bind(this);
        List<String> list = new ArrayList<>();
        list.add("不想要了");
        list.add("卖家缺货");
        list.add("拍错了/订单信息错误");
        list.add("其他");

        selectPopupAdapter = new SelectPopupAdapter(list);
        //设置管理者
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置适配器
        rv.setAdapter(selectPopupAdapter);
        selectPopupAdapter.setClickListener(new ClickListener() {
            @Override
            public void setOnClickListener(int position, boolean ischekNoneMsg) {
                // The adapter's position is turned back into the reason text, so the caller gets
                // the string rather than the index; for example, position 3 yields "其他".
                stringClickListener.setOnClickListener(list.get(position));
                dismiss();
            }
        });

    }


    //布局文件
    @Override
    protected int getImplLayoutId() {
        return R.layout.select;
    }
    @OnClick({R.id.iv_close})
    public void onClick() {
            dismiss();
    }


    /**
     * Must be called before a reason is tapped, since the listener is only read inside the tap
     * handler.
     */
    public void setClickListener(StringClickListener stringClickListener) {
        this.stringClickListener = stringClickListener;
    }
}
