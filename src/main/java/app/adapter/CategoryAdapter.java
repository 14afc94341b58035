/*
 * Lists product categories and deletes one after the user confirms. Binding shows each category's
 * name and stores its id on the view holder. The dialog's yes button passes that id and the row's
 * current adapter position to deleteCategory. deleteCategory captures the entry at that position
 * before the call and looks it up again by indexOf when the reply arrives.
 */
package app.adapter;

import app.model.InsertResponse;
import app.model.ProductCategory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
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
 * Lists product categories with a delete button per row. A row is removed only after the server
 * confirms the delete.
 */
public class CategoryAdapter
        extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Used for toasts and strings inside the reply callbacks.
     */
    private final Context context;

    /**
     * Changed in place only by deleteCategory's success branch.
     */
    private List<ProductCategory> items;

    public CategoryAdapter(List<ProductCategory> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * The row at position when the delete is confirmed is removed from wherever it then stands once
     * status "1" comes back. Status "2", any other code or an HTTP error leave the list as it is and
     * show a matching toast.
     */
    public void deleteCategory(String id, int position) {
        Call<InsertResponse> deleteKategoriCall;
        // The entry itself is captured now, since position may no longer point at it when the
        // reply comes; position must be within items at this moment.
        ProductCategory item = items.get(position);

        deleteKategoriCall = ApiClient.createService(ApiService.class).
                deleteKategori(id);
        deleteKategoriCall.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call,
                                   Response<InsertResponse> response) {
                // A null body, as Retrofit gives on a non-2xx reply, falls to the else branch and
                // then to the generic failure toast.
                if (response.body() != null && response.body().getStatusCode().equals("1")) {
                    Toast.makeText(context, context.getString(R.string.hapus_kategori_berhasil), Toast.LENGTH_SHORT)
                            .show();
                    // Removed inside the reply, so a refused delete keeps the row on screen.
                    // Replies to earlier deletes may have moved the row, and a reload may have
                    // dropped it.
                    int current = items.indexOf(item);
                    // indexOf compares with equals and returns -1 once the entry is gone, which
                    // skips the removal.
                    if (current >= 0) {
                        items.remove(current);
                        notifyItemRemoved(current);
                        // Rows from current onward moved up by one, so they are rebound with their
                        // new positions.
                        notifyItemRangeChanged(current, items.size());
                    }
                } else {
                    // Status "2": the category is still in use
                    if (response.body() != null && response.body().getStatusCode().equals("2"))
                        Toast.makeText(context, context.getString(R.string.kategori_sedang_dipakai), Toast.LENGTH_SHORT)
                                .show();
                    else
                        Toast.makeText(context, context.getString(R.string.hapus_kategori_gagal), Toast.LENGTH_SHORT)
                                .show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                // Any failure leaves the row and tells the user to check the connection.
                Toast.makeText(context, context.getString(R.string.harap_periksa_koneksi_internet),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        ProductCategory item = items.get(position);
        holder.nameView.setText(item.getName());
        // Stored so the dialog acts on the category this recycled view shows now.
        holder.categoryId = item.getCategoryId();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kategori,
                parent, false);
        return new CategoryViewHolder(layoutView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public final TextView nameView;
        public final TextView deleteView;
        public String categoryId;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The whole row is listened to as well, but onClick has a case only for the delete
            // button.
            itemView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.tx_namakb);
            deleteView = itemView.findViewById(R.id.btn_hapus_metode_pembayaran);
            deleteView.setOnClickListener(this);
        }

        private void onConfirmDelete(DialogInterface dialog, int which) {
            // Read on confirm rather than at bind time, so rows removed since then do not skew it.
            int thisPosition = getAdapterPosition();
            deleteCategory(categoryId, thisPosition);
        }

        private void onCancel(DialogInterface dialog, int which) {
            dialog.cancel();
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            Context context = view.getContext();
            switch (view.getId()) {
                case R.id.btn_hapus_metode_pembayaran:
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                    builder.setTitle(context.getString(R.string.konfirmasi));
                    builder.setMessage(context.getString(R.string.yakin_untuk_menghapus_ini));
                    // Back or an outside tap closes the dialog and sends nothing.
                    builder.setCancelable(true);
                    builder.setPositiveButton(context.getString(R.string.ya), (dialog, which)
                            -> onConfirmDelete(dialog, which));
                    builder.setNegativeButton(context.getString(R.string.tidak), (dialog, which)
                            -> onCancel(dialog, which));
                    builder.create();
                    builder.show();
                    break;
            }
        }
    }

}
