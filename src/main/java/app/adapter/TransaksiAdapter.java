/*
 * Lists Transaction rows for picking items into a cart, hosted either by ListTransaksiActivity
 * (reached through context) or by TransaksiFragment (reached through fragment). viewMode chooses
 * the layout when a holder is created and which image view the bind loads into. Binding fills
 * name, quantity, price and an availability label. A tap compares that label with the strings
 * loaded in onCreateViewHolder and, for an available row, passes the bind-time position to the
 * host's cart method; that position indexes the same items list the adapter shows.
 */
package app.adapter;

import app.model.Transaction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.ListTransaksiActivity;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.fragment.TransaksiFragment;

@SuppressLint("NotifyDataSetChanged")
public class TransaksiAdapter extends RecyclerView.Adapter<TransaksiAdapter.TransaksiViewHolder> {


    /**
     * Clicks index this list by the bound position, so it must remain the list the rows were bound
     * from.
     */
    private List<Transaction> items;
    Fragment fragment;
    public Context context;

    /**
     * Loaded when a holder is created and compared by text in onClick, so they must match the
     * strings bound into stockText.
     */
    String availableLabel;
    String unavailableLabel;

    /**
     * Defaults to 1, the item_dbarang2 layout with imageView; 0 selects item_transaksi with
     * imageView2.
     */
    private int viewMode = 1;
    /**
     * Starts at 0 and no method in this class changes it, so binding keeps statusText visible.
     */
    private int status = 0;

    public TransaksiAdapter(List<Transaction> items, Fragment fragment, Context context) {
        this.items = items;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public TransaksiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewMode == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaksi, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dbarang2, parent, false);
        }
        availableLabel = v.getContext().getResources().getString(R.string.tersedia);
        unavailableLabel = v.getContext().getResources().getString(R.string.tidak_tersedia);

        return new TransaksiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TransaksiViewHolder holder, final int pos) {
        Transaction transaction = items.get(holder.getAdapterPosition());
        holder.position = holder.getAdapterPosition();
        holder.productId = transaction.getId();

        holder.nameText.setText(transaction.getNama());
        // statusText (tx_belitrans) shows the quantity. When the quantity is "0" it is replaced
        // below by the belum_terpilih string.
        holder.statusText.setText(transaction.getJumlah());

        // Status "1" gives the available label and any other value the unavailable one. onClick
        // reads this text back to decide what a tap does.
        holder.stockText.setText(transaction.getStatus().equals("1") ? availableLabel : unavailableLabel);

        holder.priceEdit.setText(transaction.getAsli());
        if (transaction.getJumlah().equals("0")) {
            holder.statusText.setText(context.getResources().getString(R.string.belum_terpilih));
        }

        holder.hiddenText.setVisibility(View.GONE);
        if (viewMode == 0) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.imageView2.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.shapeimage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(com.bumptech.glide.Priority.HIGH);

            Glide.with(context).load(transaction.getImage()).apply(options).into(holder.imageView2);
        } else {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView2.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.shapeimage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(com.bumptech.glide.Priority.HIGH);

            Glide.with(context).load(transaction.getImage()).apply(options).into(holder.imageView);
        }
        if (status == 1) {
            holder.statusText.setVisibility(View.GONE);
        } else {
            holder.statusText.setVisibility(View.VISIBLE);
        }

        holder.hiddenText.setVisibility(View.GONE);
        // Resetting on every bind means the tap counter in the activity path counts only taps
        // since this row was last bound.
        holder.selectedCount = 0;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holders created before the change keep their old layout, while bind picks the image view by
     * the new value at once.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Replaces the list reference, whereas updateList refills the current list in place.
     */
    public void setItems(List<Transaction> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Shows the rows of list in the adapter's own list (the caller's displayItems, which clicks
     * index), so a later reload of that list is what the adapter shows.
     */
    public void updateList(List<Transaction> list) {
        // list must be a different object from items. Otherwise clear() empties it before addAll
        // copies from it, leaving no rows.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }


    public class TransaksiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView statusText;
        public final TextView nameText;
        public final EditText priceEdit;
        public final TextView hiddenText;
        public final TextView stockText;
        public final ImageView imageView;
        public final ImageView imageView2;
        int position;

        String productId;

        /**
         * Per-row tap count shown in the activity path; it is reset to 0 on each bind.
         */
        int selectedCount = 0;

        public TransaksiViewHolder(View view) {
            super(view);
            statusText = view.findViewById(R.id.tx_belitrans);
            nameText = view.findViewById(R.id.tx_namatrans);
            priceEdit = view.findViewById(R.id.tx_hargatrans);
            hiddenText = view.findViewById(R.id.tx_stoktrans);
            hiddenText.setVisibility(View.GONE);
            stockText = view.findViewById(R.id.tx_status);
            imageView = view.findViewById(R.id.img_dbarang);
            imageView2 = view.findViewById(R.id.img_dbarang2);

            view.setOnClickListener(this);
        }

        /**
         * The two host checks run independently, so a holder whose context is a
         * ListTransaksiActivity and whose fragment is a TransaksiFragment acts twice.
         */
        @Override
        public void onClick(View view) {
            // Check if the context is an instance of ListTransaksiActivity
            if (context instanceof ListTransaksiActivity) {
                // Any text other than the unavailable label passes this check, but only the exact
                // available label reaches the cart. A row showing neither label raises the counter
                // and then shows the toast.
                if (!stockText.getText().equals(unavailableLabel)) {
                    selectedCount++;
                    statusText.setText(String.valueOf(selectedCount));
                    if (stockText.getText().equals(availableLabel)) {
                        ((ListTransaksiActivity) context).addToCart(position);
                    } else {
                        Toast.makeText(view.getContext(), nameText.getText().toString() + " " + context.getString(R.string.tidak_tersedia), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(view.getContext(), nameText.getText().toString() + " " + context.getString(R.string.tidak_tersedia), Toast.LENGTH_SHORT).show();
                }
            }

            // Check if the fragment is an instance of TransaksiFragment
            if (fragment instanceof TransaksiFragment) {
                if (!stockText.getText().equals(unavailableLabel)) {
                    Log.e("dadta", items.get(position).getJumlah());
                    // Shows the stored quantity plus one, followed by the terpilih string; for
                    // example, a stored "2" shows "3 " and the string. The stored quantity is not
                    // changed here, and a non-integer value throws.
                    int jumlah = Integer.parseInt(items.get(position).getJumlah());
                    statusText.setText((jumlah + 1) + " " + context.getResources().getString(R.string.terpilih));
                    Log.e("dadta", items.get(position).getJumlah());
                    // Passes the bind-time position, the same index used to read items above.
                    if (stockText.getText().equals(availableLabel)) {
                        ((TransaksiFragment) fragment).addProductToCart(position);
                    } else {
                        Toast.makeText(view.getContext(), nameText.getText().toString() + " " + context.getString(R.string.tidak_tersedia), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(view.getContext(), nameText.getText().toString() + " " + context.getString(R.string.tidak_tersedia), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
