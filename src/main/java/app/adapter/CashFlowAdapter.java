/*
 * Shows cash-flow entries in a RecyclerView and deletes one on request through the API. Binding
 * turns each FinanceEntry into a name, a date, a coloured note and an amount, and stores the
 * entry's id on its view holder. A tap on a row's delete button opens a confirm dialog. On yes,
 * the id is sent to the server and the row leaves the list at once. Whether the server answers or
 * the call fails, the adapter then finishes the hosting activity and starts ArusKasActivity, so
 * its context must be an Activity.
 */
package app.adapter;

import app.model.FinanceEntry;
import app.model.InsertResponse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.nordenor.amresto.activity.ArusKasActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashFlowAdapter
        extends RecyclerView.Adapter<CashFlowAdapter.CashFlowViewHolder> {
    /**
     * Held for toasts, string lookups and the activity restart in reload.
     */
    private final Context context;
    /**
     * Backing list; removeItem changes it in place and setItems swaps it for another list.
     */
    private List<FinanceEntry> items;

    public CashFlowAdapter(List<FinanceEntry> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Rounds to a whole number and puts dots between thousands. For example, 1234567.0 becomes
     * "1,234,567" under the pattern and then "1.234.567". No decimals are kept, and
     * DecimalFormat's default half-even rounding turns 2.5 into "2".
     */
    public static String formatNumber(double number) {
        DecimalFormat formatter =
                (DecimalFormat) NumberFormat.getInstance(new java.util.Locale("en", "US"));
        formatter.applyPattern("#,###");
        return formatter.format(number).replace(",", ".");
    }

    /**
     * Enqueues the delete and returns at once; Retrofit runs the callbacks below later on the main
     * thread, where toasts and starting an activity are allowed.
     */
    public void deleteCashFlow(String id) {
        Call<InsertResponse> deleteKasCall;
        deleteKasCall = ApiClient.createService(ApiService.class).
                deleteKas(id);
        deleteKasCall.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call,
                                   Response<InsertResponse> response) {
                // Success needs a body whose status code is "1"; a null body, as Retrofit gives on
                // a non-2xx reply, or any other code counts as failure.
                if (response.body() != null && response.body().getStatusCode().equals("1"))
                    Toast.makeText(context, context.getString(R.string.berhasil), Toast.LENGTH_SHORT)
                            .show();
                else {
                    Toast.makeText(context, context.getString(R.string.gagal), Toast.LENGTH_SHORT)
                            .show();
                }
                // Runs after either toast, so the screen is rebuilt whatever the reply was.
                reload();
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                Toast.makeText(context, context.getString(R.string.harap_periksa_koneksi_internet),
                        Toast.LENGTH_SHORT).show();
                // A failed call rebuilds the screen too, after the connection toast.
                reload();
            }
        });
    }

    /** Shows the cash flow anew, as the server now keeps it. context must be an Activity. */
    private void reload() {
        ((Activity) context).finish();
        // The new activity is started from the finishing one; finish only asks for it to close, so
        // context can still start activities here.
        context.startActivity(new Intent(context, ArusKasActivity.class));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CashFlowViewHolder holder, int position) {
        FinanceEntry item = items.get(position);
        holder.nameView.setText(item.getNama());
        holder.dateView.setText(item.getTanggal());
        // Transfer entries are coloured by their type: "1" green, otherwise red
        if (item.getKeterangan().equals("Mutasi"))
            holder.noteView.setTextColor((item.getJenis().equals("1") ? Color.GREEN : Color.RED));
        else
            holder.noteView.setTextColor(Color.BLACK);
        holder.noteView.setText(item.getKeterangan());
        // The amount colour is set on every bind: red for type "0", black otherwise, and so is the
        // note colour, so a recycled view keeps neither.
        holder.amountView.setTextColor((item.getJenis().equals("0") ? Color.RED : Color.BLACK));
        // getNominal must hold a number string that parseDouble accepts; "250000" shows as the rp
        // string, a space and "250.000".
        holder.amountView.setText(context.getString(R.string.rp) + " "
                + formatNumber(Double.parseDouble(item.getNominal())));

        // Kept on the holder so the delete dialog sends the id of whatever entry this recycled
        // view shows now.
        holder.cashFlowId = item.getId();
    }

    @Override
    public CashFlowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kas,
                parent, false);
        return new CashFlowViewHolder(layoutView);
    }

    /**
     * Drops the row from the list; notifyItemRangeChanged then rebinds the rows from position on,
     * whose positions each dropped by one.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    /**
     * Replaces the list by reference and redraws every row, as no finer change is reported.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<FinanceEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one row's views plus the id of the entry last bound to it.
     */
    public class CashFlowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameView;
        public final TextView amountView;
        public final TextView dateView;
        public final TextView noteView;
        public final TextView deleteView;
        public String cashFlowId;

        public CashFlowViewHolder(View itemView) {
            super(itemView);
            // The whole row gets this listener too, but onClick has a case only for the delete
            // button, so a tap elsewhere does nothing.
            itemView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.tx_nama_kas);
            amountView = itemView.findViewById(R.id.tx_nilai_kas);
            dateView = itemView.findViewById(R.id.tx_tanggal_kas);
            noteView = itemView.findViewById(R.id.tx_ket_kas);
            deleteView = itemView.findViewById(R.id.btn_hapus);
            deleteView.setOnClickListener(this);
        }

        /**
         * The row is removed right away; once the reply arrives the current activity is finished
         * and ArusKasActivity is started anew (see deleteCashFlow).
         */
        private void onConfirmDelete(Context context, DialogInterface dialog, int which) {
            deleteCashFlow(cashFlowId);
            // getAdapterPosition is read now rather than at bind time, because earlier removals
            // may have shifted this row.
            removeItem(getAdapterPosition());
        }

        private void onCancel(DialogInterface dialog, int which) {
            dialog.cancel();
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            Context context = view.getContext();
            switch (view.getId()) {
                case R.id.btn_hapus:
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                    builder.setTitle(context.getString(R.string.konfirmasi));
                    builder.setMessage(context.getString(R.string.yakin_untuk_menghapus_ini));
                    // With cancelable set, back or an outside tap closes the dialog without
                    // deleting.
                    builder.setCancelable(true);
                    builder.setPositiveButton(context.getString(R.string.ya), (dialog, which)
                            -> onConfirmDelete(context, dialog, which));
                    builder.setNegativeButton(context.getString(R.string.tidak), (dialog, which)
                            -> onCancel(dialog, which));
                    builder.create();
                    builder.show();
                    break;
            }
        }
    }
}
