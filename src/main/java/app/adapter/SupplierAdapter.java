/*
 * Binds customer and supplier records to item_pelsup rows showing an initial, the name and the
 * phone. A row tap becomes one of three actions, chosen by the mode string fixed at construction.
 * The hosting activity must match the mode: a ListPelSupActivity for "3" and a
 * BayarPembelianActivity for "4", since the click handler casts to those types and throws
 * ClassCastException otherwise. The list is held by reference and read at tap time through the
 * holder's current position.
 */
package app.adapter;

import app.model.Supplier;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.BayarPembelianActivity;
import com.nordenor.amresto.activity.ListPelSupActivity;
import com.nordenor.amresto.activity.PelSupSelectedActivity;

import java.util.List;

/**
 * Lists customers and suppliers. In mode "3" a tap returns the customer (extras id_pelsup and
 * nama) to whoever opened ListPelSupActivity and closes it; in mode "4" it picks the supplier of
 * the purchase in BayarPembelianActivity; in the other modes it opens the record in
 * PelSupSelectedActivity for editing.
 */
public class SupplierAdapter extends RecyclerView.Adapter<SupplierAdapter.SupplierViewHolder> {
    private final Activity activity;

    private final List<Supplier> items;
    private final String mode;

    public SupplierAdapter(List<Supplier> items, Activity activity, String mode) {
        this.items = items;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public SupplierViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pelsup,
                parent, false);
        return new SupplierViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(SupplierViewHolder holder, int position) {
        Supplier item = items.get(position);
        // The first letter of the name stands in for a picture; an empty name shows none.
        holder.initialView.setText(item.getName().isEmpty() ? "" : item.getName().substring(0, 1));
        holder.nameView.setText(item.getName());
        holder.phoneView.setText(item.getPhone());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SupplierViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView initialView;
        public final TextView nameView;
        public final TextView phoneView;

        public SupplierViewHolder(View itemView) {
            super(itemView);
            // The whole row is the tap target, handled by onClick below.
            itemView.setOnClickListener(this);
            initialView = itemView.findViewById(R.id.tx_nickps);
            nameView = itemView.findViewById(R.id.tx_namaps);
            phoneView = itemView.findViewById(R.id.tx_notelpps);
        }

        @Override
        public void onClick(View view) {
            // The record is read at tap time, so a rebound holder acts on what it currently shows.
            Supplier item = items.get(getAdapterPosition());
            // Example: mode "3" returns RESULT_OK with id_pelsup and nama. Mode "4" passes only
            // the position, which BayarPembelianActivity resolves itself. Any other value, "1" for
            // instance, opens the editor.
            if (mode.equals("3")) {
                Intent result = new Intent();
                result.putExtra("id_pelsup", item.getSupplierRefId());
                result.putExtra("nama", item.getName());
                activity.setResult(Activity.RESULT_OK, result);
                ((ListPelSupActivity) activity).close();
            } else if (mode.equals("4")) {
                ((BayarPembelianActivity) activity).onSupplierSelected(getAdapterPosition());
            } else {
                // flag "0" makes PelSupSelectedActivity save with an update.
                Intent intent = new Intent(activity, PelSupSelectedActivity.class);
                // Each field goes as its own extra. id carries the same supplier reference id that
                // mode "3" returns as id_pelsup.
                intent.putExtra("id", item.getSupplierRefId());
                intent.putExtra("tipe", item.getType());
                intent.putExtra("nama", item.getName());
                intent.putExtra("alamat", item.getAddress());
                intent.putExtra("notelp", item.getPhone());
                intent.putExtra("flag", "0");
                activity.startActivity(intent);
            }
        }
    }
}
