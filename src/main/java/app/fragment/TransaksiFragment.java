/*
 * Runs a sales screen: products fetched for the logged-in user's store become tiles, and tapping a
 * tile, scanning a barcode or picking a saved order puts rows into a cart that is handed with tax
 * and discount to InputBayarActivity or ListTransaksiActivity. Each cart change is also sent to a
 * server-side cart keyed by uuid, and loadCartFromServer rebuilds cartItems, itemCount and
 * totalPrice from that server cart. loadProducts fills products, displayItems and originalItems,
 * then starts loadOrders and loadCartFromServer; search and category filter rebuild displayItems
 * from originalItems. context is set in onAttach and cleared in onDetach, and onCreateView must
 * build the adapters and progressDialog before resetCart and onResume use them.
 */
package app.fragment;

import app.model.NamedAddress;
import app.model.Order;
import app.model.Product;
import app.model.PurchaseResultItem;
import app.model.Store;
import app.model.Transaction;
import app.model.User;
import app.model.InsertResponse;
import app.model.ProductCategory;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;

import app.response.BaseResponse;
import app.response.CategoryResponse;
import app.response.OrderResponse;
import app.response.ProductResponse;

import app.session.SessionManager;
import printer.PrinterBridge;
import app.printer.PrinterHelper;
import app.adapter.CartAdapter;
import app.adapter.TransaksiAdapter;
import app.adapter.CategoryAdapter2;

import okhttp3.ResponseBody;

