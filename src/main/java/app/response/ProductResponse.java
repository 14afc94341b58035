package app.response;

import app.model.Product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of showBarang.php and showListTransaksi.php. status is numeric, 1 when the products are in data.
 */
public class ProductResponse {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("data")
    @Expose
    private List<Product> data;

    public List<Product> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
