/*
 * Feeds banner images by casting each path to String and loading it center-cropped through the
 * shared ImageLoadUtils instance, with the large placeholder and error drawables.
 */
package com.syretro.student_service.util;

import android.content.Context;
import android.widget.ImageView;

import com.syretro.student_service.R;
import com.youth.banner.loader.ImageLoader;

import unnamed.ImageLoadUtils;

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // 图片路径以 String 传入
        ImageLoadUtils.getInstance().loadImageCenterCrop(context,(String) path,imageView,1440,810,R.mipmap.placeholder_big,R.mipmap.errorholder_big,ImageLoadUtils.BITMAP_TAG,true);
    }
}
