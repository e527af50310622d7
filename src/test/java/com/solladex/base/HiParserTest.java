/*
 * Feeds reply bytes to HiParser through a Probe subclass. parserContent is reached only when
 * status.state is 0, and the status result is updated only then; a refused state, a missing status
 * or a missing state each throw.
 */
package com.solladex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorvira.name.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class HiParserTest extends AppTestBase {

    static class Probe extends HiParser {
        /**
         * Set only by parserContent, so null shows the content step was never reached.
         */
        JSONObject content;

        Probe() {
            super("probe");
        }

        @Override
        protected void parserContent(JSONObject jContent) {
            content = jContent;
        }
    }

    /**
     * Returns the message of the exception that parsing threw, and fails the test if parsing
     * succeeds.
     */
    private static String failure(Probe probe, String reply) {
        try {
            probe.parser(reply.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return e.getMessage();
        }
        fail("parsed " + reply);
        return null;
    }

    @Test
    public void onlyStateZeroReachesTheContentAndUpdatesTheStatus() throws Exception {
        Probe probe = new Probe();
        // The whole reply object is passed on, so content.getInt("data") reads 1.
        probe.parser("{\"status\":{\"state\":0,\"code\":7,\"info\":\"好\"},\"data\":1}".getBytes(StandardCharsets.UTF_8));
        assertEquals(1, probe.content.getInt("data"));
        assertEquals(7, probe.getCommonStateResult().getCode());

        Probe refused = new Probe();
        // state 1 throws with a message ending in the reply's info text.
        assertTrue(failure(refused, "{\"status\":{\"state\":1,\"code\":1,\"info\":\"验证码错误\"}}").endsWith("验证码错误"));
        assertNull(refused.content);
        // The refused reply's code 1 is not copied, and the result keeps code 0.
        assertEquals(0, refused.getCommonStateResult().getCode());
        // A reply without status throws too, and no content is set.
        failure(refused, "{\"data\":1}");
        failure(refused, "{\"status\":{\"info\":\"no state\"}}");
        assertNull(refused.content);
    }
}
