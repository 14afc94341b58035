package app.response;

import app.model.NamedItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the payment method endpoints. The status code is a string: "1" when the methods are in
 * data, "0" with jumlah "0" when the store has none yet.
 */
public class BaseResponse {
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    @SerializedName("jumlah")
    @Expose
    private String jumlah;

    @SerializedName("data")
    @Expose
    private List<NamedItem> data;

    public String getCount() {
        return jumlah;
    }

    public List<NamedItem> getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
