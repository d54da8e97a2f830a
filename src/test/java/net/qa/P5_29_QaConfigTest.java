/*
 * Loads the Q&A config through QaApi, with P5Net started first, and checks that the reply has code
 * 0 and data.
 */
package net.qa;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.qa.QaConfigBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** P5.29: the Q&A config (banner and ad category ids) is loaded at start. */
@RunWith(RobolectricTestRunner.class)
public class P5_29_QaConfigTest {

    @Before
    public void startServer() throws Exception {
        P5Net.start();
    }

    @Test
    public void configIsLoaded() throws Exception {
        // The anonymous subclass keeps SingleResult<QaConfigBean> in its class's generic
        // superclass, where it can be read at runtime.
        P5Net.Reply<SingleResult<QaConfigBean>> reply = new P5Net.Reply<SingleResult<QaConfigBean>>() { };
        QaApi.getInstance().getQaConfig(reply);
        SingleResult<QaConfigBean> result = P5Net.await(reply).result;
        assertEquals(0, result.getCode());
        assertNotNull(result.getData());
    }
}
