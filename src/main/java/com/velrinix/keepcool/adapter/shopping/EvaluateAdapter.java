/*
 * Binds one product review per row. It shows the reviewer's avatar, a line combining time, spec
 * and name, the review text or a fallback, a masked nickname, an optional merchant reply and a
 * rating icon with its label. Each row also gets a three-column grid of the review's images
 * through a new VideoChartAdapter.
 */
package com.velrinix.keepcool.adapter.shopping;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.GoodsAssess;
import com.velrinix.keepcool.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<GoodsAssess.DataBean.DtAssessListBean, BaseViewHolder> {

    public EvaluateAdapter(List<GoodsAssess.DataBean.DtAssessListBean> data) {
        super(R.layout.evaluateadapter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsAssess.DataBean.DtAssessListBean s) {

        GlideUtils.loadImageView(getContext(), (ImageView) holder.getView(R.id.iv_muserimg), s.getMuserimg());
        holder.setText(R.id.tv_assesstime, s.getAssesstime() + " 规格:" + s.getGoodscpgg() + " " + s.getName());
        // An empty review text is replaced by a fixed placeholder sentence.
        if (StringUtils.isEmpty(s.getAssesscontent())) {
            holder.setText(R.id.tv_assesscontent, "此用户没有填写评价");
        } else {
            holder.setText(R.id.tv_assesscontent, s.getAssesscontent());
        }

        String musernick = s.getMusernick();
        // When the nickname is empty, tv_musernick is not set on this bind.
        if (!StringUtils.isEmpty(musernick)) {
            // Longer nicknames keep only the first and last characters, for example "abcd" becomes
            // "a**d". Names of one or two characters show just "**".
            if (musernick.length() > 2) {
                String start = musernick.substring(0, 1);
                String end = musernick.substring(musernick.length() - 1, musernick.length());
                holder.setText(R.id.tv_musernick, start + "**" + end);
            } else {
                holder.setText(R.id.tv_musernick, "**");
            }

        }
        // The reply block is shown only when reply text exists, and hidden with GONE so it takes
        // no space.
        if (!StringUtils.isEmpty(s.getReplycontent())) {
            holder.getView(R.id.ll_reply).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_replycontent, s.getReplycontent());

        } else {
            holder.getView(R.id.ll_reply).setVisibility(View.GONE);
        }


        // The level strings "0", "1" and "2" pick the good, medium or negative icon and label. Any
        // other value changes neither view.
        switch (s.getLevel()) {
            case "0":
                holder.setImageResource(R.id.iv_level, R.drawable.good).setText(R.id.tv_level, "好评");
                break;
            case "1":
                holder.setImageResource(R.id.iv_level, R.drawable.medium).setText(R.id.tv_level, "中评");
                break;
            case "2":
                holder.setImageResource(R.id.iv_level, R.drawable.negative).setText(R.id.tv_level, "差评");
                break;
        }

        // A fresh nested adapter and grid manager are created on every bind, so a recycled row
        // never shows the previous review's images.
        videoChartAdapter = new VideoChartAdapter(null);
        ((RecyclerView) holder.getView(R.id.rv2)).setLayoutManager(
                new GridLayoutManager(getContext(), 3));
        ((RecyclerView) holder.getView(R.id.rv2)).setAdapter(videoChartAdapter);
        // Starts empty, so a review without images gives the grid an empty list.
        list = new ArrayList<>();
        if (s.getImglist() != null && s.getImglist().size() > 0) {
            list = s.getImglist();
            // The check keeps "1" from being prepended twice when the same item is bound again,
            // provided getImglist returns the same list each time.
            if (!StringUtils.equals("1", list.get(0))) {
                list.add(0, "1");
            }
        }

        // The nested grid receives the list with "1" as its first entry whenever the review has
        // images.
        videoChartAdapter.setNewInstance(list);
    }

    VideoChartAdapter videoChartAdapter;
    List<String> list;
}
