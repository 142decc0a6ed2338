/*
 * Shows a list of image URLs as pages, loading each with Glide. setData and setData1 map pictures
 * or menus to URLs and then share show(). show() installs a fresh adapter and, unless paused,
 * restarts auto-advance. Advancing happens through a Runnable posted every WHEEL_DELAY ms. It runs
 * only when wheel is on and more than one image is held. The owner pairs pause and resume with its
 * own lifecycle.
 */
package com.woyaou.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.woyaou.bean.MenuBean;
import com.woyaou.bean.Picture;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：一页一张图，setWheel(true)且resume后自动翻页
 */
public class BannerViewPager extends ViewPager {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long WHEEL_DELAY = 3000;

    /**
     * One list is shared by the adapter and turnPage; show() refills it in place.
     */
    private final List<String> images = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean wheel;
    /**
     * Remembered so that new data arriving while paused does not restart turning.
     */
    private boolean paused;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page: with 3 images, page 2 goes to (2+1)%3 = 0. resume posts
            // this only when more than one image is held.
            setCurrentItem((getCurrentItem() + 1) % images.size());
            // Re-posts itself, so turning continues until removeCallbacks. setWheel(false) alone
            // does not stop a cycle already running; it takes effect on the next resume.
            postDelayed(this, WHEEL_DELAY);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setWheel(boolean wheel) {
        this.wheel = wheel;
    }

    /** 广告图 */
    public void setData(List<Picture> pictures, OnItemClickListener listener, String page) {
        List<String> urls = new ArrayList<>();
        for (Picture picture : pictures) {
            urls.add(picture.getPicUrl());
        }
        show(urls, listener);
    }

    /** 菜单轮播 */
    public void setData1(List<MenuBean> menus, OnItemClickListener listener, String page) {
        List<String> urls = new ArrayList<>();
        for (MenuBean menu : menus) {
            urls.add(menu.getHead_url());
        }
        show(urls, listener);
    }

    private void show(List<String> urls, OnItemClickListener listener) {
        // Clicks on any page read this field at click time, so they reach the listener from the
        // latest show().
        this.listener = listener;
        images.clear();
        images.addAll(urls);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity works because instantiateItem returns the page view itself as its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide.with(View) ties the request to the view, so loads for removed pages are
                // cleared with them.
                Glide.with(imageView).load(images.get(position)).into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerViewPager.this.listener.onItemClick(position);
                    }
                });
                // Each page is added here and removed in destroyItem, keeping the container in
                // step with the adapter.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (!paused) {
            resume();
        }
    }

    public void pause() {
        paused = true;
        removeCallbacks(turnPage);
    }

    public void resume() {
        paused = false;
        // Removing first keeps at most one turn pending; otherwise repeated resume calls would
        // speed up paging.
        removeCallbacks(turnPage);
        if (wheel && images.size() > 1) {
            postDelayed(turnPage, WHEEL_DELAY);
        }
    }
}
