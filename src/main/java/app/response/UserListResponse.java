package app.response;

import app.model.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of showUser.php. status is a string, "1" when the store's users are in data.
 */
public class UserListResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<User> data;

    public List<User> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
