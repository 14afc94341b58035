/*
 * Shows a read-only list of purchased products, one row per item, with the name, the stock and a
 * line of the form "stock x price = total". Binding reads the row at the given position straight
 * from the list passed to the constructor.
 */
package app.adapter;

import app.model.Product;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;

import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class PembelianAdapter extends RecyclerView.Adapter<PembelianAdapter.PembelianViewHolder> {

    private List<Product> items;


    public PembelianAdapter(List<Product> items) {
        this.items = items;
    }


    @Override
    public PembelianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pembelian, parent, false);

        return new PembelianViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(PembelianViewHolder holder, final int position) {
        Product product = items.get(position);

        holder.nameText.setText(product.getName());
        // Both strings are parsed as ints and multiplied, so stock "3" and price "2000" give "3 x
        // 2000 = 6000". A non-integer string such as "2000.5", or an empty one, throws, and a
        // product past the int range wraps around.
        holder.priceText.setText(product.getStock() + " x " + product.getPrice() + " = " + Integer.parseInt(product.getStock()) * Integer.parseInt(product.getPrice()));
        holder.stockText.setText(product.getStock());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class PembelianViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView nameText;
        final TextView priceText;
        final TextView stockText;

        public PembelianViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            nameText = view.findViewById(R.id.tx_namadb);
            priceText = view.findViewById(R.id.tx_hargadb);
            stockText = view.findViewById(R.id.tx_stokdb);
        }

        @Override
        public void onClick(View view) {

        }


    }
}
