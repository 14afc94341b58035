package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment method row of showMetodePembayaran.php. No code in the tree reads its fields yet.
 */
public class NamedItem {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("nama")
    @Expose
    private String nama;

    public String getId() {
        return id;
    }

    public String getName() {
        return nama;
    }
}
