/*
 * Queues a canned login reply on the test server, calls login through ApiClient, then checks both
 * the request it sent and how the reply was parsed.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.model.AuthResponse;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Response;
import testing.ApiTest;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends ApiTest {

    @Test
    public void loginPostsItsFormFieldsToTheConfiguredApiAndReadsTheReply() throws Exception {
        reply("{\"status_code\":1,\"status\":\"ok\",\"user\":[{\"id\":\"3\",\"id_toko\":\"7\",\"nama\":\"Ani\",\"tipe\":\"1\"}],"
                + "\"toko\":[{\"id\":\"7\",\"nama\":\"Toko Ani\",\"pajak\":\"10\"}]}");

        ApiClient.createService(ApiService.class); // made before: later services send the token too
        Response<AuthResponse> response = ApiClient.createService(ApiService.class)
                .login("ani@example.com", "rahasia").execute();

        // takeRequest returns the request the mock server received, so the assertions below check
        // exactly what the client sent.
        RecordedRequest request = server.takeRequest();
        assertEquals("/kasir/api/login.php", request.getPath());
        assertEquals("POST", request.getMethod());
        // startsWith is used because the header may also carry a charset after the media type.
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        // Every request must carry this fixed Authorization value.
        assertEquals("eyDuzGxeQrFEGjM9VoQyRnC8jPN6VmxYFDQ1", request.getHeader("Authorization"));
        // form decodes the urlencoded body into field names and values.
        Map<String, String> fields = form(request);
        assertEquals("ani@example.com", fields.get("email"));
        assertEquals("rahasia", fields.get("password"));

        AuthResponse body = response.body();
        // status_code arrives as the JSON number 1 and is read as an int.
        assertEquals(1, body.getStatusCode());
        // The nested user and toko arrays map to getUsers and getStores, and their id_toko and
        // pajak fields to the getters checked here.
        assertEquals("7", body.getUsers().get(0).getIdToko());
        assertEquals("10", body.getStores().get(0).getPajak());
    }
}
