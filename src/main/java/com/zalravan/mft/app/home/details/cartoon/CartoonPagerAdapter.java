/*
 * Feeds CartoonDetailActivity's ViewPager one zoomable picture page per list entry.
 * instantiateItem inflates a page, loads the picture's path into its PinchImageView, adds the page
 * to the container and returns the page itself as the key. isViewFromObject compares that key by
 * identity, and destroyItem removes it.
 */
package com.zalravan.mft.app.home.details.cartoon;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalravan.mft.R;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.widget.PinchImageView;

import java.util.List;

public class CartoonPagerAdapter extends PagerAdapter {

	private Context context;
	private View.OnClickListener clickListener;
	private List<CartoonResponse.CartoonPicture> pictures;

	public CartoonPagerAdapter(Context context, List<CartoonResponse.CartoonPicture> pictures) {
		this.context = context;
		this.pictures = pictures;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return pictures.size() > 0 ? pictures.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page is inflated without a parent, so the container gives it default layout params
		// when it is added.
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.img_browse, null);
		PinchImageView pinchImageView = (PinchImageView) layout.findViewById(R.id.img_plan);
		ImageLoader.loadImage(context, pictures.get(position).getPicPath(), pinchImageView);
		container.addView(layout);
		return layout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
