package com.brabetix.streaming.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.http.HttpMethod;

import appcontext.AppContextHolder;

import okhttp3.FormBody;
import okhttp3.Request;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every request to the broker's servers carries the client's details, as a form or in the query. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // StreamingApplication is not on the build list yet
public class ClientInfoParamsTest {

    @Before
    public void holdContext() {
        // What StreamingApplication.onCreate does
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void postSendsTheClientDetailsAsAFormWithTheHeaders() throws Exception {
        ClientInfoParams request = new ClientInfoParams();
        request.url = "https://broker.test/api/portfolio";
        request.params.put("accountNo", "12345");
        request.tag = "portfolio.eq.";

        Request http = ApiRequest.toHttpRequest(request);

        assertEquals("POST", http.method());
        assertEquals("https://broker.test/api/portfolio", http.url().toString());
        Buffer body = new Buffer();
        http.body().writeTo(body);
        String form = body.readUtf8();
        assertTrue(form, form.contains("platform=android"));
        assertTrue(form, form.contains("APIVersion=13"));
        assertTrue(form, form.contains("accountNo=12345"));
        assertTrue(http.body() instanceof FormBody);
        assertEquals("android", http.header("Terminal"));
        assertEquals("portfolio.eq.", http.tag());
    }

    @Test
    public void getAndJsonRequestsPutTheDetailsInTheQuery() throws Exception {
        ClientInfoParams get = new ClientInfoParams();
        get.url = "https://broker.test/api/status";
        get.method = HttpMethod.GET;
        Request httpGet = ApiRequest.toHttpRequest(get);
        assertEquals("GET", httpGet.method());
        assertEquals("android", httpGet.url().queryParameter("platform"));

        ClientInfoParams json = new ClientInfoParams();
        json.url = "https://broker.test/api/orders?x=1";
        json.setBody("{\"side\":\"B\"}");
        Request httpJson = ApiRequest.toHttpRequest(json);
        Buffer body = new Buffer();
        httpJson.body().writeTo(body);
        assertEquals("{\"side\":\"B\"}", body.readUtf8());
        assertEquals("application/json", httpJson.body().contentType().type() + "/" + httpJson.body().contentType().subtype());
        assertEquals("1", httpJson.url().queryParameter("x"));
        assertEquals("13", httpJson.url().queryParameter("APIVersion"));
    }
}
