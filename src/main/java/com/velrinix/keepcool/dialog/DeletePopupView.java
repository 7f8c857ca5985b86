/*
 * Centered delete confirmation popup. The cancel text closes it, and the public confirm text is
 * left for the caller to wire up.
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
 * @描述 删除
 */
public class DeletePopupView extends CenterPopupView {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_affirm)
    public TextView tvAffirm;

    public DeletePopupView(Context context) {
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
        return R.layout.deletepopupview;
    }

    /**
     * tv_affirm is also routed here but matches no case, so a tap on it does nothing. A caller's
     * own setOnClickListener on tvAffirm, set after onCreate, replaces this binding.
     */
    @OnClick({R.id.tv_affirm, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

}
