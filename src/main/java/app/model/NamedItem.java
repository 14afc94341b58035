package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment method row of showMetodePembayaran.php. PaymentMethodAdapter shows nama and deletes by id.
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
