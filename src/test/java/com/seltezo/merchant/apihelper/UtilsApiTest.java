/*
 * Checks that UtilsApi sends its calls to the server named by the api.url setting, and that it
 * falls back to an HTTPS address when that setting is absent.
 */
package com.seltezo.merchant.apihelper;

import com.seltezo.merchant.ServerTest;
import com.seltezo.merchant.model.Measure;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class UtilsApiTest extends ServerTest {
    @Test
    public void declaredCallGoesToTheServerThatTheSettingNames() throws Exception {
        reply("{'value':'1','measure':[{'measure_id':'1','measure_code':'kg','measure_desc':'Kilogram'}]}");

        // execute runs the call synchronously, so the queued reply has already been consumed when
        // the asserts run.
        List<Measure> measures = UtilsApi.getAPIService().getMeasure().execute().body().getMeasure();

        assertEquals("/measure", server.takeRequest().getPath());
        assertEquals("kg", measures.get(0).getMeasure_code());
        assertEquals("Kilogram", measures.get(0).getMeasure_desc());
    }

    @Test
    public void withoutTheSettingCallsGoOverHttps() {
        System.clearProperty("api.url");

        // request builds the call's request without sending it, so no server is needed.
        assertEquals("https", UtilsApi.getAPIService().getMeasure().request().url().scheme());
    }
}
