/*
 * Shows a five-page swipeable first-run guide and records that it has been seen. Each page is
 * inflated from the same layout, and the pager adapter gives each one its own image by position.
 * Only the last page shows a button. That button sets the "not_first" flag, which WelcomeActivity
 * checks to skip this guide, then opens MainActivity and closes the guide.
 */
package com.zalravan.mft.app.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 引导
 */

public class GuideActivity extends Activity {


    private ViewPager viewPager;
    /**
     * Holds one inflated view per guide page; its five entries line up with positions 0 to 4 of
     * the adapter and with the count it returns.
     */
    private List<View> pageViews = new ArrayList<>();

    /**
     * Forces fontScale back to 1.0 on every call, so the guide's text keeps its designed size
     * whatever font size the system uses; updateConfiguration is only called when the scale
     * actually differs.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration config = resources.getConfiguration();
            if (null != config && config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar; the flags must be set before setContentView to take effect on the
        // first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        initViews();
    }



    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.homepage_viewpager);

        pageViews.add(LayoutInflater.from(this).inflate(R.layout.view_homepage, null));
        pageViews.add(LayoutInflater.from(GuideActivity.this).inflate(R.layout.view_homepage, null));
        pageViews.add(LayoutInflater.from(GuideActivity.this).inflate(R.layout.view_homepage, null));
        pageViews.add(LayoutInflater.from(GuideActivity.this).inflate(R.layout.view_homepage, null));
        pageViews.add(LayoutInflater.from(GuideActivity.this).inflate(R.layout.view_homepage, null));
        // A limit of 5 keeps every one of the five pages alive beside the current one, so each
        // page is instantiated once and never torn down and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the prebuilt page view for this position to the pager; the same view object
                // is returned below as the page key.
                container.addView(pageViews.get(position), 0);

                ImageView mImageView = (ImageView) pageViews.get(position).findViewById(R.id.homepage_imageView);
                if (position == 0) {
                    mImageView.setImageResource(R.mipmap.guide1);
                } else if (position == 1) {
                    mImageView.setImageResource(R.mipmap.guide2);
                } else if (position == 2) {
                    mImageView.setImageResource(R.mipmap.guide3);
                } else if (position == 3) {
                    mImageView.setImageResource(R.mipmap.guide4);
                } else if (position == 4) {
                    // Position 4 is the last page, so only it shows the button that ends the
                    // guide.
                    mImageView.setImageResource(R.mipmap.guide5);
                    Button okButton = (Button) pageViews.get(position).findViewById(R.id.homepage_try_btn);
                    okButton.setVisibility(View.VISIBLE);
                    okButton.setOnClickListener(view -> {
                        // Storing "not_first" before navigating is what lets WelcomeActivity send
                        // later launches straight to MainActivity.
                        PrefsStore.putBoolean("not_first",true);
                        Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    });
                }
                return pageViews.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at five to match the five views added to pageViews and the five image
                // branches above.
                return 5;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough to match a view to its page.
                return view == o;
            }
        });
    }
}
