package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The chosen Bluetooth printer, kept in the session under "device": its MAC address and name.
 */
public class NamedAddress {
    @SerializedName("alamat")
    @Expose
    private String alamat;

    @SerializedName("nama")
    @Expose
    private String nama;

    public NamedAddress(String alamat, String nama) {
        this.alamat = alamat;
        this.nama = nama;
    }

    public String getAddress() {
        return alamat;
    }

    public String getName() {
        return nama;
    }
}
