package app.response;

import app.model.Store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getToko.php. statusCode is numeric, 1 when the store is the first row of data.
 */
public class DispajData {
    @SerializedName("status_code")
    @Expose
    private int statusCode;

    @SerializedName("data")
    @Expose
    private List<Store> data;

    public List<Store> getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
