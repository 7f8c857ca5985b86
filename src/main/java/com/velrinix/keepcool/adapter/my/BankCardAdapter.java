/*
 * Binds bank card rows: a default marker, the bank name, the last four characters of the account,
 * and a card background picked from the bank name. Default, edit and delete taps go to the host as
 * child clicks.
 */
package com.velrinix.keepcool.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.BankCardBean;

public class BankCardAdapter extends BaseQuickAdapter<BankCardBean.DataBean.BankCardListBean, BaseViewHolder> {
    public BankCardAdapter() {
        super(R.layout.bankcardadapter);
        addChildClickViewIds(R.id.ll_default, R.id.ll_edit, R.id.ll_delete);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankCardBean.DataBean.BankCardListBean item) {
        // Expects moren to be non-null; only the exact value 1 marks the default card.
        if (item.getMoren().equals("1")) {
            holder.setImageResource(R.id.iv, R.drawable.circle_line);
        } else {
            holder.setImageResource(R.id.iv, R.drawable.checkbox_blank_circle);
        }
        holder.setText(R.id.tv_title, item.getBank() + "");
        // Appending an empty string turns the account value into a String; a null value becomes
        // the four-character text null.
        String bankCardId = item.getZh() + "";
        // Keeps the last four characters; for example 12345678 gives 5678. The value must have at
        // least four characters, or substring throws.
        holder.setText(R.id.tv_zh, bankCardId.substring((bankCardId.length()) - 4, (bankCardId.length())) + "");
        // Matching is on the exact bank name string. The provincial rural credit cooperative names
        // all share one background. Any name not listed, including one with extra spaces, gets the
        // default background.
        switch (item.getBank()) {
            case "中国建设银行":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.jiansheyinhang);
                break;
            case "中国工商银行":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.gongshangyinhang);
                break;
            case "河北省农村信用社":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.nongcunxinyongshe);
                break;
            case "广东省农村信用社联合社":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.nongcunxinyongshe);
                break;
            case "贵州省农村信用社":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.nongcunxinyongshe);
                break;
            case "浙江省农村信用社联合社":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.nongcunxinyongshe);
                break;
            case "安徽省农村信用社":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.nongcunxinyongshe);
                break;
            case "湖北省农村信用社":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.nongcunxinyongshe);
                break;
            case "湖南省农村信用社":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.nongcunxinyongshe);
                break;
            case "云南省农村信用社":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.nongcunxinyongshe);
                break;
            case "兴业银行":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.xingyeyinhang);
                break;
            case "中国农业银行":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.nongyeyinhang);
                break;
            case "中国银行":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.zhongguoyinhang);
                break;
            case "中国邮政储蓄银行":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.youzhangyinhhang);
                break;
            case "招商银行":
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.zhaoshangyinhang);
                break;
            default:
                holder.setBackgroundResource(R.id.ll_bank, R.drawable.weizhiyinhang);
        }
    }
}
