/*
 * Bottom sheet with two share targets: a tap on either row reports a code to the registered
 * ClickListener and then closes the sheet. ButterKnife binds the views in onCreate, so the view
 * fields stay null until the popup has been created.
 */
package com.velrinix.keepcool.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.utils.ClickListener;
import com.lxj.xpopup.core.BottomPopupView;

public class SharePopupView2 extends BottomPopupView {
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_pengyouquan)
    LinearLayout llPengyouquan;

    public SharePopupView2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sharepopupview2;
    }

    /**
     * Must be set through setClickListener before a row is tapped, because onClick calls it
     * directly.
     */
    ClickListener clickListener;


    /**
     * The first row reports 1 and the second reports 2, each with false as the second argument.
     * The sheet is dismissed after the callback returns.
     */
    @OnClick({R.id.ll_weixin, R.id.ll_pengyouquan})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_weixin:

                clickListener.setOnClickListener(1, false);
                dismiss();
                break;

            case R.id.ll_pengyouquan:

                clickListener.setOnClickListener(2, false);
                dismiss();
                break;


        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;

    }
}
