/*
 * Binds ReceiptRow entries to item_nota rows, showing each row's category name, receipt text and
 * total exactly as the row holds them, with no parsing or formatting. The list is the caller's, so
 * any change to it needs a notify call on this adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;

import app.model.ReceiptRow;

import java.util.ArrayList;

/**
 * The day's cash receipts per category, each with the running total; the last row carries only
 * the grand total.
 */
public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.ReceiptViewHolder> {
    private final ArrayList<ReceiptRow> rows;

    public ReceiptAdapter(Context context, ArrayList<ReceiptRow> rows) {
        this.rows = rows;
    }

    @Override
    public ReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nota, parent, false);
        return new ReceiptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReceiptViewHolder holder, int position) {
        // The position indexes the caller's list directly, so the list must not shrink between a
        // change and its notify call.
        ReceiptRow row = rows.get(position);
        holder.categoryText.setText(row.getCategoryName());
        holder.notaText.setText(row.getNota());
        holder.totalText.setText(row.getTotal());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class ReceiptViewHolder extends RecyclerView.ViewHolder {
        final TextView categoryText;
        final TextView notaText;
        final TextView totalText;

        public ReceiptViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every later bind.
            categoryText = itemView.findViewById(R.id.namaKategori);
            notaText = itemView.findViewById(R.id.notaKategori);
            totalText = itemView.findViewById(R.id.totalNota);
        }
    }
}
