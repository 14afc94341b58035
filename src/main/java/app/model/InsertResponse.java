package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the add, update and delete endpoints. The status code is a string: callers compare it
 * with "1" (done), and some with "0" or "2".
 */
public class InsertResponse {
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
