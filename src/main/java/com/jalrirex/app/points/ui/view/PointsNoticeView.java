/*
 * Renders a notice given as HTML span markup into a styled TextView. setData parses the markup
 * with Jsoup and walks the first span recursively, turning each span's inline style into color and
 * absolute-size spans on its text. Sizes come from a matching dimen resource or else from dp, and
 * colors from rgba strings.
 */
package com.jalrirex.app.points.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.points.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class PointsNoticeView extends FrameLayout {

	private ViewGroup container;
	private TextView noticeText;
	private Context context;

	public PointsNoticeView(@NonNull Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public PointsNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public PointsNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	private void initView() {
		// Inflates into this view itself, so container is this FrameLayout and findViews searches
		// the inflated children.
		container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.points_view_point_notice_layout, this);
		findViews();
		setupListeners();
	}

	private void setupListeners() {
	}

	private void findViews() {
		noticeText = (TextView) container.findViewById(R.id.notice_txt);
	}

	private SpannableStringBuilder buildNoticeText(String text) {
		SpannableStringBuilder ret = new SpannableStringBuilder();
		try {
			// Jsoup lists spans in document order, so element 0 is the outermost one and
			// buildSpanned's recursion covers the nested spans; with no span, or on any exception,
			// the text stays empty.
			ArrayList<Element> spanElements = Jsoup.parse(text).getElementsByTag("span");
			if (spanElements.size() > 0) {
				ret = buildSpanned(spanElements.get(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Splits a style attribute into trimmed name/value pairs; for example "font-size: 15px; color:
	 * red" gives font-size=15px and color=red. Entries without exactly one colon are dropped.
	 */
	private Map<String, String> parseStyle(String styleStr) {
		String[] styleArr = styleStr.split(";");
		Map<String, String> styleMap = new HashMap<>();
		if (styleArr != null) {
			for (String itemString : styleArr) {
				String[] itemArr = itemString.split(":");
				if (itemArr != null && itemArr.length == 2) {
					styleMap.put(itemArr[0].trim(), itemArr[1].trim());
				}
			}
		}
		return styleMap;
	}

	private SpannableStringBuilder buildSpanned(Element spanEle) {
		SpannableStringBuilder ret = new SpannableStringBuilder();
		String textStr;
		if (!ObjectUtils.isNotEmpty(spanEle)) {
			return ret;
		}
		// A span with no attributes contributes nothing, not even its text or nested spans.
		if (spanEle.attributesSize() > 0) {
			String styleStr = spanEle.attr("style");
			Map<String, String> styles = parseStyle(styleStr);

			// Text after a nested span takes this span's style again, and all pieces are appended
			// in order.
			for (Node child : spanEle.childNodes()) {
				if (child instanceof Element) {
					ret.append(buildSpanned((Element) child));
				} else if (child instanceof TextNode) {
					textStr = ((TextNode) child).text();
					SpannableStringBuilder spanned = new SpannableStringBuilder();
					int color = parseColor(styles.get("color"));
					int size = parseTextSize(styles.get("font-size"));
					spanned.append(textStr);
					spanned.setSpan(new ForegroundColorSpan(color), 0, textStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					spanned.setSpan(new AbsoluteSizeSpan(size), 0, textStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					ret.append(spanned);
				}
			}
		}

		return ret;
	}

	private int parseTextSize(String pxStr) {
		String size = "15";
		// For example "20px" becomes "20" and the dimen text_size_20 is looked up; a value not
		// ending in px falls back to 15.
		if (ObjectUtils.isNotEmpty(pxStr) && pxStr.endsWith("px")) {
			size = pxStr.replace("px", "");
		}
		int resId = getDimenId("text_size_" + size);

		if (resId == 0) {
			// With no such dimen, the number is converted as a dp value by ScreenUtil2.dip2px.
			return ScreenUtil2.dip2px(context, Integer.valueOf(size));
		} else {
			return context.getResources().getDimensionPixelOffset(getDimenId("text_size_" + size));
		}
	}

	public int getDimenId(String name) {
		Context ctx = getContext();
		Resources res = getResources();
		// Returns 0 when this package has no dimen of that name.
		return res.getIdentifier(name, "dimen", ctx.getPackageName());
	}

	/**
	 * Only rgba strings are read, and alpha is dropped. For example, "rgba(255,126,0,1)" becomes
	 * opaque Color.rgb(255,126,0). No color keeps the text view's own color. Any other format
	 * returns 0, which is fully transparent.
	 */
	private int parseColor(String rgbaStr) {
		int color = 0;
		if (rgbaStr == null) {
			return noticeText.getCurrentTextColor();
		}
		if (rgbaStr.startsWith("rgba")) {
			// Stripping the prefix and a trailing ",1)" leaves "255,126,0", whose first three
			// parts are red, green and blue.
			rgbaStr = rgbaStr.replace("rgba(", "").replace(",1)", "");
			String[] rgbArr = rgbaStr.split(",");
			if (rgbArr.length >= 3) {
				color = Color.rgb(Integer.parseInt(rgbArr[0]), Integer.parseInt(rgbArr[1]), Integer.parseInt(rgbArr[2]));
			}
		}
		return color;
	}

	public void setData(String noticeText) {
		this.noticeText.setText(buildNoticeText(noticeText));
	}
}
