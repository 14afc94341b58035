/*
 * Shows the cart passed in through the intent as a list with a running total, lets the user edit
 * or remove one entry in a dialog, and hands the cart on to a payment screen. onCreate reads the
 * "list", "pesanan", "diskon" and "pajak" extras, builds the adapter over cartItems, sums the
 * total and starts loadProducts, which fills serverItems and backupItems from the store's
 * products. The dialog's +/- buttons change the quantity on the cart entry and on its serverItems
 * match at the same time. OK sends the quantity, and the deletion when it is armed, to the server
 * under the uuid from shared preferences. Prices and quantities are strings parsed on each use, so
 * a non-numeric value throws NumberFormatException.
 */
package com.nordenor.amresto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CartAdapter;
import app.fragment.TransaksiFragment;
import app.model.Product;
import app.model.Transaction;
import app.model.User;
import app.network.ApiClient;
import app.network.ApiService;

import app.response.ProductResponse;

import okhttp3.ResponseBody;

import com.nordenor.amresto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import app.session.SessionManager;

public class ListTransaksiActivity extends AppCompatActivity {
    Context context = this;
    RecyclerView recyclerView;
    CartAdapter adapter;
    /**
     * Replaced in onCreate by the list from the "list" extra, and the adapter is given that same
     * reference, so edits to its entries show after notifyDataSetChanged.
     */
    ArrayList<Transaction> cartItems = new ArrayList<>();
    EditText totalField;
    /**
     * Taken from the "pesanan" extra and passed on unchanged to the payment screen.
     */
    String order = "";
    /**
     * total is the sum of jual times jumlah over cartItems, quantity is the counter shown in the
     * edit dialog, and deleteMode is 1 when OK should also delete the entry.
     */
    int total = 0, quantity = 0, deleteMode = 0;
    /**
     * Stays "0" unless the intent has "diskon"; tax is read only in that same case, otherwise it
     * stays null and is passed on as null.
     */
    String discount = "0";
    String tax;
    SessionManager session;

    /**
     * Read at the end of onCreate from the "data" preferences under "UUID", with "kosong" when no
     * value is stored.
     */
    String uuid;
    Toolbar toolbar;
    CartAdapter.ItemClickListener landscapeListener;
    /**
     * The store's products as Transaction objects, rebuilt on each successful loadProducts;
     * addToCart's position indexes this list.
     */
    final List<Transaction> serverItems = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    public static Activity instance;
    ProgressDialog progressDialog;
    /**
     * Holds separate Transaction objects built from the same values, so quantity changes made
     * through serverItems do not reach it.
     */
    final List<Transaction> backupItems = new ArrayList<>();
    final ArrayList<Product> rawItems = new ArrayList();

