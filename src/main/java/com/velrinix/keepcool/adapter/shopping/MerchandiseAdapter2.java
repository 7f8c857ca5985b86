/*
 * Plain RecyclerView adapter for category goods that can switch between a one-column and a
 * two-column item layout. Every position reports listColumn as its view type, and
 * onCreateViewHolder uses that value to choose the layout. Rows show subtitle, short title,
 * prices, ctp and image. Taps go to an optional OnItemClickListener. addData appends items and
 * notifies only the inserted range, while setList swaps the list reference without notifying.
 */
package com.velrinix.keepcool.adapter.shopping;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.TypeGoodsList;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MerchandiseAdapter2 extends RecyclerView.Adapter<MerchandiseAdapter2.ViewHolder> {
    private List<TypeGoodsList.DataBean.GoodsGoodsListBean> list = new ArrayList<>();
    private Context context;
    /**
     * Also used as the view type: 1 selects merchandiseadapter4 (one column) and 2 selects
     * merchandiseadapter3 (two columns).
     */
    private int listColumn=2;       //设置数据多少列

    public void setList(List<TypeGoodsList.DataBean.GoodsGoodsListBean> list) {
        // The given list itself is kept, so later addData calls append into the caller's list. No
        // notify call happens here, so the caller must refresh the view.
        this.list = list;
    }

    public MerchandiseAdapter2(Context context) {
        this.context = context;
    }
    /**
     * Changing the column count does not notify. Existing rows keep their layout until the adapter
     * is refreshed and new holders are created.
     */
    public void setListColumn(int listColumn) {
        this.listColumn = listColumn;
    }
 /**
     * @param position
     * @return 这里重写的是多条目的判断
     */
    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so all rows use one layout at a time.
        return listColumn;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
switch (viewType) {
        case 1:
            // 一列的样式
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.merchandiseadapter4, parent, false));
        case 2:
            // 两列的样式
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.merchandiseadapter3, parent, false));
        
       
    }
    return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // tv_name displays the item's subtitle, not a name field.
        holder.tv_name.setText(list.get(position).getSubtitle());
        holder.tv_shorttitle.setText(list.get(position).getShorttitle());
        holder.tv_saleprice.setText("￥"+ArithmeticUtils.getPrettyNumber(list.get(position).getSaleprice()));
        holder.tv_originalprice.setText("￥"+ArithmeticUtils.getPrettyNumber(list.get(position).getOriginalprice()));
        holder.tv_originalprice.getPaint().setFlags(holder.tv_originalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_ctp.setText(ArithmeticUtils.getPrettyNumber(list.get(position).getCtp()));
        GlideUtils.loadImageView(context, holder.iv_image, list.get(position).getSyimg());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives the position captured when this row was bound.
                    listener.onItemClick(holder.itemView, position);
                }
            }
        });
       
        

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the six views once per inflated row. Both item layouts need all six ids, because
     * onBindViewHolder uses every field without a check.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_shorttitle;
        TextView tv_saleprice;
        TextView tv_originalprice;
        TextView tv_ctp;
        ImageView iv_image;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_shorttitle = itemView.findViewById(R.id.tv_shorttitle);
            tv_saleprice = itemView.findViewById(R.id.tv_saleprice);
            tv_originalprice = itemView.findViewById(R.id.tv_originalprice);
            tv_ctp = itemView.findViewById(R.id.tv_ctp);
            iv_image = itemView.findViewById(R.id.iv_image);
        }
    }

    //点击实现第一步：创建接口并创建成员变量
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    //点击实现第二步：创建方法传递监听
    public void setOnItemClickListener(OnItemClickListener listenser) {
        this.listener = listenser;
    }

    public void addData(List<TypeGoodsList.DataBean.GoodsGoodsListBean> beanList) {
        // With 10 items and 4 added, the size becomes 14, and the notified range starts at 14 - 4
        // = 10 with a count of 4.
        list.addAll(beanList);
        //刷新新添加的item
        notifyItemRangeInserted(list.size() - beanList.size(), beanList.size());
    }

}
