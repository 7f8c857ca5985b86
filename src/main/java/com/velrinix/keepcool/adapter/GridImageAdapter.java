/*
 * Grid of picked images with an add tile appended while fewer than selectMax are held.
 * getItemCount reports one extra position in that case, and onBindViewHolder treats the position
 * equal to the list size as the add tile. That tile clears any loaded image and routes clicks to
 * the listener given at construction. setList swaps the list reference the adapter reads, and
 * getData returns that same list.
 */
package com.velrinix.keepcool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrinix.keepcool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择的图片 + 末尾的添加按钮（未到 selectMax 时）
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private final LayoutInflater inflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The cap defaults to 9, and setSelectMax changes it; the new cap is used the next time the
     * item count is read.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        // With 3 images and a cap of 9 the count is 4, and the last item is the add tile; with 9
        // images the count is 9 and no add tile appears.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position == list.size()) {
            holder.tvAdd.setVisibility(View.VISIBLE);
            // The view may be recycled from an image row, so its previous image is cleared.
            Glide.with(holder.itemView).clear(holder.ivImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            LocalMedia media = list.get(position);
            holder.tvAdd.setVisibility(View.GONE);
            // Image rows drop any click listener left over from a recycled add tile.
            holder.itemView.setOnClickListener(null);
            // The compressed file is shown when the media is marked compressed; otherwise the
            // original path is shown.
            Glide.with(holder.itemView)
                    .load(media.isCompressed() ? media.getCompressPath() : media.getPath())
                    .centerCrop()
                    .into(holder.ivImage);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvAdd;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            tvAdd = view.findViewById(R.id.tv_add);
        }
    }
}
