package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of login.php. statusCode is numeric: 1 signs in with the first user and store rows, 2
 * means the account has no store yet (id is then the user's id), anything else shows status as
 * the message.
 */
public class AuthResponse {
    @SerializedName("status_code")
    @Expose
    private int statusCode;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("user")
    @Expose
    private List<User> user;

    @SerializedName("toko")
    @Expose
    private List<Store> toko;

    public int getId() {
        return id;
    }

    public List<User> getUsers() {
        return user;
    }

    public List<Store> getStores() {
        return toko;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
