/*
 * Banner adapter that mixes video and image slides. getItemViewType picks VEDIO or IMAGE from each
 * BannerBean's isVideo flag, and onCreateHolder inflates the matching layout and holder.
 * onBindView routes each holder to setImage, which loads the url with Glide, or to setVideo, which
 * configures the player and starts it at once. Each bound player is recorded so the host can
 * release them all through setVideoStop. Item count and view types read mDatas, the same list
 * handed to the banner base class.
 */
package com.velrinix.keepcool.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.song.videoplayer.DemoQSVideoView;
import org.song.videoplayer.PlayListener;
import org.song.videoplayer.media.AndroidMedia;

/**
 * 视频和图片的广告栏
 */
public class VedioImageAdapter extends BannerAdapter<BannerBean, RecyclerView.ViewHolder> {
    public static final int VEDIO = 1;
    public static final int IMAGE = 2;
    private List<BannerBean> mDatas;
    private Context mContext;
    int radius = 20;

    public VedioImageAdapter(Context mContext, List<BannerBean> datas,int radius) {
        super(datas);
        this.radius=radius;
        this.mDatas =datas;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // Counts directly from the list given to the constructor.
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder;

        // Any type other than VEDIO gets an image holder.
        if (viewType == VEDIO) {
            View view = inflater.inflate(R.layout.item_gsvideopay, parent, false);
            holder = new VideoHolder(view);
        } else {
            View view = inflater.inflate(R.layout.banner_image, parent, false);
            holder = new ImageHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerBean data, int position, int size) {
        // Dispatches on the holder class, which matches the item because onCreateHolder built the
        // holder from that item's type.
        if (holder instanceof VideoHolder) {
            setVideo(holder, data, position, size);
        } else {
            setImage(holder, data, position, size);
        }

    }

    private void setImage(RecyclerView.ViewHolder holder, BannerBean data, int position, int size) {
       ImageView image= ((ImageHolder) holder).image;
        Glide.with(mContext)
                .load(data.getUrl())
                .into(image);
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas.get(position).isVideo())
            return VEDIO;
        else
            return IMAGE;
    }

    /**
     * Holds the most recently bound player; every bound player is also kept in boundVideos so
     * setVideoStop can release them all.
     */
    private DemoQSVideoView myvideo = null;
    private final List<DemoQSVideoView> boundVideos = new ArrayList<>();
    private void setVideo(RecyclerView.ViewHolder holder, BannerBean data, int position, int size) {
         myvideo = ((VideoHolder) holder).video;
         // A recycled holder brings back the same player, so the contains check keeps one entry
         // per player.
         if (!boundVideos.contains(myvideo)) boundVideos.add(myvideo);
         play(myvideo,data.getUrl(),"");
    }

    /**
     * Configures the player through setUp with the url and title, then sets the decoder, cover
     * image, listener, fullscreen mode and cache, and calls play last; setVideo passes an empty
     * title.
     */
    public void play(DemoQSVideoView myvideo,String url,String title) {
        myvideo.setUp(url, title);
        myvideo.setDecodeMedia(AndroidMedia.class);
        ImageView myImageView = myvideo.getCoverImageView();
        myImageView.setImageResource(R.drawable.icon39);
        myvideo.setPlayListener(new PlayListener() {
            @Override
            public void onStatus(int status) {
                // When playback finishes on its own, any window fullscreen is exited.
                if(status == DemoQSVideoView.STATE_AUTO_COMPLETE){
                    myvideo.quitWindowFullscreen();
                }
            }

            @Override
            public void onMode(int mode) {
            }

            @Override
            public void onEvent(int what, Integer... obj) {

            }
        });
        myvideo.enterFullMode = 1;
        myvideo.openCache();
        myvideo.play();
    }

    /**
     * 释放当前的视频播放器
     */
    public void setVideoStop() {
        // Empty until a video item has been bound; before that, this call does nothing.
        for (DemoQSVideoView video : boundVideos) {
            // Players are released but stay in the list, so a second call releases them again.
            video.release();
        }
    }


    class VideoHolder extends RecyclerView.ViewHolder {
        private DemoQSVideoView video;

        public VideoHolder(View itemView) {
            super(itemView);
            video = itemView.findViewById(R.id.QSVideo);

        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);

        }
    }
}
