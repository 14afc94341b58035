/*
 * Binds the caller's list of cart Transactions to item_keranjang rows and reports row taps to one
 * optional listener. The list is held by reference, so the screen changes it and notifies the
 * adapter itself. The listener field is read on each click, so it can be set or replaced at any
 * time.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;

import java.util.List;

import app.model.Transaction;

/**
 * Rows of the cart: name, quantity times selling price, and the line total. A row tap goes to the
 * listener set by the screen, with the row's position.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    /**
     * Receives the tapped row view and its adapter position, which is RecyclerView.NO_POSITION
     * while the row is not laid out.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<Transaction> items;
    private final Context context;
    private ItemClickListener itemClickListener;

    public CartAdapter(List<Transaction> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keranjang, parent, false);
        return new CartViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        Transaction item = items.get(position);
        // Quantity and selling price arrive as strings and must be integer text, or parseInt
        // throws NumberFormatException during the bind. Example: jumlah "3" and jual "15000" show
        // "3 x", the rp string and " 15000", with a total of 45000 after the rp string.
        int jumlah = Integer.parseInt(item.getJumlah());
        int jual = Integer.parseInt(item.getJual());
        holder.nameText.setText(item.getNama());
        holder.quantityText.setText(jumlah + " x " + context.getString(R.string.rp) + " " + jual);
        holder.totalText.setText(context.getString(R.string.rp) + " " + (jumlah * jual));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView nameText;
        final TextView quantityText;
        final TextView totalText;

        CartViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tx_nama_keranjang);
            quantityText = view.findViewById(R.id.tx_jumlah_keranjang);
            totalText = view.findViewById(R.id.tx_total_keranjang);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps made before a listener is set are dropped.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