import com.andremion.counterfab.CounterFab;
import com.cottacush.android.currencyedittext.CurrencyEditText;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.InputBayarActivity;
import com.nordenor.amresto.activity.ListTransaksiActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransaksiFragment extends Fragment {
    /**
     * Tiles shown by productAdapter; searchItems, filterByCategory and loadCartFromServer refill
     * it from originalItems. A tile added to the cart by a tap becomes the cart row itself, so the
     * two share one object until the next cart reload.
     */
    final ArrayList<Transaction> displayItems = new ArrayList<>();
    /**
     * Full product list as Transaction objects, one per product and separate from the displayItems
     * tiles. It is the source that search, filter and cart reload copy from, so its jumlah values
     * decide the counts a rebuilt tile shows.
     */
    final List<Transaction> originalItems = new ArrayList<>();
    /**
     * Cart rows, shown by cartAdapter and passed as the "list" extra. Rows are matched by product
     * id through indexOfItem, so the same product is meant to appear once.
     */
    final ArrayList<Transaction> cartItems = new ArrayList<>();
    /**
     * Raw Product list from the last successful showBarang reply; the clear menu item and result
     * 111 rebuild the tiles from it, and showBarcodeDialog looks up scanned codes in it.
     */
    final ArrayList<Product> products = new ArrayList<>();
    /**
     * Orders from showPesanan; a position in this list is what loadOrder receives.
     */
    final ArrayList<Order> orders = new ArrayList<>();
    /**
     * Order rows from the same reply, linked to orders by getIdTransaksi.
     */
    final List<PurchaseResultItem> orderDetails = new ArrayList<>();
    private static int pendingCount;
    /**
     * Parallel to categoryIds: a spinner position indexes both lists, with position 0 holding the
     * "Pilih Kategori" entry.
     */
    ArrayList<String> categoryNames = new ArrayList<>();
    /**
     * Position 0 holds "", which filterByCategory treats as no filter.
     */
    ArrayList<String> categoryIds = new ArrayList<>();
    /**
     * Sent as the "diskon" extra; starts at "0" and is replaced by the store's value, the discount
     * dialog, or a loaded order's getDiskonPersen.
     */
    String discount = "0";
    /**
     * 1 is the grid layout set by setupRecyclerView, 0 the list layout; only the view_mode menu
     * item changes it.
     */
    private int viewMode = 1;
    CurrencyEditText txTotal;
    /**
     * Sent as the "pajak" extra; stays null if the store could not be read in onCreateView.
     */
    String tax;
    int subtotal = 0;
    /**
     * Sum over cartItems of getJual times getJumlah, recomputed before each landscape display in
     * txTotal; for rows 5000 x 2 and 3000 x 1 it is 13000.
     */
    int totalPrice = 0;
    /**
     * 1 while the edit dialog's delete button is toggled on; only the dialog's OK button acts on
     * it.
     */
    int deleteMode = 0;
    /**
     * Held from onCreateOptionsMenu so loadOrders can set the order count title and view_mode can
     * rename itself; null before the menu exists.
     */
    private Menu optionsMenu;
    CartAdapter cartAdapter;
    /**
     * The open order-list dialog, dismissed by loadOrder and by a successful deleteOrder.
     */
    AlertDialog dialog;
    /**
     * Id of the order loaded in landscape, sent as "pesanan" to InputBayarActivity; "" means no
     * loaded order.
     */
    String orderId = "";
    /**
     * Store id of the logged-in user, sent with every server cart addition.
     */
    String storeId = "";
    SessionManager session;
    /**
     * Total units in the cart as shown on counterFab. While the edit dialog is open it holds only
     * the edited row's count, and the dialog's dismiss listener recounts it from cartItems.
     */
    int itemCount;
    Spinner spinnerCategory;
    CategoryAdapter2 orderAdapter;
    EditText edtSearch;
    RecyclerView recyclerListTransaksi;
    TransaksiAdapter productAdapter;
    TextView emptyText;
    CounterFab counterFab;
    /**
     * Key of the server cart, read from the "data" preferences under "UUID" with "kosong" when
     * absent.
     */
    String uuid;
    int removedCount;
    Button btnSearch, btnBarcode, btnTax, btnDiscount, btnFilter;
    RecyclerView recyclerView;
    FloatingActionButton fabList;
    PrinterBridge.PrinterListener printerListener;
    ProgressDialog progressDialog;
    /**
     * Set in onAttach and nulled in onDetach; late callbacks that use it for a Toast are guarded
     * by try/catch in several places.
     */
    Context context;

    public static int getPendingCount() {
        return pendingCount;
    }

    /**
     * Requires at least one unit in the cart. The cart goes as a parcelable list under "list",
     * plus orderId, tax and discount; the activity is started without a result request.
     */
    private void openPaymentPage(View v) {
        if (getItemCount() > 0) {
            Intent i = new Intent(context, InputBayarActivity.class);
            Bundle args = new Bundle();

            args.putParcelableArrayList("list", cartItems);

            i.putExtra("pesanan", orderId);
            i.putExtras(args);
            i.putExtra("pajak", tax);
            i.putExtra("diskon", discount);

            this.startActivity(i);


        } else
            Toast.makeText(context, getActivity().getString(R.string.tidak_ada_barang_yang_dipilih), Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears orders and orderDetails, then starts ListTransaksiActivity for result with request
     * code 123, which onActivityResult watches for result code 111. Unlike openPaymentPage it
     * sends no "pesanan" extra.
     */
    private void openTransactionList(View v) {
        if (getItemCount() > 0) {

            orders.clear();
            orderDetails.clear();
            Intent intent = new Intent(context, ListTransaksiActivity.class);
            Bundle args = new Bundle();
            args.putParcelableArrayList("list", cartItems);
            intent.putExtras(args);
            intent.putExtra("pajak", tax);
            intent.putExtra("diskon", discount);
            startActivityForResult(intent, 123);
        } else {
            Toast.makeText(context, getActivity().getString(R.string.tidak_ada_barang_yang_dipilih), Toast.LENGTH_SHORT).show();

        }

    }

    private void onBarcodeClick(View v) {
        initiateScan();

    }

    private void onTaxClick(View v) {
        showTaxDialog();

    }

    private void onDiscountClick(View v) {
        showDiscountDialog();

    }

    /**
     * Toggles the search field with an expand or close animation. Hiding it leaves its text and
     * the current displayItems as they were, because searchItems runs only on text changes.
     */
    private void onSearchClick(View v) {
        if (edtSearch.getVisibility() != View.VISIBLE) {
            edtSearch.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_expand);
            edtSearch.startAnimation(animation);

        } else {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_close);
            edtSearch.startAnimation(animation);
            edtSearch.setVisibility(View.GONE);

        }
    }

    /**
     * Same toggle for the category spinner; hiding it keeps the last applied category filter.
     */
    private void onFilterClick(View v) {
        if (spinnerCategory.getVisibility() != View.VISIBLE) {
            spinnerCategory.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_expand);
            spinnerCategory.startAnimation(animation);

        } else {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_close);
            spinnerCategory.startAnimation(animation);
            spinnerCategory.setVisibility(View.GONE);

        }
    }

    /**
     * Works on the edit dialog's count, which showEditItemDialog loaded into itemCount; the floor
     * is 0, so 1 goes to 0 and further taps leave 0. The new count reaches the cart only through
     * the dialog's OK button.
     */
    private void decrementQty(TextView tvQty, View v) {
        if (itemCount != 0) {
            itemCount--;
            removedCount++;
        }
        productAdapter.notifyDataSetChanged();

        tvQty.setText(String.valueOf(itemCount));

    }

    /**
     * Flips between the dihapus and menghapus labels; the row is removed only when OK is pressed
     * while deleteMode is 1.
     */
    private void toggleDeleteMode(Button btnDelete, View v) {
        if (deleteMode == 0) {
            deleteMode = 1;
            btnDelete.setText(getString(R.string.dihapus));
            productAdapter.notifyDataSetChanged();
            cartAdapter.notifyDataSetChanged();
        } else {
            deleteMode = 0;
            btnDelete.setText(getString(R.string.menghapus));
        }
    }

    /**
     * Raises the edit dialog's count with no upper limit such as stock; a count of 2 becomes 3.
     */
    private void incrementQty(TextView tvQty, View v) {
        itemCount++;
        removedCount--;
        productAdapter.notifyDataSetChanged();

        tvQty.setText(String.valueOf(itemCount));

    }

    /**
     * Returns null until onCreateOptionsMenu has run.
     */
    static Menu getMenu(TransaksiFragment fragment) {
        return fragment.optionsMenu;
    }


    /**
     * The loop does not stop at a match, so with duplicate ids the last index wins; -1 means no
     * row has the id. Comparison is by getId only, so a cart row and a tile built from different
     * objects still match.
     */
    public static int indexOfItem(List<Transaction> list, Transaction item) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            // If the id of array list has the element, its index is returned
            if (list.get(i).getId().equals(item.getId())) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Builds the scan intent for this fragment, so the scanner's result arrives in this fragment's
     * onActivityResult and goes through its default branch.
     */
    public void initiateScan() {
        IntentIntegrator.forSupportFragment(this).initiateScan();

    }

    /**
     * Keeping the menu lets later network callbacks update item titles without waiting for the
     * menu to be rebuilt.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.transaksi_menu, menu);
        optionsMenu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_transaksi, container, false);
        // session must exist before user, store, tax and discount are read below; it depends on
        // context from onAttach.
        session = new SessionManager(context);
        //Shared Preferences Variable



        uuid = context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("UUID", "kosong");
        // storeId comes from the user object saved under "user_login" and is used by every cart
        // addition.
        User user = session.getObject("user_login", User.class);
        storeId = user.getIdToko();

        // The listener has to exist before a PrinterBridge is built with it below.
        initPrinterListener();

        //Cek jika printer belum dibuat atau diputuskan koneksi
        //maka lakukan pembuatan objek printer

        PrinterHelper printer = SettingsFragment.printer;
        // && binds tighter than ||, so this runs when there is no printer yet, or when one exists
        // and its getState() is not 3.
        if (printer != null && printer.getState() != PrinterHelper.STATE_CONNECTED || SettingsFragment.printer == null) {


            //buat objek printer

            try {
                // Any exception in this block is swallowed, so the screen opens without a printer
                // connection when no device was saved or the lookup fails.
                NamedAddress savedDevice = session.getObject("device", NamedAddress.class);
                BluetoothDevice device = null;
                String address = savedDevice.getAddress();
                // A new printer object is created in SettingsFragment.printer with this fragment's
                // listener, and the saved address is then resolved against it.
                SettingsFragment.initPrinter(context, new PrinterBridge(printerListener));
                device = SettingsFragment.printer.getDevByMac(address);


                // Connecting is attempted only when Bluetooth is on; the listener reports the
                // outcome with a Toast.
                if (SettingsFragment.printer.isBluetoothEnabled()) {
                    SettingsFragment.printer.connect(device);

                }


            } catch (Exception e) {

            }
        }

        // Created before resetCart and loadProducts run, since their paths show and dismiss it.
        progressDialog = new ProgressDialog(context);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // used.
        setHasOptionsMenu(true);
        progressDialog.setMessage(getActivity().getString(R.string.harap_tunggu));
        //Initialize all components here

        emptyText = view.findViewById(R.id.kosong);
        //Get all widget component for all in layout
        counterFab = view.findViewById(R.id.counter_fab);
        btnSearch = view.findViewById(R.id.btn_searchtrans);
        btnBarcode = view.findViewById(R.id.btn_barcodetrans);
        btnTax = view.findViewById(R.id.btn_pajaktrans);
        btnDiscount = view.findViewById(R.id.btn_diskontrans);
        edtSearch = view.findViewById(R.id.edt_searchtrans);
        recyclerView = view.findViewById(R.id.recyclerTransaksi);
        txTotal = view.findViewById(R.id.tx_total_transaksi);
        fabList = view.findViewById(R.id.fab_listtransaksi);
        spinnerCategory = view.findViewById(R.id.spinnerKategori);
        btnFilter = view.findViewById(R.id.btn_filter);

        // Both start hidden; the search and filter buttons toggle them.
        edtSearch.setVisibility(View.GONE);
        spinnerCategory.setVisibility(View.GONE);
        //Load tax and discount from the stored store data

        try {
            // Both values come from the store object saved under "toko_login"; on any failure tax
            // stays null and discount keeps "0".
            tax = session.getObject("toko_login", Store.class).getPajak();
            discount = session.getObject("toko_login", Store.class).getDiskon();
        } catch (Exception e) {
            e.printStackTrace();
        }

        itemCount = 0;
        // In landscape counterFab is hidden and txTotal shows the cart total instead.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            counterFab.setVisibility(View.GONE);
        }
        // fabList opens InputBayarActivity, while counterFab opens ListTransaksiActivity for
        // result.
        fabList.setOnClickListener(v -> openPaymentPage(v));
        counterFab.setOnClickListener(v -> openTransactionList(v));
        btnBarcode.setOnClickListener(v -> onBarcodeClick(v));
        btnTax.setOnClickListener(v -> onTaxClick(v));
        btnDiscount.setOnClickListener(v -> onDiscountClick(v));

        // productAdapter must exist before loadProducts, whose reply calls
        // productAdapter.notifyDataSetChanged.
        setupRecyclerView();
        // resetCart at the end of this method starts loadProducts again; each reply clears and
        // refills the product lists, so the latest reply decides what is shown.
        loadProducts();



        // A tap on a cart row scans cartItems and opens the edit dialog for the row at the tapped
        // position.
        CartAdapter.ItemClickListener adapterListener = new CartAdapter.ItemClickListener() {
            @Override
            @SuppressLint("SuspiciousIndentation")
            public void onItemClick(View view, int position) {

                for (int i = 0; i < cartItems.size(); i++) {

                    Transaction item = cartItems.get(i);
                    subtotal += (Integer.parseInt(item.getJual()) * Integer.parseInt(item.getJumlah()));

                    if (position == i) {
                        showEditItemDialog(position, item.getNama(), item.getJual(), item.getJumlah());
                    }


                }
            }
        };

        try {
            for (Transaction item : cartItems) {
                subtotal += (Integer.parseInt(item.getJual()) * Integer.parseInt(item.getJumlah()));

            }

            recyclerListTransaksi = view.findViewById(R.id.recyclerListTransaksi);
            // cartAdapter wraps the cartItems list itself, so later code changes the list in place
            // and only notifies the adapter; an exception in this block is swallowed.
            cartAdapter = new CartAdapter(cartItems, requireActivity());
            cartAdapter.setItemClickListener(adapterListener);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

            recyclerListTransaksi.setLayoutManager(layoutManager);
            recyclerListTransaksi.setItemAnimator(new DefaultItemAnimator());
            recyclerListTransaksi.setAdapter(cartAdapter);
        } catch (Exception e) {

        }


        // Adds a "Cash" payment method for the store when the server reports none.
        checkPendingPayment();
        try {
            loadCategories();
        } catch (Exception e) {

        }

        // Clears every list, resets the counters and reloads products, orders and the server cart.
        resetCart();

        return view;
    }


    /**
     * Clearing context here is why several late Toasts sit in try/catch.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * The progress dialog shown here is dismissed when loadOrders gets a reply or loadProducts
     * fails or returns a status other than 1. The "id" preferences cleared at the end hold the
     * order id that loadOrder saves in portrait.
     */
    public void resetCart() {
        orderId = "";
        getActivity().invalidateOptionsMenu();
        progressDialog.show();
        cartItems.clear();
        displayItems.clear();
        products.clear();
        orders.clear();
        orderDetails.clear();
        originalItems.clear();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            txTotal.setText(getString(R.string.rp) + " 0");
        }
        cartAdapter.notifyDataSetChanged();

        itemCount = 0;
        counterFab.setCount(getItemCount());
        loadProducts();
        SharedPreferences.Editor editor = requireActivity().getSharedPreferences("id", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    public void setItemCount(int i) {
        itemCount = i;
    }


    /**
     * The adapter is built over displayItems and receives this fragment. The first layout manager
     * is replaced at once by a grid whose column count comes from the span_count resource.
     */
    public void setupRecyclerView() {
        productAdapter = new TransaksiAdapter(displayItems, this, requireActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(new GridLayoutManager(context,context.getResources().getInteger(R.integer.span_count)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(productAdapter);

    }

    /**
     * Spinner positions line up with categoryIds because loadCategories fills both lists in the
     * same order, so picking a position filters by the id at that index.
     */
    public void setupCategorySpinner() {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, categoryNames);
        spinnerCategory.setAdapter(adapter);

        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String id_category = categoryIds.get(position);
                filterByCategory(id_category);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Switch on the chosen menu item; items not handled here go to the superclass.
        switch (menuItem.getItemId()) {
            case R.id.clear_transaksi:

                // Clears the cart locally, rebuilds every tile from products with count "0", then
                // empties the server cart, so both sides start empty. orders and orderDetails are
                // kept.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    txTotal.setText(getString(R.string.rp) + " 0");
                }
                orderId = "";
                progressDialog.show();
                cartItems.clear();
                cartAdapter.notifyDataSetChanged();
                displayItems.clear();
                originalItems.clear();
                // Two objects per product, as in loadProducts, so tile counts stay apart from
                // originalItems.
                for (Product item : products) {
                    displayItems.add(new Transaction(item.getId(), item.getName(), "0", item.getPrice(), item.getStock(), item.getOriginalPrice(), item.getSellPrice(), "1", item.getImage(), item.getStatus(), item.getCategoryId()));
                    originalItems.add(new Transaction(item.getId(), item.getName(), "0", item.getPrice(), item.getStock(), item.getOriginalPrice(), item.getSellPrice(), "1", item.getImage(), item.getStatus(), item.getCategoryId()));

                }
                itemCount = 0;
                counterFab.setCount(0);
                productAdapter.notifyDataSetChanged();
                progressDialog.dismiss();

                // Sent after the local clear and not awaited; its reply is only logged.
                clearServerCart();
                return true;

            case R.id.pesanan_transaksi:

                // The local cart is emptied before the order list opens; picking an order fills it
                // again through loadOrder, cancelling the list reloads it from the server cart.
                cartItems.clear();
                itemCount = 0;
                showOrderListDialog();
                return true;
            // Replaces productAdapter each time and switches between grid and list. The title is
            // set to the layout the next tap would give: "Mode List" while in grid, "Mode Grid"
            // while in list.
            case R.id.view_mode:
                //refresh
                productAdapter = new TransaksiAdapter(displayItems, this, requireActivity());
                recyclerView.setAdapter(productAdapter);


                if (viewMode == 0) {
                    viewMode = 1;
                    productAdapter.setViewMode(1);
                    MenuItem itemMenu = optionsMenu.findItem(R.id.view_mode);
                    SpannableString s = new SpannableString("Mode List");
                    // The span covers the whole title so it is drawn in black.
                    s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, s.length(), 0);
                    itemMenu.setTitle(s);

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Landscape grid uses the span_count resource, portrait uses three
                        // columns.
                        recyclerView.setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.span_count)));

                    } else {
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

                    }


                } else {
                    viewMode = 0;
                    productAdapter.setViewMode(0);
                    MenuItem itemMenu = optionsMenu.findItem(R.id.view_mode);
                    SpannableString s = new SpannableString("Mode Grid");
                    s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, s.length(), 0);
                    itemMenu.setTitle(s);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                }
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * On Yes the delete request is sent and the host's intent is started again between two zero
     * transitions, without waiting for the delete reply.
     */
    public void confirmDeleteOrder(String orderId) {
        // Both buttons share this listener; which tells them apart, and No only closes the dialog.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        deleteOrder(orderId);
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(getActivity().getIntent());
                        getActivity().overridePendingTransition(0, 0);
                        //Yes button clicked
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };


        // The message and button texts come from string resources, and show() both builds and
        // displays the dialog.
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        dialogBuilder.setMessage(getActivity().getString(R.string.apakah_anda_yakin_ingin_menghapus_pesanan))
                .setPositiveButton(getActivity().getString(R.string.ya), dialogClickListener)
                .setNegativeButton(getActivity().getString(R.string.tidak), dialogClickListener)
                .show()
        ;
    }

    /**
     * The amount field starts at "1". On OK the scanned code is compared with each Product's
     * getCode and only the first match is used; an empty amount shows the name-and-price message
     * instead.
     */
    public void showBarcodeDialog(String code) {

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_barcode, null);
        dialogBuilder.setView(customLayout);

        TextView txTitle = customLayout.findViewById(R.id.tx_title);
        EditText edtTotal = customLayout.findViewById(R.id.edt_jumlah);
        edtTotal.setText("1");
        dialogBuilder.setPositiveButton(getActivity().getString(R.string.oke), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!edtTotal.getText().toString().equals("")) {


                    boolean found = false;
                    for (Product item : products) {
                        if (item.getCode().equals(code)) {
                            found = true;
                            Transaction scanned = new Transaction(item.getId(), item.getName(), edtTotal.getText().toString(), item.getPrice(), item.getStock(), item.getOriginalPrice(), item.getSellPrice(), "1", item.getImage(), item.getStatus(), item.getCategoryId());
                            // A product already in the cart gets the quantity on its row, as the
                            // server cart keeps one row a product and takes the quantity sent.
                            int row = indexOfItem(cartItems, scanned);
                            if (row < 0) {
                                cartItems.add(scanned);
                            } else {
                                scanned = cartItems.get(row);
                                // With 2 already in the cart and 3 entered, the row becomes 5 and
                                // 5 is sent to the server cart.
                                scanned.setJumlah(String.valueOf(Integer.parseInt(scanned.getJumlah()) + Integer.parseInt(edtTotal.getText().toString())));
                            }
                            // lastRow is false, so this addition does not trigger a cart reload;
                            // the tile keeps its own count.
                            syncOrderItem(item.getId(), item.getName(), scanned.getJumlah(), item.getSellPrice(), item.getPrice(), item.getImage(), false);
                            // itemCount grows by the entered amount, matching the units just
                            // added.
                            setItemCount(getItemCount() + Integer.parseInt(edtTotal.getText().toString()));
                            counterFab.setCount(getItemCount());
                            break;

                        }

                    }


                    // Reached with found false only when no product has this code, which gives the
                    // not-found message.
                    if (found)
                        return;


                    Toast.makeText(context, getActivity().getString(R.string.barang_tidak_ditemukan), Toast.LENGTH_SHORT).show();
                } else

                    Toast.makeText(context, getActivity().getString(R.string.nama_dan_harga_harap_di_isi), Toast.LENGTH_SHORT).show();
            }
        });
        dialogBuilder.setNegativeButton(getActivity().getString(R.string.batalkan), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
//Tampilkan popup dialog
        dialogBuilder.create().show();
    }

    /**
     * The field is prefilled from the stored store discount, not from the current discount value.
     * OK copies the text as typed into discount, which goes with the next InputBayarActivity or
     * ListTransaksiActivity intent; the stored store object is not changed.
     */
    public void showDiscountDialog() {

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_diskon, null);
        dialogBuilder.setView(customLayout);

        TextView txTitle = customLayout.findViewById(R.id.tx_title);
        EditText edtDiscount = customLayout.findViewById(R.id.edt_diskon_dialog);
        edtDiscount.setText(session.getObject("toko_login", Store.class).getDiskon());
        dialogBuilder.setPositiveButton(getActivity().getString(R.string.oke), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                discount = edtDiscount.getText().toString();


            }
        });
        dialogBuilder.setNegativeButton(getActivity().getString(R.string.batalkan), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
//Tampilkan popup dialog
        dialogBuilder.create().show();
    }

    /**
     * The list adapter is built over orders and receives this fragment, and the dialog is kept in
     * the dialog field so loadOrder and deleteOrder can close it.
     */
    public void showOrderListDialog() {

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_list_pesanan, null);
        dialogBuilder.setView(customLayout);

        TextView txTitle = customLayout.findViewById(R.id.tx_title);
        RecyclerView recyclerView = customLayout.findViewById(R.id.recyclerListPesanan);
        orderAdapter = new CategoryAdapter2(orders, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(orderAdapter);

        orderAdapter.notifyDataSetChanged();

        dialogBuilder.setNegativeButton(getActivity().getString(R.string.batalkan), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadCartFromServer();


            }
        });
        // dialog.dismiss() in loadOrder is not a cancel, so this listener does not run when an
        // order is picked.
        dialogBuilder.setOnCancelListener(d -> loadCartFromServer());
