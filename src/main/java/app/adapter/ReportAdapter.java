/*
 * Shows report rows built from PurchaseResultItem entries: item name, date, code, quantity and,
 * when a selling price is present, the profit. The name and quantity labels are read from
 * resources each time a view holder is made and are reused on every bind. setItems swaps in a new
 * list and redraws all rows.
 */
package app.adapter;

import app.model.PurchaseResultItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {
    /**
     * Filled in onCreateViewHolder; a bind only runs on a holder made there, so the labels are set
     * before they are used.
     */
    String nameLabel;
    String quantityLabel;
    String profitLabel;
    private List<PurchaseResultItem> items;

    public ReportAdapter(List<PurchaseResultItem> items) {
        this.items = items;
    }

    /**
     * Rounds to a whole number with dots between thousands: 6000 gives "6.000", and a negative
     * profit such as -2500 gives "-2.500".
     */
    public static String formatNumber(double number) {
        DecimalFormat formatter =
                (DecimalFormat) NumberFormat.getInstance(new java.util.Locale("en", "US"));
        formatter.applyPattern("#,###");
        return formatter.format(number).replace(",", ".");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        PurchaseResultItem item = items.get(position);

        holder.nameView.setText(nameLabel + " : " + item.getNamaBarang());
        holder.dateView.setText(item.getTanggal());
        holder.codeView.setText(item.getKodeBarang());
        holder.quantityView.setText(quantityLabel + " : " + item.getJumlah());
        // An empty selling price means there is no profit to show; visibility is set in both
        // branches, so a recycled row never keeps the other state.
        if (!item.getHargaJual().equals("")) {
            // Profit is quantity times the difference between selling and base price
            int totalJual = Integer.parseInt(item.getJumlah()) * Integer.parseInt(item.getHargaJual());
            int totalModal = Integer.parseInt(item.getJumlah()) * Integer.parseInt(item.getHargaDasar());
            // All three strings must be whole numbers for parseInt. For example, quantity "3",
            // selling price "12000" and base price "10000" give 36000 - 30000 = 6000, shown as
            // "6.000".
            int laba = totalJual - totalModal;
            holder.profitView.setVisibility(View.VISIBLE);
            holder.profitView.setText(formatNumber(laba));
        } else {
            holder.profitView.setVisibility(View.GONE);
        }
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laporan, parent, false);
        // Read from the inflated view's context each time a holder is made, overwriting the same
        // fields.
        nameLabel = layoutView.getContext().getResources().getString(R.string.nama);
        quantityLabel = layoutView.getContext().getResources().getString(R.string.jumlah);
        profitLabel = layoutView.getContext().getResources().getString(R.string.laba);
        return new ReportViewHolder(layoutView);
    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void setItems(List<PurchaseResultItem> dataList) {
        this.items = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameView;
        public final TextView dateView;
        public final TextView codeView;
        public final TextView quantityView;
        public final EditText profitView;

        public ReportViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.tx_nama_laporan);
            dateView = itemView.findViewById(R.id.tx_tgl_laporan);
            codeView = itemView.findViewById(R.id.tx_kode_laporan);
            quantityView = itemView.findViewById(R.id.tx_jumlah_laporan);
            profitView = itemView.findViewById(R.id.tx_laba_laporan);
        }

        @Override
        public void onClick(View view) {
            Context context = view.getContext();
            switch (view.getId()) {

            }
        }
    }
}
