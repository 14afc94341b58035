package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment method row of showMetodePembayaran.php. InputBayarActivity and
 * PaymentMethodAdapter read id and nama.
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
