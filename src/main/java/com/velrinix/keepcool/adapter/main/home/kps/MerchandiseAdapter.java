/*
 * Plain RecyclerView adapter for goods cards in a one- or two-column layout, holding its own list.
 * Every row reports the column count as its view type, so all rows share whichever of the two
 * layouts onCreateViewHolder inflates. onBindViewHolder fills the cached views, hides ll_type for
 * the "福利商城" type, and forwards taps to an optional listener. setList replaces the list, while
 * addData appends and reports only the inserted range.
 */
package com.velrinix.keepcool.adapter.main.home.kps;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.WelfareGoodsList;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MerchandiseAdapter extends RecyclerView.Adapter<MerchandiseAdapter.ViewHolder> {
    /**
     * Starts at 2 and is meant to be 1 or 2, the only view types onCreateViewHolder inflates.
     */
    private int listColumn;//当前列数
    private OnItemClickListener listener;
    private Context context;//初始化上下文

    /**
     * Starts empty so getItemCount returns 0 before setList or addData is called.
     */
    private List<WelfareGoodsList.DataBean.GoodsGoodsListBean> list = new ArrayList<>();
    /**
     * Compared against "福利商城" on every bind, so it must be non-null because equals is called on
     * it.
     */
    String type;

    public MerchandiseAdapter(Context context, String type) {
        this.listColumn = 2;
        this.context = context;
        this.type = type;
    }

    public void setList(List<WelfareGoodsList.DataBean.GoodsGoodsListBean> list) {
        // Keeps the caller's list object itself and issues no notify. addData later appends into
        // that object, so it must support addAll.
        this.list = list;
    }

    /**
     * 设置列数
     */
    public void setListColumn(int listColumn) {
        // Nothing is notified here, so rows already on screen keep their layout until the adapter
        // is refreshed.
        this.listColumn = listColumn;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same value, so the whole list switches layout together.
        return listColumn;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view;
        ViewHolder holder;
        switch (type) {
            case 1://单列布局
                view = LayoutInflater.from(context).inflate(R.layout.merchandiseadapter2, viewGroup, false);
                holder = new ViewHolder(view);
                return holder;
            case 2://双列布局
                view = LayoutInflater.from(context).inflate(R.layout.merchandiseadapter, viewGroup, false);
                holder = new ViewHolder(view);
                return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The match uses the same tag that WelfareGoodsAdapter sends as its goods type.
        if (type.equals("福利商城")) {
            holder.ll_type.setVisibility(View.GONE);
        }
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_saleprice.setText("￥" + ArithmeticUtils.getPrettyNumber(list.get(position).getSaleprice()));
        holder.tv_originalprice.setText("￥" + ArithmeticUtils.getPrettyNumber(list.get(position).getOriginalprice()));
        // The OR keeps the other paint flags, and repeating it on a recycled holder has no extra
        // effect.
        holder.tv_originalprice.getPaint().setFlags(holder.tv_originalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_ctp.setText(ArithmeticUtils.getPrettyNumber(list.get(position).getCtp()));
        GlideUtils.loadImageView(context, holder.iv_image, list.get(position).getSyimg());
        //添加监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured at this bind and is passed along with the
                    // row view.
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
     * Looks each child up once per inflated view. Both row layouts are expected to contain every
     * id, ll_type included, since binding uses them without null checks.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_saleprice;
        TextView tv_originalprice;
        TextView tv_ctp;
        ImageView iv_image;
        LinearLayout ll_type;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_saleprice = itemView.findViewById(R.id.tv_saleprice);
            tv_originalprice = itemView.findViewById(R.id.tv_originalprice);
            tv_ctp = itemView.findViewById(R.id.tv_ctp);
            iv_image = itemView.findViewById(R.id.iv_image);
            ll_type = itemView.findViewById(R.id.ll_type);
        }
    }

    /**
     * RecyclerView,ListView点击事件，需要自定义监听
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }


    public void setOnItemClickListener(OnItemClickListener listenser) {
        listener = listenser;
    }


    /**
     * Appends to the current list and reports only the new tail as inserted. With 10 items plus 5
     * new, the range starts at 10 with a count of 5.
     */
    public void addData(List<WelfareGoodsList.DataBean.GoodsGoodsListBean> beanList) {
        // addAll runs first so that list.size() already counts the new items when the start index
        // is computed.
        list.addAll(beanList);

        //局部刷新
        notifyItemRangeInserted(list.size() - beanList.size(), beanList.size());
    }
}
