/*
 * Guide screen showing one full-screen image page per Guide constant in a ViewPager, with a
 * to_main button shown only on the last page. Tapping the button writes false under a key made of
 * "firstTime" plus the app's version name in "Pref_File", opens MainActivity and closes this
 * screen.
 */
package com.jalrirex.main.ui.act;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.image.ChannelUtil;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.main.R;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ActivityNav;

@Route(path = "/universal_main/Guide")
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private Guide[] guides;
	private List<View> pageViews;
	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private View toMainView;
	private String prefKey = "";

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.to_main) {
			// Mode 0 is MODE_PRIVATE. commit writes synchronously, so the flag is stored before
			// MainActivity starts.
			SharedPreferences settings = getSharedPreferences("Pref_File", 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(prefKey, false);
			editor.commit();

			ActivityNav.startActivity(context, MainActivity.class);
			overridePendingTransition(R.anim.a2n_anim, 0);
			finish();
		}
	}

	public void initData() {
		toMainView.setOnClickListener(this);

		// Because the key includes the version name, each new version name gets its own flag.
		prefKey = "firstTime"+ScreenUtil2.getVersionName(context);
		guides = Guide.values();
		pageViews = new ArrayList<>();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ImageView imageView;

		for (int i = 0, len = guides.length; i < len; i++) {
			imageView = new ImageView(this);

			imageView.setLayoutParams(layoutParams);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The image is loaded for every page except index 4 on a special channel, where the
			// page is still added but left without an image.
			if(i!=4|| !ChannelUtil.isSpecialChannel(BaseApplication.getInstance().getApplicationContext())) {
				ImageLoader2.getInstance().displayResourceImage(context, imageView, guides[i].getIndex(), guides[i].isLastPage(), 0);
			}
			pageViews.add(imageView);
		}

		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// onClick only acts on to_main, so clicks on the pager itself do nothing.
		viewPager.setOnClickListener(this);
	}

	public void initView() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		toMainView = findViewById(R.id.to_main);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The translucent bars are set before setContentView, and the status bar alpha is zeroed
		// after it.
		setStatusBarTranslucent();
    	enableTranslucentNavigation();
		setContentView(R.layout.act_guide);
		ActivityUtil.setStatusBarAlpha(this, 0.0F);

		pageName = "引导页";
		initView();
		initData();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Example: with 3 guides, position 2 shows the button and positions 0 and 1 hide it.
		if (position != guides.length - 1) {
			toMainView.setVisibility(ViewPager.GONE);
		} else {
			toMainView.setVisibility(ViewPager.VISIBLE);
		}
	}

	/**
	 * Each constant supplies the index and last-page flag passed to
	 * ImageLoader2.displayResourceImage, and declaration order sets page order.
	 */
	enum Guide {
		IMG5(0, false);

		private int index;
		private boolean lastPage;

		private Guide(int index, boolean lastPage) {
			this.index = index;
			this.lastPage = lastPage;
		}

		public int getIndex() {
			return index;
		}

		public boolean isLastPage() {
			return lastPage;
		}
	}

}
