/*
 * Binds a list of Product rows into a RecyclerView. The mode passed to the constructor fixes the
 * row layout, which image view and texts are shown, and what a tap does. onCreateViewHolder picks
 * item_dbarang2 for mode 0 and item_transaksi for every other mode, and loads the shared currency
 * and availability labels. onBindViewHolder fills the views and copies the product's fields into
 * the holder. A tap then takes one of two routes: a listener set at bind time (mode 4, or mode 0
 * inside EditTransaksiActivity), or the holder's own onClick, which returns a result in mode 1 and
 * opens DBarangSelectedActivity in other modes.
 */
package app.adapter;

import app.model.Product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.DBarangActivity;
import com.nordenor.amresto.activity.DBarangSelectedActivity;
import com.nordenor.amresto.activity.EditTransaksiActivity;
import com.nordenor.amresto.activity.HistoryTransaksiActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class BarangAdapter extends RecyclerView.Adapter<BarangAdapter.BarangViewHolder> {

    /**
     * Host screen. The tap handlers cast it to a concrete activity type, so each mode works only
     * under the host its handler expects.
     */
    private final Activity activity;

    private List<Product> items;
    /**
     * Fixed at construction. The code tells apart 0, 1, 3 and 4; any other value takes the default
     * paths: item_transaksi layout, original-price text and the holder onClick that opens the
     * detail screen.
     */
    private final int mode;

    /**
     * Adapter-wide labels, reloaded from string resources whenever a holder is created, so they
     * are filled before any row is bound. Bind code prefixes prices with rpLabel and picks the
     * status text from the other two.
     */
    String rpLabel;
    String availableLabel;
    String unavailableLabel;

    public BarangAdapter(final List<Product> items, final Activity activity, int mode) {
        this.items = items;
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Formats with US grouping and no fraction digits, then turns the commas into dots: 25000
     * gives "25.000" and 1234567 gives "1.234.567". Any fraction is rounded away.
     */
    public static String formatPrice(double price) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        formatter.applyPattern("#,###");
        return formatter.format(price).replace(",", ".");
    }

    /**
     * Hands the product's id, price, sell price and stock to the host's selectItem. It is wired up
     * only in mode 4, where the host must be a HistoryTransaksiActivity or the cast throws.
     */
    private void openHistoryItem(final Product product, final View view) {
        ((HistoryTransaksiActivity) activity).selectItem(product.getId(), product.getPrice(), product.getSellPrice(), product.getStock());
    }

    /**
     * Reopens HistoryTransaksiActivity with the picked product as extras, then finishes the
     * editing screen. pos is the position captured at bind time, sent as a string under "result",
     * and the cast relies on the instanceof check at the call site.
     */
    private void returnToEdit(final int pos, final Product product, final View view) {
        final Intent returnIntent = new Intent(activity, HistoryTransaksiActivity.class);
        returnIntent.putExtra("result", String.valueOf(pos));
        returnIntent.putExtra("id_barang", product.getId());
        returnIntent.putExtra("nama", product.getName());
        returnIntent.putExtra("kode", product.getCode());
        returnIntent.putExtra("harga_jual", product.getSellPrice());
        returnIntent.putExtra("harga_dasar", product.getPrice());
        activity.startActivity(returnIntent);
        ((EditTransaksiActivity) activity).finish();
    }

    @Override
    public BarangViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view;
        if (mode == 0) {
            view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dbarang2, parent, false);
        } else {
            view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaksi, parent, false);
        }

        rpLabel = view.getContext().getResources().getString(R.string.rp);
        availableLabel = view.getContext().getResources().getString(R.string.tersedia);
        unavailableLabel = view.getContext().getResources().getString(R.string.tidak_tersedia);
        return new BarangViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final BarangViewHolder holder, final int position) {
        // Reads the item through the holder's current adapter position rather than the position
        // argument.
        final Product product = items.get(holder.getAdapterPosition());
        // Every mode but 0 loads the product image into imageView2 and hides imageView. Modes 3
        // and 4 hide imageView2 again below, so those rows show neither image while the load still
        // runs.
        if (mode != 0) {
            holder.imageView.setVisibility(View.GONE);
            holder.imageView2.setVisibility(View.VISIBLE);
            final RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.shapeimage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(com.bumptech.glide.Priority.HIGH);

            Glide.with(activity.getApplicationContext()).load(product.getImage()).apply(options).into(holder.imageView2);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView2.setVisibility(View.GONE);
        }
        // Mode 3 shows name, availability and code, with no price. Status "1" maps to the
        // available label and any other value to the unavailable one; a null status throws.
        if (mode == 3) {
            holder.imageView2.setVisibility(View.GONE);
            holder.stockText.setVisibility(View.GONE);
            holder.nameText.setText(product.getName());
            holder.statusText.setText(product.getStatus().equals("1") ? availableLabel : unavailableLabel);
            holder.priceEdit.setVisibility(View.GONE);
            holder.codeText.setVisibility(View.VISIBLE);
            holder.codeText.setText(product.getCode());
        } else if (mode == 4) {
            holder.imageView2.setVisibility(View.GONE);
            holder.nameText.setText(product.getName());
            holder.stockText.setVisibility(View.GONE);
            holder.buyText.setText(product.getIdList());
            holder.priceEdit.setText(rpLabel + " " + formatPrice(Double.parseDouble(product.getSellPrice())));
            holder.itemView.setOnClickListener(v -> openHistoryItem(product, v));
        } else {
            holder.nameText.setText(product.getName());
            holder.stockText.setVisibility(View.GONE);
            holder.statusText.setText(product.getStatus().equals("1") ? availableLabel : unavailableLabel);
            holder.priceEdit.setText(rpLabel + ". " + formatPrice(Double.parseDouble(product.getOriginalPrice())));
        }

        // While editing a transaction, picking an item hands it back to the history screen
        if (activity instanceof EditTransaksiActivity && mode == 0) {
            holder.itemView.setOnClickListener(v -> returnToEdit(position, product, v));
        }

        // Only mode 0 loads into imageView, which matches the visibility set above. Mode 1 makes
        // buyText visible; the other non-zero modes leave its visibility as it was.
        if (mode == 0) {
            holder.buyText.setVisibility(View.GONE);

            final RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.shapeimage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(com.bumptech.glide.Priority.HIGH);

            Glide.with(activity.getApplicationContext()).load(product.getImage()).apply(options).into(holder.imageView);
        } else if (mode == 1) {
            holder.buyText.setVisibility(View.VISIBLE);
        }

        // The holder keeps these copies because its onClick builds intents from them instead of
        // reading the list. position is the adapter position at bind time.
        holder.sellPrice = product.getSellPrice();
        holder.position = holder.getAdapterPosition();
        holder.code = product.getCode();
        holder.category = product.getCategoryId();
        holder.basePrice = product.getPrice();
        holder.discount = product.getDiscount();
        holder.itemId = product.getId();
        holder.unit = product.getUnit();
        holder.imageUrl = product.getImage();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Swaps in the new list reference and redraws every row. The adapter holds the caller's list
     * object, so later edits to it appear only after another notify.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(final List<Product> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Holds the row views plus the product fields copied at bind time. It registers itself as the
     * row's click listener, which binding may later replace.
     */
    public class BarangViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView nameText;
        final EditText priceEdit;
        final TextView buyText;
        final TextView stockText;
        final TextView statusText;
        final ImageView imageView;
        final ImageView imageView2;
        TextView codeText;
        int position;
        String sellPrice;
        String itemId;
        String code;
        String unit;
        String category;
        String basePrice;
        String discount;
        String imageUrl;

        public BarangViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            nameText = itemView.findViewById(R.id.tx_namatrans);
            priceEdit = itemView.findViewById(R.id.tx_hargatrans);
            buyText = itemView.findViewById(R.id.tx_belitrans);
            stockText = itemView.findViewById(R.id.tx_stoktrans);
            statusText = itemView.findViewById(R.id.tx_status);
            imageView = itemView.findViewById(R.id.img_dbarang);
            imageView2 = itemView.findViewById(R.id.img_dbarang2);
            codeText = itemView.findViewById(R.id.kode);
            // Writes the outer adapter's rpLabel, since this is an inner class.
            rpLabel = itemView.getContext().getResources().getString(R.string.rp);
        }

        /**
         * In mode 1 a tap finishes DBarangActivity with the row's position, id, name, code and
         * sell price as the result. Mode 4 does nothing here because its tap goes through the
         * bind-time listener, and every other mode opens DBarangSelectedActivity.
         */
        @Override
        public void onClick(View v) {
            // Check if the mode is 1
            if (getMode(BarangAdapter.this) == 1) {
                // Create an Intent for result and set extras
                final Intent returnIntent = new Intent();
                returnIntent.putExtra("result", String.valueOf(position));
                returnIntent.putExtra("id_barang", itemId);
                // The name comes from the visible text rather than from a copied field.
                returnIntent.putExtra("nama", nameText.getText().toString());
                returnIntent.putExtra("kode", code);
                returnIntent.putExtra("harga", sellPrice);

                // Set the result and close the activity
                getActivity(BarangAdapter.this).setResult(Activity.RESULT_OK, returnIntent);
                ((DBarangActivity) getActivity(BarangAdapter.this)).closeActivity();
            } else if (getMode(BarangAdapter.this) != 4) {
                final Context context = v.getContext();
                // Keeps only the digits of the price as shown, so "<label>. 25.000" gives "25000"
                // as long as the label holds no digits.
                final String priceDigits = priceEdit.getText().toString().replaceAll("\\D", "");

                // Create an Intent and set extras
                final Intent intent = new Intent(context, DBarangSelectedActivity.class);
                intent.putExtra("tipe", "1");
                intent.putExtra("nama", nameText.getText().toString());
                intent.putExtra("stok", stockText.getText().toString());
                intent.putExtra("status", statusText.getText().toString());
                intent.putExtra("kode", code);
                // basePrice must have been set by a bind; its non-digit characters are stripped
                // the same way.
                intent.putExtra("hd", basePrice.replaceAll("\\D", ""));
                intent.putExtra("hj", priceDigits.replace(".", ","));
                intent.putExtra("diskon", discount);
                intent.putExtra("kategori", category);
                intent.putExtra("id_barang", itemId);
                intent.putExtra("satuan", unit);
                intent.putExtra("image", imageUrl);

                // Start the DBarangSelectedActivity
                context.startActivity(intent);
            }
        }
    }

    /**
     * Static accessors that the inner holder uses to reach the adapter's private activity and
     * mode.
     */
    static Activity getActivity(final BarangAdapter adapter) {
        return adapter.activity;
    }

    static int getMode(final BarangAdapter adapter) {
        return adapter.mode;
    }
}
