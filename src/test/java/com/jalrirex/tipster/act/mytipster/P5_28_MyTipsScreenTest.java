/*
 * Submits a tip directly through BreakingReportApi with one already-uploaded picture, waits for
 * the reply and requires code 0. It then opens the my-tips screen and waits until the tip's title
 * is shown. Because the tip goes in through the API rather than the form, only the listing screen
 * is under test here.
 */
package com.jalrirex.tipster.act.mytipster;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.tipster.model.TipsterListData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.breaking.api.BreakingReportApi;
import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P5.28: a tip the user submitted is found on the "my tips" screen. */
@RunWith(RobolectricTestRunner.class)
public class P5_28_MyTipsScreenTest {

    @Before
    public void signIn() throws Exception {
        P5Net.start();
        P5Net.signIn();
    }

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void submittedTipIsListedOnMyTips() throws Exception {
        // with a picture already uploaded
        com.jalrirex.app.common.videorecode.model.FileItem picture = new com.jalrirex.app.common.videorecode.model.FileItem();
        // The picture carries a server-side path and file type 1, like a file that has already
        // been uploaded, so the submission can refer to it directly.
        picture.setFilepath("/upload/files/tree.png");
        picture.setFiletype(1);
        picture.setImgurl("");
        List<com.jalrirex.app.common.videorecode.model.FileItem> files = new ArrayList<>();
        files.add(picture);
        // The empty braces create an anonymous subclass, which keeps the full generic type in its
        // superclass signature.
        P5Net.Reply<SingleResult<TipsterListData>> sent = new P5Net.Reply<SingleResult<TipsterListData>>() { };
        BreakingReportApi.getInstance().submitReport("东街树倒了", "1", "大风吹倒行道树挡路", "王五", "13800000003",
                "东街", 1, 1, files, sent);
        // The screen is opened only after the server has accepted the tip, so the listing can
        // include it.
        assertEquals(0, P5Net.await(sent).result.getCode());

        MyTipsterActivity activity = P5Net.open(MyTipsterActivity.class, null);
        List<String> shown = P5Net.awaitText(activity, "东街树倒了");
        assertTrue(shown.toString(), shown.contains("东街树倒了"));
    }
}
