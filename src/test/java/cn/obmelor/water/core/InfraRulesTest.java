/*
 * Exercises the HTTP wrappers against a local echo server, and the presenter's attach and detach
 * cycle. Before each test an HttpServer on a free port answers every path, sending 404 for
 * /missing and 200 otherwise. Its reply joins the method, raw query, token header, Content-Type
 * and body with bars. Every request reports through the one shared callback, which stores its text
 * in result, and answer() polls that field. Each test then compares the echo line to see how a
 * wrapper shaped its request.
 */
package cn.obmelor.water.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import cn.obmelor.water.AppTestBase;
import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.okhttp.OkHttp2;

/** The HTTP wrapper's request shapes (against an echo server) and the presenter's view link. */
public class InfraRulesTest extends AppTestBase {
    private HttpServer echo;
    private String url;
    /**
     * Stays null until the callback fires, and answer() waits on that.
     */
    private String result;

    private final HttpCallbackOnUiThread callback = new HttpCallbackOnUiThread() {
        @Override
        public void success(String r) {
            // A success delivered off the main looper gets an OFF-MAIN prefix, so each exact-match
            // assertion also proves the wrapper posted success to the UI thread.
            result = (Looper.myLooper() == Looper.getMainLooper() ? "" : "OFF-MAIN ") + r;
        }

        @Override
        public void failure(String msg) {
            result = "failure:" + msg;
        }
    };

    @Before
    public void startEcho() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build url.
        echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", ex -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = ex.getRequestBody()) {
                byte[] buf = new byte[4096];
                // The whole request body is drained before replying, so the body can form the last
                // field of the echo line.
                for (int n; (n = is.read(buf)) > 0; ) in.write(buf, 0, n);
            }
            String reply = ex.getRequestMethod() + "|" + ex.getRequestURI().getRawQuery() + "|"
                    + ex.getRequestHeaders().getFirst("token") + "|" + ex.getRequestHeaders().getFirst("Content-Type")
                    + "|" + in.toString("UTF-8");
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // Only the status depends on the path; the echo body is sent either way.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        echo.start();
        url = "http://127.0.0.1:" + echo.getAddress().getPort();
    }

    @After
    public void stopEcho() {
        echo.stop(0);
    }

    private String answer() {
        // Each test makes one request, so the first stored result is that request's answer.
        waitFor(() -> result != null);
        return result;
    }

    @Test
    public void getPutsParamsInQuerySkipsNullsAndSendsToken() {
        Map<String, String> params = new HashMap<>();
        params.put("name", "河 道");
        params.put("user_id", null);
        OkHttp.instance().get(callback, url + "/q", "tk1", params);
        // The null-valued user_id is dropped and the name is percent-encoded as UTF-8, with the
        // space sent as %20. The token travels in the token header, and a GET carries no
        // Content-Type and no body, hence null and an empty last field.
        assertEquals("GET|name=%E6%B2%B3%20%E9%81%93|tk1|null|", answer());
    }

    @Test
    public void postSendsFormAndOmitsEmptyToken() {
        OkHttp.instance().post(callback, url + "/p", "", Collections.singletonMap("username", "admin"));
        // An empty token sends no token header, so that field echoes as null. The params travel as
        // a urlencoded form body, not in the query.
        assertEquals("POST|null|null|application/x-www-form-urlencoded|username=admin", answer());
    }

    @Test
    public void multipartCarriesFieldsAndFiles() throws Exception {
        File pic = File.createTempFile("pic", ".jpg");
        Files.write(pic.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        OkHttp2.instance().post(callback, url + "/tools/upload/pic",
                Collections.singletonMap("pic_type", "river_patrol"), Collections.singletonList(pic));
        String r = answer();
        // The boundary differs per request, so only the prefix is compared.
        assertTrue(r, r.startsWith("POST|null|null|multipart/form-data; boundary="));
        assertTrue(r, r.contains("name=\"pic_type\"") && r.contains("river_patrol"));
        // The file part is named file and keeps the temp file's own name.
        assertTrue(r, r.contains("name=\"file\"; filename=\"" + pic.getName() + "\"") && r.contains("JPEGDATA"));
    }

    @Test
    public void httpErrorReachesFailureWithCode() {
        OkHttp.instance().get(callback, url + "/missing");
        // A non-2xx status reaches failure rather than success, with the status code in the
        // message.
        assertEquals("failure:HTTP 404", answer());
    }

    @Test
    public void presenterForgetsDetachedView() {
        BaseView view = new BaseView() {
            public Context getContext() { return null; }
            public void showLoading() { }
            public void hideShowing() { }
        };
        // Once detached, the presenter reports no link and hands back null instead of the old
        // view.
        BasePresenter<BaseView> presenter = new BasePresenter<>();
        presenter.attachView(view);
        assertTrue(presenter.isViewAttached());
        assertSame(view, presenter.getView());
        presenter.detachView();
        assertFalse(presenter.isViewAttached());
        assertNull(presenter.getView());
    }
}
