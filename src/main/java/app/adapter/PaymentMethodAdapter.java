/*
 * Shows payment methods by name in item_kategori rows and deletes one on the server after a
 * confirmation dialog. The dialog's positive button reads the holder's current position, takes
 * that row's id from the list and calls deleteMethod. deleteMethod keeps the NamedItem object
 * before the asynchronous deleteMetodePembayaran call. The reply looks that object up again in the
 * shared list, so the row removed is the one deleted even if the list shifted meanwhile.
 */
package app.adapter;

import app.model.NamedItem;
import app.response.BaseResponse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nordenor.amresto.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the store's payment methods with a delete button per row. A row is removed once the
 * server confirms the delete.
 */
public class PaymentMethodAdapter
        extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder> {
    private final Context context;

    private final List<NamedItem> items;

    public PaymentMethodAdapter(List<NamedItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * The position is used only to fetch the item; the callback finds the item again instead of
     * trusting the index.
     */
    public void deleteMethod(String id, int position) {
        NamedItem item = items.get(position);
        ApiClient.createService(ApiService.class).deleteMetodePembayaran(id)
                .enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A missing body, as Retrofit gives for a non-2xx reply, counts as a failure, and
                // so does any status code other than "1".
                if (response.body() != null && response.body().getStatusCode().equals("1")) {
                    Toast.makeText(context, context.getString(R.string.hapus_berhasil), Toast.LENGTH_SHORT).show();
                    // Replies to earlier deletes may have moved the row, and a reload may have
                    // dropped it.
                    int current = items.indexOf(item);
                    // indexOf compares with equals, which NamedItem does not override, so only
                    // this very object matches. A result of -1 means the row is gone, and nothing
                    // is removed.
                    if (current >= 0) {
                        items.remove(current);
                        notifyItemRemoved(current);
                        // Rebinds the rows from current onward so their positions stay in step
                        // with the list.
                        notifyItemRangeChanged(current, items.size());
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.hapus_gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Every failure, not only a timeout, shows the connection message, and the row
                // stays.
                Toast.makeText(context, context.getString(R.string.harap_periksa_koneksi_internet),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kategori,
                parent, false);
        return new PaymentMethodViewHolder(layoutView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public PaymentMethodViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tx_namakb);
            itemView.findViewById(R.id.btn_hapus_metode_pembayaran).setOnClickListener(this::onDeleteClick);
        }

        private void onDeleteClick(View view) {
            new MaterialAlertDialogBuilder(view.getContext())
                    .setTitle(context.getString(R.string.konfirmasi))
                    .setMessage(context.getString(R.string.yakin_untuk_menghapus_ini))
                    .setPositiveButton(context.getString(R.string.ya), (dialog, which) -> {
                        // The position is read when the user confirms rather than when the button
                        // was tapped, so removals made in between are accounted for.
                        int position = getAdapterPosition();
                        deleteMethod(items.get(position).getId(), position);
                    })
                    .setNegativeButton(context.getString(R.string.tidak), (dialog, which) -> dialog.cancel())
                    .show();
        }
    }
}
