package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One supplier or customer row of showListPelSup.php. tipe is the kind given to addPelSup.php:
 * the purchase screen lists only tipe "1". alamat and telephone fill the edit screen.
 */
public class Supplier {
    @SerializedName("id_pelsup")
    @Expose
    private String idPelsup;

    @SerializedName("nama")
    @Expose
    private String nama;

    @SerializedName("tipe")
    @Expose
    private String tipe;

    @SerializedName("alamat")
    @Expose
    private String alamat;

    @SerializedName("telephone")
    @Expose
    private String telephone;

    public String getAddress() {
        return alamat;
    }

    public String getName() {
        return nama;
    }

    public String getPhone() {
        return telephone;
    }

    public String getSupplierRefId() {
        return idPelsup;
    }

    public String getType() {
        return tipe;
    }
}
