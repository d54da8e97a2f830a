/*
 * Tests the on-demand video page through VideoHost, which opens it by switch type and value and
 * reads its private fields by name. Content 3301 has episodes, so the series grid shows, and
 * tapping an item switches the played URL. Content 3302 is a single video, so the related list
 * shows instead. Content 3999 is unknown to the server, so its error text arrives as a toast and
 * no content is set. The last test seeks the player of a first page, destroys that page, then
 * prepares a fresh page's VideoView by hand and checks that the position carried over.
 */
package com.jalrirex.app.video.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.VideoView;

import com.jalrirex.app.common.model.ContentStruct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/** P3.3: an on-demand video opened by its switch type plays its episodes or lists related videos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // A split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of auth_key= occurrences; "a?auth_key=x" splits into 2 pieces, giving 1, while an
        // address signed twice would give 2.
        assertEquals("signed once", 1, page.videoView.getCurrentUrl().split("auth_key=", -1).length - 1);
        assertEquals("浦江山水航拍", page.currentContent.getTitle());
        assertEquals(View.VISIBLE, VideoHost.<View>field(page, "seriesLayout").getVisibility());
        // The server's data gives content 3301 three episodes.
        assertEquals(3, VideoHost.<AdapterView<?>>field(page, "seriesGridView").getAdapter().getCount());
        assertEquals(View.GONE, page.relativeListView.getVisibility());
        VideoHost.waitFor(() -> false == page.isFinishing());
        com.jalrirex.host.Seen.png(page.getWindow().getDecorView(), "p3_3_vdb");
        com.jalrirex.host.Seen.assertShown(page.findViewById(com.jalrirex.app.video.R.id.title_tv));
        com.jalrirex.host.Seen.assertShown(page.findViewById(com.jalrirex.app.video.R.id.cb_follow_indicator));
        com.jalrirex.host.Seen.assertShown(page.findViewById(com.jalrirex.app.video.R.id.img_share));
        View episodes = VideoHost.field(page, "seriesGridView");
        android.widget.AbsListView list = page.findViewById(com.jalrirex.app.video.R.id.list_view);
        // The episode grid sits below the visible part of the list, so the list is scrolled 40 px
        // at a time, at most 20 times (800 px), until the grid has a visible rectangle on screen.
        for (int i = 0; i < 20 && !episodes.getGlobalVisibleRect(new android.graphics.Rect()); i++) {
            list.scrollListBy(40);
            VideoHost.waitFor(() -> true);
        }
        com.jalrirex.host.Seen.assertShown(episodes);

        // Position 1 is the second episode of the grid.
        VideoHost.<AdapterView<?>>field(page, "seriesGridView").performItemClick(null, 1, 1);
        // Episode index 1 plays the file with the -2 suffix; currentEpisode is zero-based, and the
        // tapped series entry is the one flagged isPlaying.
        assertTrue("the second episode plays", VideoHost.waitFor(() -> page.videoView.getCurrentUrl().contains("/media/vod/3001-2.mp4?auth_key=")));
        assertTrue(page.currentContent.getSeries_list().get(1).isPlaying);
        assertEquals(1, page.currentEpisode);
    }

    @Test
    public void aSingleVideoListsTheRelatedOnesOfItsColumn() throws Exception {
        VideoDBActivity page = host.open(VideoDBActivity.class, "vod", "30;;3302");
        // contentList being set marks the related-videos response as handled.
        assertTrue("related videos arrive", VideoHost.waitFor(() -> page.contentList != null));
        assertEquals(View.GONE, VideoHost.<View>field(page, "seriesLayout").getVisibility());
        assertEquals(View.VISIBLE, VideoHost.<View>field(page, "recommendLayout").getVisibility());
        // The first related item is 3301, the other video of column 30.
        ContentStruct first = (ContentStruct) page.relativeListView.getAdapter().getItem(0);
        assertEquals("3301", first.getId());
        android.widget.AbsListView list = page.findViewById(com.jalrirex.app.video.R.id.list_view);
        for (int i = 0; i < 20 && !page.relativeListView.getGlobalVisibleRect(new android.graphics.Rect()); i++) {
            list.scrollListBy(40);
            VideoHost.waitFor(() -> true);
        }
        com.jalrirex.host.Seen.assertShown(page.relativeListView.getChildAt(0));
        // For this single video the page plays the _hd file.
        assertTrue(page.videoView.getCurrentUrl(), page.videoView.getCurrentUrl().contains("/media/vod/3002_hd.mp4"));
    }

    @Test
    public void aVideoTheServerDoesNotHaveShowsItsMessageOnTheErrorPage() throws Exception {
        VideoDBActivity page = host.open(VideoDBActivity.class, "vod", "30;;3999");
        // The server's error message is shown as it came, as a toast; the loading view stays
        // visible and currentContent stays null.
        assertTrue(VideoHost.waitFor(() -> "content not found".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, page.loadingView.getVisibility());
        assertEquals(null, page.currentContent);
    }

    @Test
    public void aVideoLeftPartWayResumesWhereItWasLeft() throws Exception {
        // start returns the controller rather than the activity, so this page can be paused,
        // stopped and destroyed once it has a position.
        ActivityController<VideoDBActivity> first = host.start(VideoDBActivity.class, "vod", "30;;3302");
        assertTrue(VideoHost.waitFor(() -> first.get().videoView.getCurrentUrl() != null));
        // The VideoView is a private field of the page's player widget and is read by name.
        VideoView surface = VideoHost.field(first.get().videoView, "videoView");
        surface.seekTo(75000);
        first.pause().stop().destroy();

        VideoDBActivity again = host.open(VideoDBActivity.class, "vod", "30;;3302");
        assertTrue(VideoHost.waitFor(() -> again.videoView.getCurrentUrl() != null));
        String url = again.videoView.getCurrentUrl();
        // The media is registered with a 200 s duration, so the shadow player accepts a position
        // of 75 s when the page seeks.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(200000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(url);
        VideoView surface2 = VideoHost.field(again.videoView, "videoView");
        // The prepared listener is fired by hand; reading back 75000 on the new page's surface
        // shows the position carried over from the destroyed page.
        shadowOf(surface2).getOnPreparedListener().onPrepared(player);
        assertEquals(75000, surface2.getCurrentPosition());
    }
}
