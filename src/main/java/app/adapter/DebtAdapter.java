/*
 * Lists debt records, each with a date, a description and an amount, and lets the user delete a
 * record or open its payments. A tap on the delete button asks for confirmation. On yes, the
 * stored debt id is sent to the server and the row is removed from the list straight away, while
 * the reply only picks a toast. A tap anywhere else on the row hands the record at the row's
 * current position to the hosting ListHutPitActivity.
 */
package app.adapter;

import app.model.DebtRecord;
import app.model.InsertResponse;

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
import com.nordenor.amresto.activity.ListHutPitActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DebtAdapter
        extends RecyclerView.Adapter<DebtAdapter.DebtViewHolder> {
    /**
     * Package-visible; the row-tap branch casts it to ListHutPitActivity, so it must be one.
     */
    Context context;
    private List<DebtRecord> items;
    private final String title;

    public DebtAdapter(List<DebtRecord> items, String title, Context context) {
        this.items = items;
        this.title = title;
        this.context = context;
    }

    /**
     * Gives a whole number with dots between thousands. For example, 1500000.0 is formatted
     * "1,500,000" under en-US grouping, and then the commas become dots: "1.500.000". Fractions
     * are rounded half-even.
     */
    public static String formatNumber(double number) {
        DecimalFormat formatter =
                (DecimalFormat) NumberFormat.getInstance(new java.util.Locale("en", "US"));
        formatter.applyPattern("#,###");
        return formatter.format(number).replace(",", ".");
    }

    /**
     * Enqueues the delete and returns at once; the reply only decides which toast shows, and the
     * list is not touched here.
     */
    public void deleteDebt(String id) {
        Call<InsertResponse> deleteHutPitCall = ApiClient.createService(ApiService.class).
                deleteHutPit(id);
        deleteHutPitCall.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call,
                                   Response<InsertResponse> response) {
                // Only a body with status "1" counts as success; the null body of an HTTP error
                // lands in the else.
                if (response.body() != null && response.body().getStatusCode().equals("1"))
                    Toast.makeText(context, context.getString(R.string.menghapus_berhasil),
                                    Toast.LENGTH_SHORT)
                            .show();
                else
                    Toast.makeText(context, context.getString(R.string.menghapus_gagal),
                                    Toast.LENGTH_SHORT)
                            .show();
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                Toast.makeText(context, context.getString(R.string.harap_periksa_koneksi_internet),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(DebtViewHolder holder, int position) {
        DebtRecord item = items.get(position);
        holder.dateView.setText(item.getDate());
        // getValue must hold a number string that parseDouble accepts; "75000" shows as the rp
        // string, a space and "75.000".
        holder.amountView.setText(context.getString(R.string.rp) + " " +
                formatNumber(Double.parseDouble(item.getValue())));
        holder.descriptionView.setText(item.getName());
        // Stored for the delete dialog, so the id always matches what this recycled view shows
        // now.
        holder.debtId = item.getDebtId();
    }

    @Override
    public DebtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hutang_piutang, parent, false);
        return new DebtViewHolder(layoutView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DebtViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView dateView;
        public final TextView descriptionView;
        public final TextView amountView;
        public final TextView deleteView;
        public String debtId;

        public DebtViewHolder(View itemView) {
            super(itemView);
            // Taps on the row itself reach onClick's default branch; the delete button has its own
            // case.
            itemView.setOnClickListener(this);
            dateView = itemView.findViewById(R.id.tx_tglhp);
            descriptionView = itemView.findViewById(R.id.tx_kethp);
            amountView = itemView.findViewById(R.id.tx_bayarhp);
            deleteView = itemView.findViewById(R.id.btn_hapus);
            deleteView.setOnClickListener(this);
        }

        private void onConfirmDelete(DialogInterface dialog, int which) {
            deleteDebt(debtId);
            // The row leaves the list now, before any reply; getAdapterPosition gives its current
            // place, as earlier removals shift positions.
            removeItem(getAdapterPosition());
        }

        private void onCancel(DialogInterface dialog, int which) {
            dialog.cancel();
        }

        /**
         * Removes from the adapter's list; the range notification rebinds the rows that moved up
         * by one.
         */
        public void removeItem(int position) {
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size());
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
                    // Back or an outside tap closes the dialog without deleting.
                    builder.setCancelable(true);
                    builder.setPositiveButton(context.getString(R.string.ya), (dialog, which)
                            -> onConfirmDelete(dialog, which));
                    builder.setNegativeButton(context.getString(R.string.tidak), (dialog, which)
                            -> onCancel(dialog, which));
                    builder.create();
                    builder.show();
                    break;
                default:
                    // A tap on the row opens its payments; the context must be a ListHutPitActivity.
                    ((ListHutPitActivity) DebtAdapter.this.context).showPayments(items.get(getAdapterPosition()));
                    break;
            }
        }
    }
}
