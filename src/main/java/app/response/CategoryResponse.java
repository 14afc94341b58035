package app.response;

import app.model.ProductCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of showKategori.php. status is a string, "1" (or "0") when the categories are in data.
 */
public class CategoryResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<ProductCategory> data;

    public List<ProductCategory> getCategories() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
