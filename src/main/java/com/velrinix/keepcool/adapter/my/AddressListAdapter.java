/*
 * Binds saved delivery addresses to rows showing the name, the phone, the joined full address and
 * a marker for the default address. Editing opens the address editor for that row's addressId,
 * while delete and set-default taps go to the host as child clicks.
 */
package com.velrinix.keepcool.adapter.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.my.EditAddressActivity;
import com.velrinix.keepcool.bean.AddressListBean;

public class AddressListAdapter extends BaseQuickAdapter<AddressListBean.DataBean.HyAddressListBean, BaseViewHolder> {
    public AddressListAdapter() {
        super(R.layout.addresslistadapter);
        addChildClickViewIds(R.id.ll_delete,R.id.ll_default);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressListBean.DataBean.HyAddressListBean item) {
        holder.setText(R.id.tv_title,item.getUsername());
        holder.setText(R.id.tv_phone,item.getTel());
        // The four address parts are joined with no separator between them.
        holder.setText(R.id.tv_content,item.getProvince()+item.getCity()+item.getArea()+item.getAddress());
        // A moren of 1 marks the default address. Any value other than 0 or 1 leaves the image
        // from the recycled row unchanged.
        switch (item.getMoren()){
            case "0":
                holder.setImageResource(R.id.iv,R.drawable.checkbox_blank_circle);
                break;
            case "1":
                holder.setImageResource(R.id.iv,R.drawable.checkbox_circlex);
                break;
        }
        holder.getView(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), EditAddressActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("addressId",item.getAddressId());
                intent.putExtras(bundle);
                // Started from the adapter's context, with the address id carried as an int extra
                // in the bundle.
                getContext().startActivity(intent);
            }
        });
    }
}
