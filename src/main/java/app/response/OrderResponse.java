package app.response;

import app.model.Order;
import app.model.PurchaseResultItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of showPesanan.php: the open orders and, in detailPesanan, the item rows of all of them,
 * matched to an order by id_transaksi. status is a string, "1" when there are orders.
 */
public class OrderResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("pesanan")
    @Expose
    private List<Order> pesanan;

    @SerializedName("detail_pesanan")
    @Expose
    private List<PurchaseResultItem> detailPesanan;

    public List<PurchaseResultItem> getOrderDetails() {
        return detailPesanan;
    }

    public List<Order> getOrders() {
        return pesanan;
    }

    public String getStatus() {
        return status;
    }
}
