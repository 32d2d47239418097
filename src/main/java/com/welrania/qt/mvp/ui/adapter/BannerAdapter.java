/*
 * Feeds a ViewPager with banner images taken from a list of news entries and repeats that list
 * without end. getCount reports a huge page count whenever a list is set. instantiateItem and
 * onBannerClick both map a page position onto the list with position modulo list size, so page 7
 * of a three-item list shows and opens entry 1. Each page is a new ImageView whose click opens the
 * news detail screen for that entry's code. destroyItem removes the view again, and
 * isViewFromObject compares by identity because the view itself is the page key.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.NewsListDto;
import com.welrania.qt.mvp.ui.activity.NewsDetailActivity;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private List<NewsListDto> items;
    private Activity activity;

    public BannerAdapter(Context context, List<NewsListDto> items) {
        // The context must be an Activity: it is cast here and later used to start the detail
        // screen, so any other Context fails with a ClassCastException at construction.
        this.activity = (Activity) context;
        this.items = items;
    }

    public void setItems(List<NewsListDto> items) {
        // The current list is dropped for an empty one before it is replaced; the caller's list
        // is left as it is. A null argument leaves the empty list in place.
        if (this.items != null) {
            this.items = new ArrayList<>();
        }
        if (items != null) {
            this.items = items;
        }
    }

    /**
     * An empty but non-null list still reports Integer.MAX_VALUE pages. instantiateItem then shows
     * the default image, and the isNotEmpty checks keep the modulo from dividing by a zero size.
     */
    @Override
    public int getCount() {
        // 返回极大值以实现无限轮播
        return (items == null) ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url;
        if (EmptyUtils.isNotEmpty(items)) {
            // A flagged entry shows a bundled drawable from its assets id. Other entries load
            // their picture URL with a loading placeholder shown in the meantime.
            if (items.get(position % items.size()).isFlag()) {
                imageView.setImageResource(items.get(position % items.size()).getAssetsUrl());
            } else {

                url = items.get(position % items.size()).getPic();
                ImageLoader.getInstance().loadImage(activity.getApplicationContext(), url,
                        R.drawable.app_banner_loading, imageView);
            }
        } else {
            imageView.setImageResource(R.drawable.bannerone);
        }

        // The click reuses this page's position, and onBannerClick applies the modulo again
        // against the list that is current at click time.
        imageView.setOnClickListener(view -> {
            onBannerClick(position, view);
        });
        container.addView(imageView);
        return imageView;
    }

    private void onBannerClick(int position, View view) {
        // An entry with an empty code opens nothing; otherwise the code goes to the detail screen
        // as the "code" extra.
        if (EmptyUtils.isNotEmpty(items)) {
            String code = items.get(position % items.size()).getCode();
            if (EmptyUtils.isNotEmpty(code)) {
                activity.startActivity(
                        new Intent(activity, NewsDetailActivity.class).putExtra("code", code));
            }
        }
    }
}
