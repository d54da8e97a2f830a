/*
 * Drives the question detail screen end to end. The server and a signed-in session come first,
 * then the screen opens on question id 902. The question text must appear and be visible, and a
 * screenshot of the content is saved. An answer typed into the comment popup is then sent. The
 * server's stored comments are polled until it shows up, and it must point back at the question.
 */
package com.jalrirex.qa.act.detail;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.jalrirex.shot.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** P5.33: a signed-in user reads a question and answers it; the answer is a comment on the question. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P5_33_AnswerQuestionTest {

    /**
     * Runs after each test, pass or fail, so pages opened through P5Net do not outlive it.
     */
    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void questionIsAnswered() throws Exception {
        StandInServer server = P5Net.start();
        P5Net.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailQaActivity.class).putExtra("qa_id", "902");
        DetailQaActivity page = P5Net.open(DetailQaActivity.class, intent);
        // awaitPart waits until the page shows the question text and returns the texts it found,
        // which the next line searches.
        List<String> shown = P5Net.awaitPart(page, "周末图书馆几点开门？");
        assertTrue(shown.toString(), P5Net.has(shown, "周末图书馆几点开门？"));
        P5Net.assertSeen(page, "周末图书馆几点开门？");
        com.jalrirex.host.Seen.png(page.findViewById(android.R.id.content), "P5_33_question_detail");

        page.findViewById(R.id.rl_comment).performClick();
        // The answer box is a PopupWindow, not part of the activity's view tree, so it is fetched
        // from the application's shadow as the latest popup shown.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the answer box opens", popup);
        ((EditText) popup.getContentView().findViewById(R.id.v_b_edittext)).setText("早上九点开门。");
        popup.getContentView().findViewById(R.id.send_comment_btn).performClick();
        JsonObject[] answer = new JsonObject[1];
        P5Net.until(() -> {
            // Iterating a copy keeps the loop from failing with a ConcurrentModificationException
            // if the server's thread adds a comment while the test scans.
            for (JsonObject c : new java.util.ArrayList<>(server.state.comments)) {
                // Matching on the typed content finds this test's answer; if several comments
                // match, the last one in the list is kept.
                if ("早上九点开门。".equals(c.get("content").getAsString())) answer[0] = c;
            }
            return answer[0] != null;
        });
        assertNotNull("the answer reached the server", answer);
        // contentid links the stored comment to the question, so it must equal the qa_id the
        // screen was opened with.
        assertEquals("902", answer[0].get("contentid").getAsString());
    }
}
