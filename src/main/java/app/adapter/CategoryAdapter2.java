/*
 * Shows a list of orders as rows with customer name and table, and forwards row taps to the
 * hosting fragment. Each bind stores the row's position and order id on its view holder. A tap on
 * the row saves that position to shared preferences and asks the fragment to load the order. A tap
 * on the delete view asks it to confirm deleting that order id. Both click paths cast the fragment
 * to TransaksiFragment.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;

import app.fragment.TransaksiFragment;
import app.model.Order;

import java.util.List;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {

    Context context;
    private final List<Order> orders;
    private final Fragment fragment;

    public CategoryAdapter2(List<Order> orders, Fragment fragment) {
        this.orders = orders;
        this.fragment = fragment;
        // requireContext throws IllegalStateException if the fragment is not attached yet, so the
        // adapter must be built after attachment; the context is kept for the preferences write on
        // click.
        this.context = fragment.requireContext();
    }

    @Override
    public void onBindViewHolder(CategoryAdapter2.CategoryViewHolder holder, int position) {
        Order order = orders.get(holder.getAdapterPosition());
        holder.nameView.setText(order.getNamaPelanggan());
        holder.tableView.setText(order.getMeja());
        // The click handlers read these two fields rather than the list, so they act on the order
        // last bound to this holder.
        holder.selectedPosition = holder.getAdapterPosition();
        holder.selectedOrderId = order.getIdTransaksi();
    }

    @Override
    public CategoryAdapter2.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_kategori, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView nameView;
        public final TextView tableView;
        public final TextView deleteButton;
        public int selectedPosition;
        public String selectedOrderId;

        @SuppressLint("UnsafeOptInUsageError")
        public CategoryViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.tx_namakb);
            tableView = itemView.findViewById(R.id.tx_meja);
            deleteButton = itemView.findViewById(R.id.btn_hapus_metode_pembayaran);

            deleteButton.setOnClickListener(this::onDeleteClick);
        }

        private void onDeleteClick(View view) {
            ((TransaksiFragment) fragment).confirmDeleteOrder(selectedOrderId);
        }

        @SuppressLint("UnsafeOptInUsageError")
        @Override
        public void onClick(View v) {
            try {
                // Stores the position under key nomer in the private preferences file id; apply
                // commits in memory at once and writes to disk in the background, so loadOrder
                // runs without waiting for the write.
                SharedPreferences.Editor editor = context.getSharedPreferences("id", Context.MODE_PRIVATE).edit();
                editor.putInt("nomer", selectedPosition);
                editor.apply();

                ((TransaksiFragment) fragment).loadOrder(selectedPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
