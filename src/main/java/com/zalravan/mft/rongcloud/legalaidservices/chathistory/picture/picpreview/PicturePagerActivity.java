/*
 * Shows chat images full screen in a ViewPager built in code, starting at the page given by the
 * "index" extra. The image list comes from the "allImgData" extra and is shared by the inner
 * adapter, which makes one ImageView per page on demand and loads it with Glide. When the list is
 * missing, the pager has no pages.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture.picpreview;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture.MediaItemInfo;

import java.util.ArrayList;

/**
 * 聊天图片预览：左右滑动查看全部已加载的图片，从点击的那一张开始
 */
public class PicturePagerActivity extends AppCompatActivity {

    private ArrayList<MediaItemInfo> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCount and instantiateItem both read this field, so it must be set before the adapter
        // is attached.
        images = getIntent().getParcelableArrayListExtra("allImgData");
        if (images == null) {
            images = new ArrayList<>();
        }
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(0xFF000000);
        viewPager.setAdapter(new ImagePagerAdapter());
        // This is called after the adapter is set so there are pages to move to; ViewPager clamps
        // an index beyond the list to the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        setContentView(viewPager);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is the ImageView that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Called only for pages near the current one; destroyItem removes views that scroll
            // out of range.
            MediaItemInfo item = images.get(position);
            ImageView imageView = new ImageView(container.getContext());
            // 原图在本地时显示原图，否则显示远端图片，都没有时显示缩略图
            String path = !TextUtils.isEmpty(item.getName()) ? item.getName()
                    : !TextUtils.isEmpty(item.getExtension()) ? item.getExtension() : item.getLocalPath();
            Glide.with(PicturePagerActivity.this).load(path).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The view doubles as the key that isViewFromObject and destroyItem receive.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
