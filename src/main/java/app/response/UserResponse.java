package app.response;

import app.model.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getUser.php. status is numeric, 1 when the user is the first row of data.
 */
public class UserResponse {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("data")
    @Expose
    private List<User> data;

    public List<User> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
