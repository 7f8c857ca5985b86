/*
 * Fills ranking rows for a project's members with the nickname, the update time and a masked phone
 * number. The rank mark is a medal icon for the first three rows and the sort number as text for
 * the rest.
 */
package com.velrinix.keepcool.adapter.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.ProjectDetail;

public class RegistrationMemberAdapter extends BaseQuickAdapter<ProjectDetail.DataBean.MerchantGzListBean, BaseViewHolder> {
    public RegistrationMemberAdapter() {
        super(R.layout.registrationmemberadapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectDetail.DataBean.MerchantGzListBean s) {
        helper.setText(R.id.tv_nickname, s.getNickname() + "");
        helper.setText(R.id.tv_updateTime, s.getUpdateTime() + "");
        String real_phone = s.getTel() == null ? "" : s.getTel();
        // Masks the middle four of eleven digits, e.g. 12345678901 becomes 123****8901; a null tel
        // becomes empty, and text with no such digit run is shown unchanged.
        String tPhone = real_phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        helper.setText(R.id.tv_phone, tPhone);
        // Both rank views are reset before the switch because rows are recycled and the default
        // branch flips their visibility.
        helper.setGone(R.id.iv_type, false);
        helper.setVisible(R.id.tv_type, false);
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setImageResource(R.id.iv_type, R.drawable.icon_one);
                break;
            case 1:
                helper.setImageResource(R.id.iv_type, R.drawable.icon_two);
                break;
            case 2:
                helper.setImageResource(R.id.iv_type, R.drawable.icon_three);
                break;
            default:
                helper.setVisible(R.id.tv_type, true).setText(R.id.tv_type, s.getSort() + "");
                helper.setGone(R.id.iv_type, true);
                break;
        }
    }

}
