/*
 * Lists users with an initial, a name and a role label, and opens a detail dialog when a row is
 * tapped. Binding copies the user's id, type, address, email and phone onto the view holder, and
 * the dialog reads them from there rather than from the list. The dialog's delete button sends the
 * id to the server and removes the row locally. When the server answers, the hosting
 * ListUserActivity reloads the users, so the adapter's context must be that activity.
 */
package app.adapter;

import app.model.InsertResponse;
import app.model.User;

import android.annotation.SuppressLint;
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
import com.nordenor.amresto.activity.ListUserActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NotifyDataSetChanged")
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

    private List<User> items;
    /**
     * Set from resources in onCreateViewHolder, so both are ready before any bind reads them.
     */
    String adminRole;
    String cashierRole;
    Context context;

    public UserAdapter(List<User> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Sends the delete request; once the server has answered, reloads the users and reports the
     * reply in a toast. Status code "1" counts as success and anything else as failure.
     */
    public void deleteUser(String id) {
        Call<InsertResponse> deleteUserCall;
        deleteUserCall = ApiClient.createService(ApiService.class).
                deleteUserAdapter(id);
        deleteUserCall.enqueue(new Callback<InsertResponse>() {
            // The cast needs context to be a ListUserActivity; the reload runs before the toast,
            // whatever status came back.
            @Override
            public void onResponse(Call<InsertResponse> call,
                                   Response<InsertResponse> response) {
                ((ListUserActivity) context).loadUsers();
                // A null body from an HTTP error counts as failure, as does any code other than
                // "1".
                if (response.body() != null && response.body().getStatusCode().equals("1"))
                    Toast.makeText(context, context.getString(R.string.berhasil), Toast.LENGTH_SHORT)
                            .show();
                else
                    Toast.makeText(context, context.getString(R.string.gagal), Toast.LENGTH_SHORT)
                            .show();
            }

            // Unlike onResponse, this path shows only a toast and reloads nothing.
            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                // Any failure tells the user to check the connection.
                Toast.makeText(context, context.getString(R.string.harap_periksa_koneksi_internet),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        User item = items.get(position);
        // The first letter of the name is shown as an avatar; an empty name shows none.
        holder.initialView.setText(item.getNama().isEmpty() ? "" : item.getNama().substring(0, 1));
        holder.nameView.setText(item.getNama());
        // Type "2" is a cashier, "3" an admin
        if (item.getTipe().equals("2"))
            holder.roleView.setText(cashierRole);
        else if (item.getTipe().equals("3"))
            holder.roleView.setText(adminRole);

        // These copies feed the detail dialog in onClick, tying it to the user this recycled view
        // shows now.
        holder.userKey = item.getId();
        holder.role = item.getTipe();
        holder.address = item.getAlamat();
        holder.username = item.getEmail();
        holder.phone = item.getTelephone();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pelsup,
                parent, false);
        // Read from the inflated view's context each time a holder is made.
        adminRole = layoutView.getContext().getResources().getString(R.string.admin);
        cashierRole = layoutView.getContext().getResources().getString(R.string.kasir);
        return new UserViewHolder(layoutView);
    }

    /**
     * Removes at position and rebinds the rows after it, whose positions each dropped by one.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        final TextView initialView;
        final TextView nameView;
        final TextView roleView;
        String userKey;
        String role;
        String address;
        String username;
        String phone;

        public UserViewHolder(View itemView) {
            super(itemView);
            // Only the whole row is listened to; delete is offered inside the detail dialog.
            itemView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.tx_namaps);
            roleView = itemView.findViewById(R.id.tx_notelpps);
            initialView = itemView.findViewById(R.id.tx_nickps);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View view) {
            // This is the row's context, not the adapter's.
            Context context = view.getContext();
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.
                    LAYOUT_INFLATER_SERVICE);
            // Inflated with a null root because the dialog supplies the parent, so the layout
            // root's own layout params are not applied.
            View dialogDetailPU = inflater.inflate(R.layout.dialog_user, null);
            builder.setView(dialogDetailPU);
            TextView tx_dialog_title = dialogDetailPU.findViewById(R.id.tx_dialog_title);
            TextView tx_nama = dialogDetailPU.findViewById(R.id.tx_nama_pu);
            TextView tx_email = dialogDetailPU.findViewById(R.id.tx_email_pu);
            TextView tx_notelp = dialogDetailPU.findViewById(R.id.tx_notelp_pu);
            TextView tx_alamat = dialogDetailPU.findViewById(R.id.tx_alamat_pu);
            TextView tx_tipe = dialogDetailPU.findViewById(R.id.tx_tipe_pu);

            // Name and role come from the row's text views and the rest from the holder's fields,
            // so the dialog shows what was last bound.
            tx_nama.setText(context.getString(R.string.nama) + " : " + nameView.getText().
                    toString());
            tx_email.setText("Username : " + username);
            tx_alamat.setText(context.getString(R.string.alamat) + " : " + address);
            tx_tipe.setText(context.getString(R.string.tipe) + " : " + roleView.getText().
                    toString());
            tx_notelp.setText(context.getString(R.string.no_telepon) + " : " + phone);

            // Does nothing beyond the dismissal the dialog performs for any button.
            builder.setPositiveButton(context.getString(R.string.oke), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setNegativeButton(context.getString(R.string.menghapus), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Position is read when delete is chosen because earlier rows may have been
                    // removed since this one was bound. The row leaves the list at once, and the
                    // list is reloaded when the server has answered the delete.
                    int thisPosition = getAdapterPosition();
                    deleteUser(userKey);
                    removeItem(thisPosition);
                }
            });
            builder.create().show();

        }
    }
}
