package pembelian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import testing.ApiTest;

/**
 * Each endpoint answers what answers holds for it (a bare number: that HTTP error status, no body),
 * anything else {"status_code":"1","data":"OK"}.
 */
public abstract class ServerTest extends ApiTest {
    final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void answerByEndpoint() {
        logIn();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = answers.getOrDefault(path.substring(path.lastIndexOf('/') + 1), "{\"status_code\":\"1\",\"data\":\"OK\"}");
                if (body.matches("\\d+")) {
                    return new MockResponse().setResponseCode(Integer.parseInt(body));
                }
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
    }

    /** The forms of the next requests to these endpoints, by endpoint, in whatever order they come. */
    Map<String, Map<String, String>> requests(String... endpoints) throws Exception {
        Map<String, Map<String, String>> forms = new HashMap<>();
        while (forms.size() < endpoints.length) {
            RecordedRequest request = request();
            String endpoint = request.getPath().substring(request.getPath().lastIndexOf('/') + 1);
            if (Arrays.asList(endpoints).contains(endpoint)) {
                forms.put(endpoint, form(request));
            }
        }
        return forms;
    }

    /** Waits until the latest toast shows this string. */
    /** The row at position of a list, laid out first; null while it has no such row. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The next activity started, as it receives its intent (extras through a parcel). */
    static Intent nextStarted(Activity activity) {
        Parcel parcel = Parcel.obtain();
        shadowOf(activity).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
