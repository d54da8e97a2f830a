/*
 * Fetches article 2101 through ApiRequests, checks its title, body marker and poll id, then asks
 * for related items and checks each belongs to column "11" and is not the article itself. Each
 * request uses its own P2Replies, and await() blocks until that reply has arrived.
 */
package com.jalrirex.app.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.news.P2Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** P2.1: an article comes with its title, body and poll; its related list holds the other articles of its column. */
@RunWith(RobolectricTestRunner.class)
public class P2_1_ReadArticleTest {

    @Before
    public void server() throws Exception {
        StandInServer.startForApp();
    }

    @Test
    public void articleThenRelatedList() throws Exception {
        P2Replies<SingleResult<ContentStruct>> detail = new P2Replies<SingleResult<ContentStruct>>() {};
        ApiRequests.getInstance().getContentDetail("new", "", "11", "2101", detail);
        ContentStruct article = detail.await().getData();
        assertEquals("城市书房投票：你最想要哪类新书", article.getTitle());
        // Only a marker in the body HTML is checked, not its full text.
        assertTrue(article.getContent().contains("article-content"));
        // The poll id 31 is the one P2_4_VoteTest votes on.
        assertEquals(31, article.getVoteid());

        P2Replies<SingleResult<ContentListResult>> related = new P2Replies<SingleResult<ContentListResult>>() {};
        ApiRequests.getInstance().getContentById("cando_cms", "11", "2101", "title", related);
        assertFalse(related.await().getData().getLists().isEmpty());
        // After await(), related.reply holds the same reply, so the loop reads it without waiting
        // again.
        for (ContentStruct item : related.reply.getData().getLists()) {
            assertEquals("11", item.getCatid());
            assertFalse("2101".equals(item.getId()));
        }
    }
}
