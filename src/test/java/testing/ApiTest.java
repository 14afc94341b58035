package testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Before;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.model.Store;
import app.model.User;
import app.network.ApiClient;
import app.session.SessionManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Base of the tests that drive the app against a MockWebServer standing in for the web API: the
 * app's base-URL setting points at the server, replies are queued as JSON, and requests are read
 * back with their form fields.
 */
public abstract class ApiTest {
    protected MockWebServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/kasir/api/").toString());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.shutdown();
    }

    protected void reply(String json) {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    /** An HTTP error status: the app's call gets no body. */
    protected void replyError(int code) {
        server.enqueue(new MockResponse().setResponseCode(code));
    }

    /** The call fails, though not by a timeout: the server is gone, as with no network. */
    protected void goOffline() throws Exception {
        server.shutdown();
    }

    /** The next request the app sent, waiting for it while the main looper runs. */
    protected RecordedRequest request() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        fail("the app sent no request");
        return null;
    }

    /** The request to the given endpoint, e.g. "login.php", skipping others sent before it. */
    protected RecordedRequest request(String endpoint) throws InterruptedException {
        RecordedRequest request;
        do {
            request = request();
        } while (!request.getPath().endsWith("/" + endpoint));
        return request;
    }

    /** The form fields of a request. */
    protected static Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        String body = request.getBody().readUtf8();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return fields;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached");
    }

    /** Waits for a toast with this text, then clears the toasts, so a later wait needs a new one. */
    protected void toast(int text) {
        waitUntil(() -> context.getString(text).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Lets queued replies arrive and be handled. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves a logged-in admin of store "7" in the session, as login does. */
    protected void logIn() {
        SessionManager session = new SessionManager(context);
        session.save("user_login", new User("3", "7", "Ani", "ani@example.com", "0812", "Jl. Mawar", "rahasia", "1"));
        session.save("toko_login", new Store("7", "Toko Ani", "Ani", "Bandung", "0812", "10", "5", "0", "2026-01-01", "1"));
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("UUID", "device-1").apply();
        assertNotNull(session.get("user_login", User.class));
    }
}
