/*
 * Centered warning shown before an order is deleted. Its cancel text closes it, and its public
 * confirm text has no handler here, so the caller wires the delete action onto tvAffirm.
 */
package com.velrinix.keepcool.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @描述 删除提示
 */
public class DeleteOrderPopupView extends CenterPopupView {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Stays null until ButterKnife.bind runs in onCreate, so the caller must attach its listener
     * after creation.
     */
    @BindView(R.id.tv_affirm)
    public TextView tvAffirm;


    public DeleteOrderPopupView(Context context) {
        super(context);
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        //绑定初始化
        ButterKnife.bind(this);
    }
    //布局文件
    @Override
    protected int getImplLayoutId() {
        return R.layout.deleteorder;
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
               dismiss();
                break;
            }
    }
}
