/*
 * Gson maps one cash account object of the server reply onto these two string fields.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cash account row of showAkunKas.php.
 */
public class CashAccount {
    @SerializedName("id_akun_kas")
    @Expose
    private String idAkunKas;

    @SerializedName("nama")
    @Expose
    private String nama;

    /**
     * KasAccountAdapter stores this id per row and sends it to deleteAkunKas.
     */
    public String getAccountId() {
        return idAkunKas;
    }

    public String getName() {
        return nama;
    }
}
