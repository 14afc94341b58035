package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.PengeluaranActivity;

import app.model.PurchaseItem;

import java.util.ArrayList;

/**
 * The items bought for a daily expense report. It holds the activity's list, adds and removes
 * rows and, after a removal, writes the activity's sum of the prices into the total view it is
 * given (after an addition the activity writes it). An item the server already holds (an id, in a
 * stored report) is deleted there first, through the hosting PengeluaranActivity.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    private final Context context;
    private final ArrayList<PurchaseItem> items;
    private final TextView totalView;
    private final String expenseId;

    public ItemAdapter(Context context, ArrayList<PurchaseItem> items, TextView totalView, String expenseId) {
        this.context = context;
        this.items = items;
        this.totalView = totalView;
        this.expenseId = expenseId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barang_pengeluaran, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        PurchaseItem item = items.get(position);
        holder.nameText.setText(item.getItemName());
        holder.priceText.setText(item.getPrice());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(PurchaseItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
        totalView.setText(((PengeluaranActivity) context).sumItemPrices());
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView priceText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.namaBarang);
            priceText = itemView.findViewById(R.id.hargaBarang);
            Button deleteButton = itemView.findViewById(R.id.hapusBarang);
            deleteButton.setOnClickListener(v -> {
                int position = getAdapterPosition();
                PurchaseItem item = items.get(position);
                if (expenseId != null && !item.getId().equals(""))
                    ((PengeluaranActivity) context).confirmDeleteItem(item.getId(), position);
                else
                    removeItem(position);
            });
        }
    }
}