    FloatingActionButton fab;
    /**
     * Sends cartItems, the order, tax and discount to InputBayarActivity under the same keys
     * onCreate reads: "list", "pesanan", "pajak" and "diskon".
     */
    private void openPayment(View view){
        Intent intent = new Intent(ListTransaksiActivity.this, InputBayarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", cartItems);
        intent.putExtra("pesanan", order);
        intent.putExtras(bundle);
        intent.putExtra("pajak", tax);
        intent.putExtra("diskon", discount);
        ListTransaksiActivity.this.startActivity(intent);
    }

    /**
     * Adds one to the dialog counter and to the item's quantity in both cartItems and serverItems.
     * The serverItems entry is found through TransaksiFragment.indexOfItem; before the products
     * have loaded, or for a product not among them, there is none.
     */
    private void increaseQuantity(int position,TextView txjumlah, View view){
        quantity ++;
        int serverIndex = TransaksiFragment.indexOfItem(serverItems,cartItems.get(position));
        // Both lists get the cart's value plus one, not each entry's own value: cart "2" and
        // server "0" both become "3".
        int kuantitasSebelumnya = Integer.parseInt(cartItems.get(position).getJumlah());
        int stok = Integer.parseInt(cartItems.get(position).getStok());
        cartItems.get(position).setJumlah(String.valueOf(kuantitasSebelumnya+1));
        if (serverIndex >= 0) serverItems.get(serverIndex).setJumlah(String.valueOf(kuantitasSebelumnya+1));
        adapter.notifyDataSetChanged();
        txjumlah.setText(String.valueOf(quantity));
    }
    /**
     * Neither the dialog counter nor the stored quantity goes below zero.
     */
    private void decreaseQuantity(int position,TextView txjumlah, View view){
        if(quantity != 0){
            quantity--;
        }
        int serverIndex = TransaksiFragment.indexOfItem(serverItems,cartItems.get(position));
        int kuantitasSebelumnya = Integer.parseInt(cartItems.get(position).getJumlah());
        int stok = Integer.parseInt(cartItems.get(position).getStok());
        // Clamped so a stored "0" stays "0" instead of becoming "-1".
        cartItems.get(position).setJumlah(String.valueOf(Math.max(kuantitasSebelumnya-1, 0)));
        if (serverIndex >= 0) serverItems.get(serverIndex).setJumlah(String.valueOf(Math.max(kuantitasSebelumnya-1, 0)));
        adapter.notifyDataSetChanged();
        txjumlah.setText(String.valueOf(quantity));
    }
    /**
     * Each press flips deleteMode between 0 and 1 and swaps the label, so OK deletes only after an
     * odd number of presses. showEditDialog resets it to 0 for each new dialog.
     */
    private void toggleDelete(Button buttonDelete, View view){
        if(deleteMode == 0){
            deleteMode = 1;
            buttonDelete.setText(getString(R.string.anda_yakin));
        } else{
            deleteMode = 0;
            buttonDelete.setText(getString(R.string.tidak_jadi));
        }
    }
    @SuppressLint({"NotifyDataSetChanged", "UnsafeOptInUsageError"})
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button; returning true marks the navigation
        // as handled.
        onBackPressed();
        return true;
    }
    @SuppressLint("UnsafeOptInUsageError")
    public void addToCart(final int position){
        quantity++;
        if (TransaksiFragment.indexOfItem(cartItems,serverItems.get(position)) < 0){
            int currentStock = Integer.parseInt(serverItems.get(position).getStok());
            int currentQuantity = Integer.parseInt(serverItems.get(position).getJumlah());

            int sellPrice = Integer.parseInt(serverItems.get(position).getJual());
            serverItems.get(position).setJumlah(String.valueOf(currentQuantity+1));
            cartItems.add(serverItems.get(position));

        } else {
            int indexTransaction = TransaksiFragment.indexOfItem(cartItems,serverItems.get(position));
            int currentQuantity = Integer.parseInt(cartItems.get(indexTransaction).getJumlah());
            int stock = Integer.parseInt(serverItems.get(position).getStok());

            cartItems.get(indexTransaction).setJumlah(String.valueOf(currentQuantity+1));
            serverItems.get(position).setJumlah(String.valueOf(currentQuantity+1));
        }
        // Reset before summing because other handlers add to total without clearing it.
        total = 0;
        for (Transaction item : cartItems) {
            total += (Integer.parseInt(item.getJual()) * Integer.parseInt(item.getJumlah()));
        }
        totalField.setText(getString(R.string.rp) + " " + total);
        adapter.notifyDataSetChanged();
    }
    /**
     * Asks the server, asynchronously, to remove this product from the cart stored under uuid. The
     * local list is changed by the caller, and neither callback touches it.
     */
    public void deleteCartItem(String idBarang){
        ApiService apiService = ApiClient.createService(ApiService.class);
        Log.e("id",idBarang);
        Call<ResponseBody> deleteCall = apiService.deleteKeranjang(uuid,idBarang);
        deleteCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("data",response.toString());
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }

        });
    }
    /**
     * Sends the quantity of one cart entry under this device's uuid, as TransaksiFragment does.
     */
    public void updateCartItem(String idBarang, String jumlah){
        ApiService apiService = ApiClient.createService(ApiService.class);
        // Runs asynchronously; neither callback changes the cart or the screen.
        apiService.updateKeranjang(uuid, idBarang, jumlah).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
    /**
     * Reloads the product list for the store id held in the session.
     */
    public void loadProducts(){
        String storeId = session.get("user_login",User.class).getIdToko();
        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<ProductResponse> call = apiService.showBarang(storeId);
        // The dialog is shown before the call is queued and is dismissed in both callbacks,
        // including when the status is not 1.
        progressDialog.show();
        call.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                progressDialog.dismiss();
                // The status is compared as the number 1. A missing body or any other status
                // leaves all three lists as they were.
                if(response.body() != null && response.body().getStatus() == 1){
                    // All three lists are cleared together so a repeated load does not duplicate
                    // products.
                    serverItems.clear();
                    rawItems.clear();
                    backupItems.clear();
                    rawItems.addAll(response.body().getData());
                    for (Product item: response.body().getData()) {
                        // Two objects are built from identical arguments for each product, so
                        // serverItems and backupItems never share an entry.
                        Transaction product = new Transaction(item.getId(), item.getName(), "0", item.getPrice(), item.getStock(), item.getOriginalPrice(), item.getSellPrice(), "1", item.getImage(), item.getStatus(), item.getCategoryId());
                        serverItems.add(product);
                        Transaction productBackup = new Transaction(item.getId(), item.getName(), "0", item.getPrice(), item.getStock(), item.getOriginalPrice(), item.getSellPrice(), "1", item.getImage(), item.getStatus(), item.getCategoryId());
                        backupItems.add(productBackup);
                    }
                }

            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                // Any failure shows a message. Any exception thrown while showing it is caught
                // and ignored.
                try{
                    progressDialog.dismiss();
                    Toast.makeText(ListTransaksiActivity.this, ListTransaksiActivity.this.getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                } catch(Exception e){
                }
            }
        });
    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_transaksi);
        session = new SessionManager(this);
        instance = this;

        // Created before loadProducts, which shows it straight away.
        progressDialog = new ProgressDialog(this);
        loadProducts();
        toolbar = findViewById(R.id.toolbar_menu);

        setSupportActionBar(toolbar);

        setTitle(getString(R.string.total_transaksi));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The activity must be started with extras. The "list" value becomes cartItems, replacing
        // the empty list the field started with.
        cartItems = getIntent().getExtras().getParcelableArrayList("list");
        if(getIntent().hasExtra("pesanan")){
            order = getIntent().getStringExtra("pesanan");
        }
        if(getIntent().hasExtra("diskon")){
            discount = getIntent().getStringExtra("diskon");
            tax = getIntent().getStringExtra("pajak");
        }
        totalField = findViewById(R.id.tx_total_transaksi);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // code for landscape mode
            landscapeListener = new CartAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    for (Transaction item : cartItems) {
                        total += (Integer.parseInt(item.getJual()) * Integer.parseInt(item.getJumlah()));
                        showEditDialog(position, item.getNama(), item.getJual(), item.getJumlah());
                    }
                }
            };
        }
        // Opens the edit dialog for the clicked row with that entry's name, price and current
        // quantity. showEditDialog resets total to 0.
        CartAdapter.ItemClickListener itemlistener = new CartAdapter.ItemClickListener() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < cartItems.size(); i++) {
                    Transaction item = cartItems.get(i);
                total += (Integer.parseInt(item.getJual()) * Integer.parseInt(item.getJumlah()));
                if(position == i) {
                    showEditDialog(position, item.getNama(), item.getJual(), item.getJumlah());
                }

            }
            }
        };



        recyclerView = findViewById(R.id.recyclerListTransaksi);
        adapter = new CartAdapter(cartItems, ListTransaksiActivity.this);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // code for landscape mode
            adapter.setItemClickListener(itemlistener);
        }
        adapter.setItemClickListener(itemlistener);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(ListTransaksiActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        System.out.println("list : "+cartItems);
        // Initial total: entries 5000×2 and 3000×1 give 13000, shown after the rp string as ".
        // 13000".
        for (Transaction item : cartItems) {
            total += (Integer.parseInt(item.getJual()) * Integer.parseInt(item.getJumlah()));
        }
        totalField.setText(getString(R.string.rp) + ". " + total);
        fab = findViewById(R.id.fab_listtransaksi);
        fab.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListTransaksiActivity.this.openPayment(view);
            }
        });

        // Read last in onCreate. Only the dialog's OK handler uses it, through updateCartItem and
        // deleteCartItem, and that runs later.
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
         uuid = preferences.getString("UUID", "kosong");
    }

    @SuppressLint("SetTextI18n")
    public void showEditDialog(final int position, String nama, String jual, String jumlah){
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ListTransaksiActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_edit_transaksi,null);

        builder.setView(view);
        quantity = Integer.parseInt(jumlah);
        total = 0;
        deleteMode = 0;
        TextView txnama = view.findViewById(R.id.tx_namadb);
        TextView txkode = view.findViewById(R.id.tx_kode);
        EditText txharga = view.findViewById(R.id.tx_harga);
        TextView txTotal = view.findViewById(R.id.tx_jumlah_beli);
        TextView btnMin = view.findViewById(R.id.btn_min);
        TextView btnAdd = view.findViewById(R.id.btn_plus);
        Button btnDel = view.findViewById(R.id.btn_delete);
        final TextView txjumlah = view.findViewById(R.id.tx_jumlah);
        EditText edtDiskon = view.findViewById(R.id.edt_diskon);
        txnama.setText(nama);
        txharga.setText(getString(R.string.rp) + " " + jual);
        txjumlah.setText(jumlah);
        // Each press writes straight to the stored quantities, not only to the counter text.
        btnAdd.setOnClickListener(v -> increaseQuantity(position, txjumlah, v));
        btnMin.setOnClickListener(v -> decreaseQuantity(position, txjumlah, v));
        btnDel.setOnClickListener(v -> toggleDelete(btnDel,v));
        builder.setPositiveButton(getString(R.string.oke), new DialogInterface.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The counter text becomes the quantity and is sent to the server, even when
                // delete is armed. For example, a counter of 3 sets jumlah "3" and sends
                // update(id, "3").
                cartItems.get(position).setJumlah(txjumlah.getText().toString());
                updateCartItem(cartItems.get(position).getId(), cartItems.get(position).getJumlah());
                if(deleteMode == 1){
                    deleteCartItem(cartItems.get(position).getId());
                    // Removed by index, after its id has been read for the delete call.
                    cartItems.remove(position);
                }
                // Recomputed from scratch so the removed or changed entry is reflected exactly;
                // this label uses the literal "Rp ".
                total = 0;
                for (Transaction item : cartItems) {
                    total += (Integer.parseInt(item.getJual()) * Integer.parseInt(item.getJumlah()));
                }
                adapter.notifyDataSetChanged();
                totalField.setText("Rp " + total);
            }
        });
        // The +/- buttons have already changed the stored quantity, so cancelling, by the button or
        // by going back, puts back the one the dialog opened with.
        builder.setNegativeButton(getString(R.string.batalkan), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cartItems.get(position).setJumlah(jumlah);
                adapter.notifyDataSetChanged();
            }
        });
        // Back or a tap outside the dialog restores the quantity the same way the cancel button
        // does.
        builder.setOnCancelListener(dialogInterface -> {
            cartItems.get(position).setJumlah(jumlah);
            adapter.notifyDataSetChanged();
        });
        builder.create().show();
    }
}
