/*
 * Shows cash accounts by name in the shared item_kategori row and deletes one on the server after
 * the user confirms. A row's delete button opens a confirmation dialog. Its positive button calls
 * deleteAccount with the account id the holder stored at bind time and the holder's current
 * position. The asynchronous deleteAkunKas reply then removes that position from the caller's list
 * and notifies the view.
 */
package app.adapter;

import app.model.CashAccount;
import app.model.InsertResponse;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.network.ApiClient;
import app.network.ApiService;

import com.nordenor.amresto.R;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists cash accounts with a delete button per row. A row is removed once the server confirms
 * the delete. The list is the caller's, refilled by AkunKasActivity.
 */
public class KasAccountAdapter
        extends RecyclerView.Adapter<KasAccountAdapter.KasAccountViewHolder> {
    private final Context context;
    private final List<CashAccount> items;

    public KasAccountAdapter(List<CashAccount> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Nothing is removed locally until the reply arrives. The position is the one captured when
     * the user confirmed, and the callback uses it unchanged.
     */
    public void deleteAccount(String id, int position) {
        Call<InsertResponse> deleteAkunKasCall = ApiClient.createService(ApiService.class).
                deleteAkunKas(id);
        deleteAkunKasCall.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call,
                                   Response<InsertResponse> response) {
                // Only status code "1" counts as deleted. Any other code leaves the row in place
                // and shows the failure toast.
                if (response.body().getStatusCode().equals("1")) {
                    Toast.makeText(context, context.getString(R.string.hapus_berhasil), Toast.LENGTH_SHORT)
                            .show();
                    items.remove(position);
                    // notifyItemRemoved animates the gap, and notifyItemRangeChanged rebinds the
                    // rows from position onward, so holders below pick up their new positions and
                    // account ids.
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, items.size());
                } else {
                    Toast.makeText(context, context.getString(R.string.hapus_gagal), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                // Only a socket timeout shows the connection message; other failures end without
                // any message.
                if (t instanceof SocketTimeoutException) {
                    Toast.makeText(context, context.getString(R.string.harap_periksa_koneksi_internet),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(KasAccountViewHolder holder, int position) {
        CashAccount item = items.get(position);
        holder.nameView.setText(item.getName());
        // The id is kept in the holder so the confirm handler can send it without reading the list
        // again.
        holder.accountId = item.getAccountId();
    }

    @Override
    public KasAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared named row with a delete action (item_kategori)
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kategori,
                parent, false);
        return new KasAccountViewHolder(layoutView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class KasAccountViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public final TextView nameView;
        public String accountId;

        public KasAccountViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tx_namakb);
            itemView.findViewById(R.id.btn_hapus_metode_pembayaran).setOnClickListener(this);
        }

        /**
         * Positive-button handler of the dialog. It reads the position only when the user
         * confirms, so a row that moved since the tap is addressed by its current place.
         */
        private void onConfirmDelete(DialogInterface dialog, int which) {
            deleteAccount(accountId, getAdapterPosition());
        }

        @Override
        public void onClick(View view) {
            // setCancelable(true) lets back or an outside tap dismiss the dialog, with no delete,
            // just like the negative button.
            Context context = view.getContext();
            new MaterialAlertDialogBuilder(context)
                    .setTitle(context.getString(R.string.konfirmasi))
                    .setMessage(context.getString(R.string.yakin_untuk_menghapus_ini))
                    .setCancelable(true)
                    .setPositiveButton(context.getString(R.string.ya), this::onConfirmDelete)
                    .setNegativeButton(context.getString(R.string.tidak), (dialog, which) -> dialog.cancel())
                    .show();
        }
    }
}