//Tampilkan popup dialog
        dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Same flow as the discount dialog: prefilled from the stored store tax, and OK copies the
     * text into tax as typed.
     */
    public void showTaxDialog() {

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_pajak, null);
        dialogBuilder.setView(customLayout);

        TextView txTitle = customLayout.findViewById(R.id.tx_title);
        EditText edtTax = customLayout.findViewById(R.id.edt_pajak_dialog);
        edtTax.setText(session.getObject("toko_login", Store.class).getPajak());
        dialogBuilder.setPositiveButton(getActivity().getString(R.string.oke), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tax = edtTax.getText().toString();


            }
        });
        dialogBuilder.setNegativeButton(getActivity().getString(R.string.batalkan), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
//Tampilkan popup dialog
        dialogBuilder.create().show();
    }

    /**
     * index is a position in cartItems, and harga and jumlah are shown as given. itemCount is
     * loaded with this row's count for the plus and minus buttons, while totalPrice, deleteMode
     * and removedCount are reset so the OK handler starts clean.
     */
    public void showEditItemDialog(final int index, String nama, String harga, String jumlah) {
        // Position of the same product, matched by id, in originalItems (displayItems may hide it
        // behind a search or filter), taken before the cart is changed below.
        int originalIndex = indexOfItem(originalItems, cartItems.get(index));
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_edit_transaksi, null);
        dialogBuilder.setView(customLayout);
        itemCount = Integer.parseInt(jumlah);
        totalPrice = 0;
        deleteMode = 0;
        removedCount = 0;
        TextView txNama = customLayout.findViewById(R.id.tx_namadb);
        TextView txKode = customLayout.findViewById(R.id.tx_kode);
        TextView txHarga = customLayout.findViewById(R.id.tx_harga);
        TextView txJumlahBeli = customLayout.findViewById(R.id.tx_jumlah_beli);
        TextView btnMin = customLayout.findViewById(R.id.btn_min);
        TextView btnPlus = customLayout.findViewById(R.id.btn_plus);
        Button btnDelete = customLayout.findViewById(R.id.btn_delete);
        TextView txJumlah = customLayout.findViewById(R.id.tx_jumlah);
        EditText edtDiskon = customLayout.findViewById(R.id.edt_diskon);


        txNama.setText(nama);
        txHarga.setText(getString(R.string.rp) + " " + harga);
        txJumlah.setText(jumlah);
        btnPlus.setOnClickListener(v -> incrementQty(txJumlah, v));
        btnMin.setOnClickListener(v -> decrementQty(txJumlah, v));
        btnDelete.setOnClickListener(v -> toggleDeleteMode(btnDelete, v));

        dialogBuilder.setPositiveButton(getString(R.string.oke), new DialogInterface.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // The row takes the count shown in the dialog, and the server cart gets the same
                // value through updateCartItem.
                cartItems.get(index).setJumlah(txJumlah.getText().toString());
                Log.e("n", String.valueOf(index));

                updateCartItem(cartItems.get(index).getId(), String.valueOf(itemCount));
                // A row is dropped when delete mode is on or its quantity reached 0: its product
                // tile (the row itself when a tap added it) goes back to "0" and the row is also
                // removed from the server cart.
                if (deleteMode == 1 || itemCount == 0) {
                    cartItems.get(index).setJumlah("0");
                    // The matching tile in originalItems is set to "0" so later rebuilds of
                    // displayItems show the product as not in the cart.
                    originalItems.get(originalIndex).setJumlah("0");
                    removeServerItem(cartItems.get(index).getId());
                    // The row is removed only after its id has been read for removeServerItem.
                    cartItems.remove(index);
                    productAdapter.notifyDataSetChanged();
                    cartAdapter.notifyDataSetChanged();


                }

                // totalPrice was zeroed when the dialog opened, so this sum is the new cart total;
                // for rows 4000 x 3 and 2000 x 1 it is 14000.
                for (Transaction item : cartItems) {
                    totalPrice += (Integer.parseInt(item.getJual()) * Integer.parseInt(item.getJumlah()));

                }
                cartAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    txTotal.setText(getString(R.string.rp) + " " + totalPrice);

                }

            }
        });
        dialogBuilder.setNegativeButton(getString(R.string.batalkan), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        // Once the dialog closes, itemCount counts the units of the whole cart again.
        dialogBuilder.setOnDismissListener(d -> {
            // The listener also runs after Cancel, so plus and minus taps on a cancelled dialog
            // leave itemCount as the cart's real total.
            itemCount = 0;
            for (Transaction item : cartItems) {
                itemCount += Integer.parseInt(item.getJumlah());
            }
            counterFab.setCount(itemCount);
        });
//Tampilkan popup dialog
        dialogBuilder.create().show();
    }

    /**
     * Any failure shows a message; the response body is not read.
     */
    public void submitCashPayment() {
        User user = session.getObject("user_login", User.class);
        String storeId = user.getIdToko();

        ApiService apiService = ApiClient.createService(ApiService.class);
        // Adds a payment method named "Cash" for the store.
        Call<BaseResponse> call = apiService.addMetodePembayaran(storeId, "Cash");

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                response.isSuccessful();

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                try {
                    Toast.makeText(context, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }

            }
        });


    }

    /**
     * Runs each time the screen returns, for example from InputBayarActivity or
     * ListTransaksiActivity, and repeats resetCart's steps so the cart is rebuilt from the server
     * cart. The "id" preferences written by loadOrder are cleared here too.
     */
    @Override
    public void onResume() {
        super.onResume();
        orderId = "";
        getActivity().invalidateOptionsMenu();
        progressDialog.show();
        cartItems.clear();
        displayItems.clear();
        products.clear();
        orders.clear();
        orderDetails.clear();
        originalItems.clear();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            txTotal.setText(getString(R.string.rp) + " 0");
        }
        cartAdapter.notifyDataSetChanged();

        itemCount = 0;
        counterFab.setCount(getItemCount());
        loadProducts();
        SharedPreferences.Editor editor = requireActivity().getSharedPreferences("id", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Sends uuid, product id and the new count to the server cart; the reply and any failure are
     * ignored.
     */
    public void updateCartItem(String id_barang, String jumlah) {

        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<ResponseBody> call = apiService.updateKeranjang(uuid, id_barang, jumlah);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                response.isSuccessful();


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {


            }
        });
    }

    /**
     * The search and filter buttons are wired here because onCreateView has already found these
     * views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnSearch.setOnClickListener(v -> onSearchClick(v));

        btnFilter.setOnClickListener(v -> onFilterClick(v));
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; an empty text matches every name, so clearing the field
                // shows all tiles again.
                searchItems(s.toString());
            }
        });
    }

    /**
     * position indexes displayItems, so the values sent are those of the tile tapped, including
     * its count after addProductToCart raised it. The reply is only logged.
     */
    public void syncCartItem(int position) {

        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<ResponseBody> call = apiService.addKeranjang(storeId,
                uuid,
                displayItems.get(position).getId(),
                displayItems.get(position).getNama(),
                displayItems.get(position).getJumlah(),
                displayItems.get(position).getJual(),
                displayItems.get(position).getModal(),
                displayItems.get(position).getImage());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("data", response.toString());
                response.isSuccessful();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {


            }
        });
    }

    /**
     * Same server cart addition as syncCartItem, but with explicit values, for scanned items and
     * loaded orders. When lastRow is true, both the reply and a failure trigger loadCartFromServer
     * so the local cart picks up what the server holds.
     */
    public void syncOrderItem(String idBarang, String namaBarang, String jumlah, String hargaJual, String modal, String gambar, final boolean lastRow) {

        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<ResponseBody> call = apiService.addKeranjang(storeId,
                uuid,
                idBarang,
                namaBarang,
                jumlah,
                hargaJual,
                modal,
                gambar);
        Log.e("data", jumlah);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("data", response.toString());
                response.isSuccessful();
                if (lastRow) {
                    loadCartFromServer();

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                if (lastRow)
                    loadCartFromServer();

            }
        });
    }

    /**
     * orderIndex is a position in orders; only orderDetails rows with the same transaction id are
     * taken. In landscape each row is sent to the server cart; in portrait the rows are added to
     * cartItems and ListTransaksiActivity is opened with request code 123.
     */
    public void loadOrder(int orderIndex) {

        // index counts positions in orderDetails, so it can be compared with lastRow.
        int index = 0;
        // Ends as the last orderDetails position belonging to the chosen order, or -1 when it has
        // none. For rows with ids A, B, A and order A it is 2, so of the two rows sent only the
        // second asks for a cart reload.
        int lastRow = -1;
        for (int j = 0; j < orderDetails.size(); j++) {
            if (orders.get(orderIndex).getIdTransaksi().equals(orderDetails.get(j).getIdTransaksi()))
                lastRow = j;
        }
        for (PurchaseResultItem item : orderDetails) {
            if (orders.get(orderIndex).getIdTransaksi().equals(item.getIdTransaksi())) {
                Log.e("datas", item.toString());
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // index counts every orderDetails row, matching or not; lastRow is true
                    // for the order's final row, whose reply reloads the cart.
                    syncOrderItem(item.getIdBarang(),
                            item.getNamaBarang(),
                            item.getJumlah(),
                            item.getHargaJual(),
                            item.getModal(),
                            item.getImage(), index == lastRow);
                } else
                    cartItems.add(new Transaction(item.getIdBarang(), item.getNamaBarang(), item.getJumlah(), item.getHargaDasar(), item.getStok(), item.getHargaAsli(), item.getHargaJual(), "1", item.getImage(), item.getStatus(), ""));
                // itemCount grows by each row's count in both orientations, so an order with rows
                // 2 and 3 adds 5.
                setItemCount(getItemCount() + Integer.parseInt(item.getJumlah()));

            }
            index++;
        }
        productAdapter.notifyDataSetChanged();
        counterFab.setCount(getItemCount());
        // Closing the order list here comes before any intent is started in portrait.
        dialog.dismiss();
        cartAdapter.notifyDataSetChanged();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the order id is kept in orderId, which openPaymentPage sends as
            // "pesanan".
            orderId = orders.get(orderIndex).getIdTransaksi();
            discount = orders.get(orderIndex).getDiskonPersen();

        } else {

            discount = orders.get(orderIndex).getDiskonPersen();
            // The portrait order id is saved under "id" in the "id" preferences; resetCart and
            // onResume clear them.
            SharedPreferences.Editor editor = requireActivity().getSharedPreferences("id", Context.MODE_PRIVATE).edit();
            editor.putString("id", orders.get(orderIndex).getIdTransaksi());
            editor.apply();

            Intent intent = new Intent(context, ListTransaksiActivity.class);
            Bundle args = new Bundle();
            args.putParcelableArrayList("list", cartItems);
            intent.putExtras(args);
            intent.putExtra("pajak", tax);
            intent.putExtra("diskon", discount);
            intent.putExtras(args);
            // The activity receives the cart, tax, discount and the order id, and its result comes
            // back under request code 123.
            intent.putExtra("pesanan", orders.get(orderIndex).getIdTransaksi());
            startActivityForResult(intent, 123);
        }

    }

    /**
     * position indexes displayItems. A product not yet in the cart has its tile count raised by
     * one and the tile itself added as the cart row; a tile count of "0" becomes "1".
     */
    @SuppressLint("SetTextI18n")
    public void addProductToCart(int position) {
        // Raised before the branch, so counterFab shows one more unit in either case.
        itemCount++;

        if (indexOfItem(cartItems, displayItems.get(position)) < 0) {
            int stok = Integer.parseInt(displayItems.get(position).getStok());
            int jumlah = Integer.parseInt(displayItems.get(position).getJumlah());
            int harga = Integer.parseInt(displayItems.get(position).getJual());

            displayItems.get(position).setJumlah(String.valueOf(jumlah + 1));
            cartItems.add(displayItems.get(position));

        } else {

            // The product is already a cart row; that row's count is raised by one.
            int i = indexOfItem(cartItems, displayItems.get(position));

            int jumlah = Integer.parseInt(cartItems.get(i).getJumlah());
            int stok = Integer.parseInt(displayItems.get(position).getStok());
            cartItems.get(i).setJumlah(String.valueOf(jumlah + 1));
            // After a cart reload the tile is not the cart row; syncCartItem sends the tile's count.
            displayItems.get(position).setJumlah(String.valueOf(jumlah + 1));


        }

        // Recomputed from the whole cart after each tap, as getJual times getJumlah per row.
        totalPrice = 0;
        for (Transaction item : cartItems) {
            totalPrice += (Integer.parseInt(item.getJual()) * Integer.parseInt(item.getJumlah()));

        }
        try {

            // Any exception while building the request is printed and the local change stays.
            syncCartItem(position);

        } catch (Exception e) {

            e.printStackTrace();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            txTotal.setText(getString(R.string.rp) + " " + totalPrice);

        }


        cartAdapter.notifyDataSetChanged();

        counterFab.setCount(itemCount);


    }

    /**
     * The connect and fail callbacks show a Toast inside try/catch because context may already be
     * null; the disconnected and connecting callbacks do nothing.
     */
    public void initPrinterListener() {
        printerListener = new PrinterBridge.PrinterListener() {
            @Override
            public void onConnected() {


                try {
                    Toast.makeText(context, "Terhubung dengan perangkat", Toast.LENGTH_LONG).show();


                } catch (Exception e) {

                }


                //Terhubung ke printer

            }

            @Override
            public void onConnectionFailed() {

                try {
                    Toast.makeText(context, "Tidak Konek Printer", Toast.LENGTH_LONG).show();


                } catch (Exception e) {
                    e.printStackTrace();
                }


                //Tidak terhubung printer


            }

            @Override
            public void onDisconnected() {


            }

            @Override
            public void onConnecting() {

            }
        };

    }

    /**
     * Called only when the host handles configuration changes itself; the zero transitions around
     * startActivity suppress the animation.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        requireActivity().overridePendingTransition(0, 0);
        startActivity(requireActivity().getIntent());
        requireActivity().overridePendingTransition(0, 0);
    }

    /**
     * Asks the server to empty the whole cart for uuid; the reply is only logged.
     */
    public void clearServerCart() {
        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<ResponseBody> call = apiService.deleteListKeranjang(uuid);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("data", response.toString());
                response.isSuccessful();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {


            }
        });
    }

    /**
     * Asks the server to drop one product from the cart for uuid; the reply is only logged.
     */
    public void removeServerItem(String id) {


        ApiService apiService = ApiClient.createService(ApiService.class);

        Log.e("id", id);
        Call<ResponseBody> call = apiService.deleteKeranjang(uuid, id);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("data", response.toString());
                response.isSuccessful();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {


            }
        });
    }

    /**
     * A status code of "1" in the reply counts as success: a message is shown, the order list
     * dialog closes and loadOrders refreshes orders and the menu count. Any other reply shows the
     * failure message.
     */
    public void deleteOrder(String orderId) {
        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<InsertResponse> call = apiService.deletePesanan(orderId, "", "", "0");

        call.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                if (response.body() != null && response.body().getStatusCode().equals("1")) {
                    Toast.makeText(context, getActivity().getString(R.string.hapus_berhasil), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    loadOrders();
                } else
                    Toast.makeText(context, getActivity().getString(R.string.hapus_gagal), Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {

                Toast.makeText(context, getActivity().getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();



            }
        });
    }

    /**
     * Each search starts again from all of originalItems, so it does not combine with a category
     * filter. Matching is case-insensitive on the name: the query "teh" keeps both "Es Teh" and
     * "Teh Manis".
     */
    public void searchItems(String query) {
        displayItems.clear();
        displayItems.addAll(originalItems);
        List<Transaction> searchResults = new ArrayList<>();
        for (Transaction item : displayItems) {

            if (item.getNama().toLowerCase().contains(query.toLowerCase())) {
                searchResults.add(item);
            }
        }
        displayItems.clear();
        displayItems.addAll(searchResults);
        productAdapter.updateList(searchResults);

    }

    /**
     * Also starts from all of originalItems, so it replaces any search result. A non-empty id
     * keeps items whose category id contains it as a substring, so "3" keeps items with "3" and
     * with "13"; "" keeps every item.
     */
    public void filterByCategory(String id_kategori) {
        displayItems.clear();
        displayItems.addAll(originalItems);
        List<Transaction> searchResults = new ArrayList<>();
        for (Transaction item : displayItems) {


            //Cek bahwa bukan berdasarkan keyword dan id_kategori barang mengandung id_kategori
            if (!id_kategori.equals("") && !item.getIdKategori().contains(id_kategori))
                continue;
            searchResults.add(item);

        }
        displayItems.clear();
        displayItems.addAll(searchResults);
        productAdapter.updateList(searchResults);

    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * The placeholder goes in first and both lists are cleared together, so spinner positions and
     * ids stay aligned. The spinner is only set up once a reply with status "1" arrives; a failure
     * leaves it without an adapter.
     */
    public void loadCategories() {
        categoryNames.clear();
        categoryIds.clear();
        categoryNames.add("Pilih Kategori");
        categoryIds.add("");
        User user = session.getObject("user_login", User.class);
        String id_toko = user.getIdToko();

        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<CategoryResponse> call = apiService.showKategori(id_toko);

        call.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.body() != null && response.body().getStatus().equals("1")) {

                    List<ProductCategory> list_kategori = response.body().getCategories();

                    for (ProductCategory kategori : list_kategori) {
                        categoryNames.add(kategori.getName());
                        categoryIds.add(kategori.getCategoryId());

                    }

                    try {
                        setupCategorySpinner();

                    } catch (Exception e) {

                    }


                }

            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {



            }

        });
    }

    /**
     * Replaces cartItems and itemCount with the server cart for uuid. Each row needs id_barang,
     * nama_barang, jumlah, harga_dasar, harga_jual and gambar; a missing key or a non-numeric
     * jumlah throws, is printed, and leaves only the rows read so far. Each row's jumlah is also
     * written to its product tile in originalItems, which the tiles are rebuilt from.
     */
    public void loadCartFromServer() {

        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<ResponseBody> call = apiService.showKeranjang(uuid);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The cart and itemCount are cleared only once a successful reply has
                        // arrived, so a failed request keeps the current cart.
                        cartItems.clear();

                        itemCount = 0;
                        JSONObject json = new JSONObject(response.body().string());
                        JSONArray jsonArray = json.getJSONArray("data");
                        Log.e("a", jsonArray.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {

                            Transaction transaction = new Transaction(jsonArray.getJSONObject(i).getString("id_barang"),
                                    jsonArray.getJSONObject(i).getString("nama_barang"),
                                    jsonArray.getJSONObject(i).getString("jumlah"),
                                    jsonArray.getJSONObject(i).getString("harga_dasar"),
                                    jsonArray.getJSONObject(i).getString("harga_jual"),
                                    jsonArray.getJSONObject(i).getString("gambar"), "1", "0", "0");
                            // These rows are new objects, separate from the tiles, so tile counts
                            // are then updated through originalItems.
                            cartItems.add(transaction);

                            int originalIndex = indexOfItem(originalItems, transaction);
                            if (originalIndex != -1)
                                originalItems.get(originalIndex).setJumlah(jsonArray.getJSONObject(i).getString("jumlah"));

                            // With rows of count 2 and 1, itemCount ends at 3.
                            itemCount = getItemCount() + Integer.parseInt(jsonArray.getJSONObject(i).getString("jumlah"));

                        }

                        // Tiles are rebuilt from all of originalItems, so any search or category
                        // filter shown before is dropped.
                        displayItems.clear();
                        displayItems.addAll(originalItems);

                        totalPrice = 0;
                        for (Transaction item : cartItems) {
                            totalPrice += (Integer.parseInt(item.getJual()) * Integer.parseInt(item.getJumlah()));

                        }
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            txTotal.setText(getString(R.string.rp) + " " + totalPrice);

                        }

                        counterFab.setCount(itemCount);

                        productAdapter.notifyDataSetChanged();
                        cartAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {



            }

        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result is parsed before the switch because the default branch needs it.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 123:
                switch (resultCode) {

                    // Result code 111 empties the cart locally and rebuilds every tile from
                    // products with count "0"; the server cart is left as it is here, and other
                    // result codes under 123 do nothing.
                    case 111:
                        progressDialog.show();
                        cartItems.clear();
                        displayItems.clear();
                        originalItems.clear();
                        for (Product item : products) {
                            displayItems.add(new Transaction(item.getId(), item.getName(), "0", item.getPrice(), item.getStock(), item.getOriginalPrice(), item.getSellPrice(), "1", item.getImage(), item.getStatus(), item.getCategoryId()));
                            originalItems.add(new Transaction(item.getId(), item.getName(), "0", item.getPrice(), item.getStock(), item.getOriginalPrice(), item.getSellPrice(), "1", item.getImage(), item.getStatus(), item.getCategoryId()));

                        }
                        itemCount = 0;
                        counterFab.setCount(0);
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            txTotal.setText(getString(R.string.rp) + " 0");
                        }
                        cartAdapter.notifyDataSetChanged();
                        productAdapter.notifyDataSetChanged();
                        progressDialog.dismiss();

                        break;
                }
                break;
            // Every other request code is handled as a scan: a non-null getContents() is passed to
            // showBarcodeDialog as the code.
            default:
                if (result != null && result.getContents() != null) {

                    showBarcodeDialog(result.getContents());
                    Toast.makeText(context, result.getContents(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The request is for the store of the user saved under "user_login".
     */
    public void loadProducts() {


        User user = session.getObject("user_login", User.class);
        String id_toko = user.getIdToko();


        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<ProductResponse> call = apiService.showBarang(id_toko);

        call.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                // Only a reply with status 1 replaces the product lists; any other reply dismisses
                // the progress dialog and keeps the old lists.
                if (response.body() != null && response.body().getStatus() == 1) {

                    displayItems.clear();
                    products.clear();
                    originalItems.clear();
                    products.addAll(response.body().getData());


                    // An empty product list shows the empty text in place of the grid.
                    if (products.isEmpty()) {
                        emptyText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);


                    } else {
                        emptyText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    for (Product item : response.body().getData()) {
                        // Two separate Transaction objects per product, so quantity changes on
                        // displayItems never reach originalItems, which search, filter and cart
                        // reload rebuild from; the cart reload first writes the server cart's
                        // quantities into originalItems.
                        displayItems.add(new Transaction(item.getId(), item.getName(), "0", item.getPrice(), item.getStock(), item.getOriginalPrice(), item.getSellPrice(), "1", item.getImage(), item.getStatus(), item.getCategoryId()));
                        originalItems.add(new Transaction(item.getId(), item.getName(), "0", item.getPrice(), item.getStock(), item.getOriginalPrice(), item.getSellPrice(), "1", item.getImage(), item.getStatus(), item.getCategoryId()));

                    }
                    productAdapter.notifyDataSetChanged();

                    // Started after the tiles exist, so the cart reload can find each product in
                    // originalItems by id. The loadOrders reply is what dismisses the progress
                    // dialog.
                    loadOrders();
                    loadCartFromServer();


                } else {

                    progressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {


                try {

                    progressDialog.dismiss();
                    Toast.makeText(context, getActivity().getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();

                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Replaces orders and orderDetails with the store's orders and sets the menu title to the
     * order count, for example "Pesanan (4)" when the string resource reads "Pesanan".
     */
    public void loadOrders() {
        User user = session.getObject("user_login", User.class);
        String id_toko = user.getIdToko();

        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<OrderResponse> call = apiService.showPesanan(id_toko);

        call.enqueue(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {


                // Only a reply with status "1" replaces the lists; otherwise the progress dialog
                // is closed and the old lists stay.
                if (response.body() != null && response.body().getStatus().equals("1")) {

                    orders.clear();
                    orderDetails.clear();
                    orders.addAll(response.body().getOrders());
                    orderDetails.addAll(response.body().getOrderDetails());
                    int count = orders.size();


                    // The menu is null until onCreateOptionsMenu has run, and getActivity() once
                    // the screen is gone; the exception is then swallowed and the title stays as it
                    // was.
                    try {
                        getMenu(TransaksiFragment.this).findItem(R.id.pesanan_transaksi)
                                .setTitle(getActivity().getString(R.string.pesanan) + " (" + count + ")");
                        System.out.println(getActivity().getString(R.string.pesanan) + " : " + count);
                    } catch (Exception e) {

                    }
                    progressDialog.dismiss();


                } else {
                    try {
                        progressDialog.dismiss();

                    } catch (Exception e) {

                    }

                }


            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                try {

                    progressDialog.dismiss();

                    Toast.makeText(context, getActivity().getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();

                } catch (Exception e) {

                }


            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * When the reply's status code is "0" and its count is "0", submitCashPayment adds a "Cash"
     * payment method for the store; any other reply does nothing.
     */
    public void checkPendingPayment() {
        User user = session.getObject("user_login", User.class);
        String storeId = user.getIdToko();

        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<BaseResponse> call = apiService.showMetodePembayaran(storeId);

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().getStatusCode().equals("0") && response.body().getCount().equals("0")) {

                    submitCashPayment();

                }


            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                try {
                    Toast.makeText(context, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }


            }
        });
    }


}
