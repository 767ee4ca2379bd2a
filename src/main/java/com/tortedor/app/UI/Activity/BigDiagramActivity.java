/*
 * Shows a full-screen image browser. It reads a start index and a list of image URL strings from
 * the intent map, builds one PinchImageView per URL, and pages through them in a ViewPager with a
 * row of dot indicators and an "n/total" label. initViews must run before initImages, which uses
 * the imageUrls and viewPager that initViews sets. A page-change listener keeps the label and dots
 * in step. Tapping an image or the close view finishes the activity, and onDestroy detaches
 * drawables from every view.
 */
package com.tortedor.app.UI.Activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import b.a.a.j;

import com.tortedor.app.R;
import com.tortedor.app.UI.View.ImageView.PinchImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BigDiagramActivity extends BaseActivity {
	public List<String> imageUrls;

	public List<ImageView> imageViews;

	public ViewPager viewPager;

	public LinearLayout indicatorLayout;

	public TextView indexText;

	/**
	 * Zero-based index of the page to open first, taken from the intent.
	 */
	public int currentPosition;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Added after super.onCreate, so the status bar is made translucent on top of
			// BaseActivity's colouring.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_big_iamge);

		initViews();
		initImages();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Assumes initImages has filled imageViews. Afterwards the list is nulled, so the
		// adapter's getCount returns 0.
		for(int i = 0; i < imageViews.size(); i++) {
			recycleImage(imageViews.get(i));
		}
		imageViews = null;
	}

	public final void initImages() {
		ImageView imageView;
		imageViews = new ArrayList<>();
		for(int i = 0; i < imageUrls.size(); i++) {
			imageView = new PinchImageView(this);
			b.a.a.b_2 requestBuilder = j.a(this)
					.a(imageUrls.get(i))
					.g();
			requestBuilder.a(b.a.a.q.a_2.PREFER_ARGB_8888);
			requestBuilder.a(imageView);
			// Gives each page a black background, and the loop's click handler makes tapping the
			// image close the browser.
			imageView.setBackgroundColor(Color.parseColor("#000000"));
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			imageViews.add(imageView);
			imageView.setOnClickListener(v -> finish());
		}

		viewPager.setAdapter(new ImagePagerAdapter());

		indicatorLayout = findViewById(R.id.layout_indicator);
		initIndicators(imageUrls.size(), indicatorLayout, viewPager);
	}

	public final void initViews() {
		viewPager = findViewById(R.id.vp_pictureBrowser);
		indexText = findViewById(R.id.tv_index);
		findViewById(R.id.img_clickClose).setOnClickListener(v -> finish());
		Map<Object, Object> extraData = getIntentMap();
		// The "currentPosition" value must be an Integer, since the cast unboxes it. Example:
		// position 2 with 5 URLs shows the label "3/5".
		currentPosition = (int) extraData.get("currentPosition");
		imageUrls = (List<String>) extraData.get("list");
		indexText.setText((currentPosition+1)+"/"+ imageUrls.size());//设置当前位置文字
		// A limit equal to the page count means pages are kept on both sides up to the whole list,
		// so views built once are not torn down while paging.
		viewPager.setOffscreenPageLimit(imageUrls.size());

	}

	public final void initIndicators(int pointCount, LinearLayout indicatorLayout, ViewPager onChangeListener) {
		// Final copy of the dot count, for use inside the anonymous listener.
		final int count = pointCount;

		View indicator = null;
		LinearLayout.LayoutParams params = null;
		for (int i = 0; i < pointCount; i++) {
			indicator = new View(this);
			indicator.setBackgroundResource(R.drawable.background_indicator_n);
			// Each dot is 30 by 30 pixels with a 20-pixel left margin after the first. The first
			// dot starts in the selected style.
			params = new LinearLayout.LayoutParams(30, 30);
			if (i != 0) {
				params.leftMargin = 20;
			} else {
				indicator.setBackgroundResource(R.drawable.background_indicator_s);
			}
			indicatorLayout.addView(indicator, params);
		}

		onChangeListener.addOnPageChangeListener(new ViewPager.j(){

			@Override
			public void a(int arg0) {}

			@Override
			public void a(int arg0, float arg1, int arg2) {}

			@Override
			public void b(int arg0) {
				// Updates the label, then styles only the dot at the page index as selected and
				// resets all others.
				indexText.setText((arg0+1)+"/"+imageUrls.size());
				arg0 %= count;
				View view = null;
				for(int i = 0; i < indicatorLayout.getChildCount(); i++) {
					view = indicatorLayout.getChildAt(i);
					if (i == arg0) {
						view.setBackgroundResource(R.drawable.background_indicator_s);
					} else {
						view.setBackgroundResource(R.drawable.background_indicator_n);
					}
				}
			}});

		// The listener is registered before this call, so it can react to the jump to the start
		// page.
		onChangeListener.setCurrentItem(currentPosition);
	}

	/**
	 * Clearing the drawable's callback drops its reference to the view before the image and
	 * background are removed.
	 */
	public final void recycleImage(ImageView imageView) {
		Drawable d = imageView.getDrawable();
		if(null != d) {
			d.setCallback(null);
		}
		imageView.setImageDrawable(null);
		imageView.setBackgroundDrawable(null);
	}

	public class ImagePagerAdapter extends a.u.a.a_2 {

		@Override
		public int getCount() {
			if(null != imageViews) {
				return imageViews.size();
			}
			return 0;
		}

		@Override
		public Object a(ViewGroup container, int position) {
			ImageView child = imageViews.get(position);
			container.addView(child);
			return child;
		}

		@Override
		public void a(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean a(View view, Object object) {
			// Page keys are the views themselves, so identity comparison matches a view to its
			// page.
			return view == object;
		}

	}
}
