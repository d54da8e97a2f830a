/*
 * Checks that SimpleJZVideoPlayer.getRecord reads the saved position for its catID and conID from
 * ChannelRecordManager. It must follow updates, ignore other conIDs, and return 0 once the records
 * are cleared. savePosition writes the records the way the list players do when a video stops.
 */
package com.jalrirex.app.common.ui.simplevideoplayer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;

import com.jalrirex.app.common.channelcache.ChannelRecordManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P1.19: a list video resumes where it was left; the welcome screen's clear-up forgets it. */
@RunWith(RobolectricTestRunner.class)
public class P1_19_ResumePlaybackTest {

    /**
     * Both placeholders are bound in order: catID first, conID second.
     */
    private static final String WHERE = "catID=? and conID=?";

    /** What the list players do when a video stops: upsert the position for catID/conID. */
    private static void savePosition(Activity activity, String catId, String conId, long position) {
        ChannelRecordManager records = ChannelRecordManager.getInstance(activity);
        // Updates when a row for the pair exists and inserts otherwise, so one pair never gets two
        // rows.
        if (records.hasChannel(WHERE, new String[]{catId, conId})) {
            ContentValues values = new ContentValues();
            values.put("record", position);
            records.updateRecord(values, WHERE, new String[]{catId, conId});
        } else {
            records.insertRecord(catId, conId, position);
        }
    }

    @After
    public void closeStore() {
        ChannelRecordManager.getInstance(null).close();
    }

    @Test
    public void playerResumesFromTheLastStopUntilTheRecordsAreCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleJZVideoPlayer player = new SimpleJZVideoPlayer(activity);
        player.setData("12", "345");
        // Returns 0 when nothing is stored for the pair.
        assertEquals(0, player.getRecord());

        savePosition(activity, "12", "345", 42000);
        // The same catID with another conID must not change the player's value.
        savePosition(activity, "12", "999", 7000);
        assertEquals(42000, player.getRecord());

        // The second save takes the update branch, so the player now reads 50000, not 42000.
        savePosition(activity, "12", "345", 50000);
        assertEquals(50000, player.getRecord());

        ChannelRecordManager.getInstance(activity).clearRecords();
        assertEquals(0, player.getRecord());
    }
}
