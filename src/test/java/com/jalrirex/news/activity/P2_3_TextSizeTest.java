package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.jalrirex.app.common.util.TextSizeUtils;
import com.jalrirex.host.Seen;
import com.jalrirex.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** P2.3: picking the largest text size in the article's size popup stores it and re-renders the body larger. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P2_3_TextSizeTest {

    @Test
    public void largestSizeReRendersTheBody() throws Exception {
        TxtImgRefreshCopyActivity page = P2_1_ArticleScreenTest.open("2001");
        String before = shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
        // the share button's popup, then its 字体大小 entry, opens the size popup
        P2_1_ArticleScreenTest.bodyLoaded(page);
        Seen.tap(page.findViewById(R.id.img_share));
        PopupWindow share = shadowOf(page.getApplication()).getLatestPopupWindow();
        Seen.tap(Seen.assertTextShown(share.getContentView(), "字体大小"));
        PopupWindow popup = shadowOf(page.getApplication()).getLatestPopupWindow();
        View sizes = popup.getContentView();
        for (String name : new String[]{"小", "标准", "大", "超大", "特大"}) {
            Seen.assertTextShown(sizes, name);
        }
        Seen.png(sizes, "p2_3_text_size_popup");
        Seen.tap(sizes.findViewById(R.id.layout4));

        assertEquals(4, TextSizeUtils.getTextSizeIndex());
        String after = shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
        assertNotEquals(before, after);
        assertEquals(35, page.lineSpacing);
        // the chosen row shows its label and button as chosen
        assertEquals(false, sizes.findViewById(R.id.tv4).isEnabled());
        Seen.png(sizes, "p2_3_text_size_largest");
    }
}
