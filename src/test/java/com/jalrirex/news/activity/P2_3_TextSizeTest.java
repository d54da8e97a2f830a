package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.jalrirex.app.common.util.TextSizeUtils;
import com.jalrirex.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** P2.3: picking the largest text size in the article's size popup stores it and re-renders the body larger. */
@RunWith(RobolectricTestRunner.class)
public class P2_3_TextSizeTest {

    @Test
    public void largestSizeReRendersTheBody() throws Exception {
        TxtImgRefreshCopyActivity page = P2_1_ArticleScreenTest.open("2001");
        String before = shadowOf(page.webView).getLastLoadDataWithBaseURL().data;

        page.showTextSizePopup();
        Field f = TxtImgRefreshCopyActivity.class.getDeclaredField("shareDialog");
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(page);
        popup.getContentView().findViewById(R.id.layout4).performClick();

        assertEquals(4, TextSizeUtils.getTextSizeIndex());
        String after = shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
        assertNotEquals(before, after);
        assertEquals(35, page.lineSpacing);
    }
}
