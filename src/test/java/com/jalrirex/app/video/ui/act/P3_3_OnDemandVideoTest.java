package com.jalrirex.app.video.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.ContentStruct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P3.3: an on-demand video opened by its switch type plays its episodes or lists related videos. */
@RunWith(RobolectricTestRunner.class)
public class P3_3_OnDemandVideoTest {
    private VideoHost host;

    @Before
    public void setUp() throws Exception {
        host = new VideoHost();
    }

    @Test
    public void playsTheFirstEpisodeThenSwitchesToTheTappedOne() throws Exception {
        VideoDBActivity page = host.open(VideoDBActivity.class, "vod", "30;;3301");
        assertTrue("the first episode plays from its signed address", VideoHost.waitFor(() -> page.videoView.getCurrentUrl() != null
                && page.videoView.getCurrentUrl().contains("/media/vod/3001.mp4?auth_key=")));
        assertEquals("浦江山水航拍", page.currentContent.getTitle());
        assertEquals(View.VISIBLE, VideoHost.<View>field(page, "seriesLayout").getVisibility());
        assertEquals(3, VideoHost.<AdapterView<?>>field(page, "seriesGridView").getAdapter().getCount());
        assertEquals(View.GONE, page.relativeListView.getVisibility());

        VideoHost.<AdapterView<?>>field(page, "seriesGridView").performItemClick(null, 1, 1);
        assertTrue("the second episode plays", VideoHost.waitFor(() -> page.videoView.getCurrentUrl().contains("/media/vod/3001-2.mp4?auth_key=")));
        assertTrue(page.currentContent.getSeries_list().get(1).isPlaying);
        assertEquals(1, page.currentEpisode);
    }

    @Test
    public void aSingleVideoListsTheRelatedOnesOfItsColumn() throws Exception {
        VideoDBActivity page = host.open(VideoDBActivity.class, "vod", "30;;3302");
        assertTrue("related videos arrive", VideoHost.waitFor(() -> page.contentList != null));
        assertEquals(View.GONE, VideoHost.<View>field(page, "seriesLayout").getVisibility());
        assertEquals(View.VISIBLE, VideoHost.<View>field(page, "recommendLayout").getVisibility());
        ContentStruct first = (ContentStruct) page.relativeListView.getAdapter().getItem(0);
        assertEquals("3301", first.getId());
        assertTrue(page.videoView.getCurrentUrl(), page.videoView.getCurrentUrl().contains("/media/vod/3002.mp4"));
    }
}
