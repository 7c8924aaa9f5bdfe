/*
 * Supplies banner images to a pager that scrolls as if endless: it reports a huge page count and
 * maps each page position back onto the banner list by remainder. instantiateItem builds a fresh
 * ImageView for each page and destroyItem removes it again, and the view itself serves as the
 * page's key.
 */
package com.syretro.student_service.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syretro.student_service.R;
import com.syretro.student_service.bean.HomeBannerBean;

import java.util.List;

import unnamed.ImageLoader2;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<HomeBannerBean.ItemListBean> banners;

    public ViewPagerAdapter(List<HomeBannerBean.ItemListBean> banners, Context context) {
        this.banners = banners;
        this.context = context;


    }

    @Override
    public int getCount() {
        // With 3 banners, position 7 maps to index 7 % 3 = 1, so paging keeps cycling through the
        // same images.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as its key, so an identity check is the
        // match.
        return arg0 == arg1;
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index;
        // A null or empty list falls back to index 0, and the check below then shows the error
        // image instead of loading anything.
        if(banners != null && banners.size() >0)
        {
            index = position % banners.size();
        }else
        {
            index = 0;
        }
        final ImageView imageView = new ImageView(this.context);
        if (banners == null || banners.isEmpty() || banners.get(index) == null || "".equals(banners.get(index))) {
            imageView.setBackgroundResource(R.mipmap.errorholder);
        } else {
            ImageLoader2.with(this.context)
                    .load(banners.get(index).getImg_url())
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.placeholder)
                    .error(R.mipmap.errorholder)
                    .centerCrop()
                    .into(imageView);

        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(params);
        container.addView(imageView, 0);
        return imageView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
