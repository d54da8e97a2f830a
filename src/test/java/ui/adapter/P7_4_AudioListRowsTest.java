/*
 * Tests that AudioListAdapter builds one row per item, choosing each row's view from the item's
 * layout type. It also checks that clicks reach the ItemClickAdapter listener with the clicked
 * row's adapter position. Items are parsed from JSON with fastjson and shown in a RecyclerView on
 * a bare Activity. texts gathers each row's visible text.
 */
package ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.audioreport.view.AudioView;
import com.jalrirex.audioreport.view.BroadcastView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** P7.4: the read-aloud list shows audio rows and broadcast rows, and reports row clicks. */
@RunWith(RobolectricTestRunner.class)
public class P7_4_AudioListRowsTest {

    /**
     * Collects the text of every TextView under v, depth first, each followed by a bar; a group
     * holding TextViews "A" and "B" gives "A|B|". Views that are neither add nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void audioAndBroadcastRowsAreShownAndClicksReportTheirPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContentStruct audio = JSON.parseObject("{\"id\":\"4001\",\"title\":\"早间新闻广播\"}", ContentStruct.class);
        // The rows these two layout type values produce are checked below only by the view class
        // found in each row.
        audio.setItemLayoutType(65281);
        LiveItemStruct fm = JSON.parseObject("{\"id\":\"5002\",\"title\":\"交通广播\"}", LiveItemStruct.class);
        fm.setItemLayoutType(65282);
        List<BaseBean> items = new ArrayList<>();
        items.add(audio);
        items.add(fm);

        AudioListAdapter adapter = new AudioListAdapter(activity, items);
        final List<Integer> clicked = new ArrayList<>();
        adapter.setListener(new ItemClickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked.add(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // Measuring 720 by 1280 exactly and laying out makes the RecyclerView create and bind both
        // rows; without a layout, getChildCount would be 0.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        assertEquals(2, list.getChildCount());
        View audioRow = list.getChildAt(0);
        View fmRow = list.getChildAt(1);
        assertNotNull(audioRow.findViewById(com.jalrirex.news.R.id.main_audio_audio_view));
        assertTrue(audioRow.findViewById(com.jalrirex.news.R.id.main_audio_audio_view) instanceof AudioView);
        assertTrue(fmRow.findViewById(com.jalrirex.news.R.id.broadcast_view) instanceof BroadcastView);
        // The collected text is also the assertion message, so a failure shows what the row did
        // display.
        assertTrue(texts(audioRow), texts(audioRow).contains("早间新闻广播"));
        assertTrue(texts(fmRow), texts(fmRow).contains("交通广播"));

        // Clicks the broadcast row before the audio row, so [1, 0] shows the listener receives
        // each row's own position, not the order of the clicks.
        fmRow.performClick();
        audioRow.performClick();
        assertEquals("[1, 0]", clicked.toString());
    }
}
