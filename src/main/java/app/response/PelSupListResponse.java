package app.response;

import app.model.Supplier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of showListPelSup.php. status is a string, "1" when the suppliers and customers are in data.
 */
public class PelSupListResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<Supplier> data;

    public List<Supplier> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
