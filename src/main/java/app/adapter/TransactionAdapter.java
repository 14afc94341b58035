/*
 * Renders transaction history rows with a kind label, an amount in rupiah, a status, the date and
 * a name, and sends a tapped row to LaporanTransaksiActivity for detail. Binding copies the
 * transaction id, name, capital and payment method id onto the holder. The click passes these
 * along with the row's views, the bound position and the item's paid, discount and original price.
 * The list can be swapped with setItems or shrunk with removeItem, both of which notify the
 * RecyclerView.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.LaporanTransaksiActivity;

import app.model.TransactionHistory;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    private final Context context;
    private ArrayList<TransactionHistory> items;

    public TransactionAdapter(ArrayList<TransactionHistory> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(TransactionAdapter.TransactionViewHolder holder, int position) {
        final TransactionHistory item = items.get(position);

        // The debt code picks the label and the amount source: 2 and any unlisted code use the
        // R.string.tunai label with the sell price, 0 uses R.string.piutang with the sell price,
        // and 1 uses R.string.hutang with the capital. Double.parseDouble throws
        // NumberFormatException if the chosen field is not a number.
        if (item.getDebt().equals("2")) {
            holder.kindView.setText(context.getString(R.string.tunai) + " : ");
            holder.amountView.setText(context.getString(R.string.rp) + " " + formatRupiah(Double.parseDouble(item.getSellPrice())));
        } else if (item.getDebt().equals("0")) {
            holder.kindView.setText(context.getString(R.string.piutang) + " : ");
            holder.amountView.setText(context.getString(R.string.rp) + " " + formatRupiah(Double.parseDouble(item.getSellPrice())));
        } else if (item.getDebt().equals("1")) {
            holder.kindView.setText(context.getString(R.string.hutang) + " : ");
            holder.amountView.setText(context.getString(R.string.rp) + " " + formatRupiah(Double.parseDouble(item.getCapital())));
        } else {
            holder.kindView.setText(context.getString(R.string.tunai) + " : ");
            holder.amountView.setText(context.getString(R.string.rp) + " " + formatRupiah(Double.parseDouble(item.getSellPrice())));
        }

        // Status 1 or 2 shows Lunas; any other value shows Belum Lunas.
        holder.statusView.setText((item.getStatus().equals("1") || item.getStatus().equals("2"))? "Lunas" : "Belum Lunas");
        holder.dateView.setText(item.getDate());
        holder.methodView.setText(item.getName());
        holder.transactionId = item.getTransactionId();
        holder.customerName = item.getName();
        holder.capital = item.getCapital();
        holder.paymentMethod = item.getPaymentMethodId();
        // The lambda captures the position from this bind, so it stays correct only while rows
        // above it are unchanged or rebound.
        holder.itemView.setOnClickListener(view ->
                onItemClick(holder,position,item,view)
        );
    }

    @Override
    public TransactionAdapter.TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_laporan_transaksi, parent, false);
        return new TransactionAdapter.TransactionViewHolder (itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView kindView;
        public final TextView amountView;
        public final TextView statusView;
        public final TextView dateView;
        public final TextView methodView;

        public String transactionId;
        public String customerName;
        public String capital;
        public String paymentMethod;

        public TransactionViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            kindView = view.findViewById(R.id.tx_sjumlah_laporan);
            amountView = view.findViewById(R.id.tx_jumlah_laporan);
            statusView = view.findViewById(R.id.tx_status_laporan);
            dateView = view.findViewById(R.id.tx_tgl_laporan);
            methodView = view.findViewById(R.id.tx_metode);

        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            view.getContext();
        }

    }

    private void onItemClick(TransactionViewHolder holder, int position, TransactionHistory item, View v) {
        ((LaporanTransaksiActivity)context).showTransactionDetail(holder.transactionId, holder.kindView, holder.amountView, holder.statusView, holder.dateView, holder.methodView, holder.paymentMethod,holder.customerName,holder.capital, position,
                item.getPaid(),item.getDiscount(),item.getOriginalPrice());
    }

    /**
     * Formats with US grouping and no fraction digits, then turns the commas into dots: 1234567.0
     * becomes 1,234,567 and then 1.234.567.
     */
    public static String formatRupiah(double value) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        formatter.applyPattern("#,###"); // format tanpa desimal
        return formatter.format(value).replace(",", "."); // ganti koma jadi titik
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<TransactionHistory> items) {
        // Replaces the list reference and redraws every row, since no diff is computed.
        this.items = items;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Removes the row, then rebinds from that position onward so shifted rows capture their
        // new positions in the click lambdas; an out-of-range position makes the list throw
        // IndexOutOfBoundsException.
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }
}
