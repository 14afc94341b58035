/*
 * Binds expense report entries to rows showing date, morning cash and total expense, and hands a
 * tapped entry to LaporanPengeluaranActivity to show its details. The click handler casts the
 * context given to the constructor to that activity.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.LaporanPengeluaranActivity;

import app.model.ExpenseReport;

import java.util.ArrayList;

public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.ExpenseViewHolder> {
    ArrayList<ExpenseReport> items = new ArrayList<>();
    Context context;
    public ExpenseAdapter(Context context, ArrayList<ExpenseReport> items) {
        this.context = context;
        // The given list replaces the empty initial one and is held by reference, so later changes
        // to it appear once the caller notifies the adapter.
        this.items = items;
    }

    @Override
    public ExpenseAdapter.ExpenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pengeluaran, parent, false);
        return new ExpenseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpenseAdapter.ExpenseViewHolder holder, int position) {
        ExpenseReport item = items.get(position);
        holder.dateText.setText(item.getDate());
        // A blank morning cash value is shown as 0; the expense total is shown as stored.
        holder.cashText.setText(item.getMorningCash().equals("")? "0" :item.getMorningCash());
        holder.expenseText.setText(item.getTotalExpense());

        // The listener is set on every bind, replacing the previous one, so a recycled row opens
        // the entry it currently shows.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(item, v);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    public class ExpenseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView dateText;
        EditText cashText;
        EditText expenseText;

        public ExpenseViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.tanggal);
            cashText = itemView.findViewById(R.id.kasPagi);
            expenseText = itemView.findViewById(R.id.pengeluaran);
        }

        @Override
        public void onClick(View v) {

        }

    }

    private void onItemClick(ExpenseReport expense,View v) {
        ((LaporanPengeluaranActivity)context).showDetailDialog(expense);
    }



}
