package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of uploadImage.php. A status of "0" or "1" counts as uploaded; imageUrl is then the
 * address stored as the product's image, and pesan is shown on any other status.
 */
public class UploadResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("pesan")
    @Expose
    private String pesan;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return pesan;
    }

    public String getStatus() {
        return status;
    }
}
