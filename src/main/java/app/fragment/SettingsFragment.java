/*
 * Runs the settings screen: it opens the profile, store, staff and password screens, resets store
 * data through the API, connects a Bluetooth printer and sells two Play subscriptions.
 * onCreateView reads the user and store ids from SessionManager and hides the admin buttons for
 * user types "2" and "3". It then calls initBilling before the two background billing starts,
 * because both use the billingClient it builds. Each billing connection checks owned subscriptions
 * about a second later and relabels the matching premium button. The printer is a static field
 * shared by every instance, and its events come in through the PrinterListener methods at the end.
 */
package app.fragment;

import app.model.InsertResponse;
import app.model.Store;
import app.model.User;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.network.ApiClient;
import app.network.ApiService;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.printer.PrinterHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.ListUserActivity;
import com.nordenor.amresto.activity.PickDeviceActivity;
import com.nordenor.amresto.activity.ProfileActivity;
import com.nordenor.amresto.activity.TokoActivity;
import com.nordenor.amresto.activity.UbahPasswordActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;
import java.util.concurrent.Executors;

import printer.PrinterBridge;

import app.session.SessionManager;

public class SettingsFragment extends Fragment implements PrinterBridge.PrinterListener {

    /**
     * Static, so one helper outlives this fragment. Either initPrinter sets it with a caller's
     * bridge, or ensurePrinter creates one when none exists.
     */
    public static PrinterHelper printer;
    private SessionManager session;
    /**
     * Ids of the logged-in user and store, read once in onCreateView. tokoId is what the reset
     * request sends.
     */
    String userId, tokoId;
    private ProgressDialog progressDialog;
    /**
     * Built by initBilling. Every billing method here calls into it, so initBilling must run
     * first.
     */
    BillingClient billingClient;
    PurchasesUpdatedListener purchasesListener;
    /**
     * Overwritten by each billing setup callback, so it holds whichever product query was built
     * last.
     */
    QueryProductDetailsParams productParams;
    /**
     * Cached connection flag. The listener callbacks set it, and checkPrinterAndConnect re-reads
     * it from the printer state.
     */
    private boolean printerConnected = false;

    private Button profileButton;
    private Button tokoButton;
    private Button staffButton;
    private Button changePasswordButton;
    private Button resetDataButton;
    private Button printButton;
    private Button monthlyPremiumButton;
    private Button yearlyPremiumButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_pengaturan, container, false);

        session = new SessionManager(getContext());
        userId = session.getObject("user_login", User.class).getId();
        tokoId = session.getObject("toko_login", Store.class).getId();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getActivity().getString(R.string.harap_tunggu));

        profileButton = rootView.findViewById(R.id.btn_pprofile);
        tokoButton = rootView.findViewById(R.id.btn_ptoko);
        staffButton = rootView.findViewById(R.id.btn_pstaff);
        changePasswordButton = rootView.findViewById(R.id.ubahPassword);
        resetDataButton = rootView.findViewById(R.id.btn_plainnya);
        printButton = rootView.findViewById(R.id.btn_pprint);
        monthlyPremiumButton = rootView.findViewById(R.id.btn_premium1Bulan);
        yearlyPremiumButton = rootView.findViewById(R.id.btn_premium1Tahun);
        // Role gating: types "2" and "3" lose the store, staff and reset buttons, and any other
        // type gets them. An exception, such as from a null type, is swallowed and leaves the
        // layout's own visibility.
        try {
            if(session.getObject("user_login", User.class).getTipe().equals("2")){

                tokoButton.setVisibility(View.GONE);
                staffButton.setVisibility(View.GONE);
                resetDataButton.setVisibility(View.GONE);

            }else if(session.getObject("user_login", User.class).getTipe().equals("3")){

                tokoButton.setVisibility(View.GONE);
                staffButton.setVisibility(View.GONE);
                resetDataButton.setVisibility(View.GONE);

            }else{
                tokoButton.setVisibility(View.VISIBLE);
                staffButton.setVisibility(View.VISIBLE);
                resetDataButton.setVisibility(View.VISIBLE);

            }
        }catch (Exception ignore){}

        // Set click listeners
        profileButton.setOnClickListener(v -> {
            openProfile(v);
        });

        tokoButton.setOnClickListener(v -> {
            openToko(v);
        });

        staffButton.setOnClickListener(v -> {
            openStaff(v);
        });

        monthlyPremiumButton.setOnClickListener(v -> {
            buyMonthly(v);
        });

        yearlyPremiumButton.setOnClickListener(v -> {
            buyYearly(v);
        });

        resetDataButton.setOnClickListener(v -> {
            showResetDialog(v);
        });

        printButton.setOnClickListener(v -> {
            handlePrintClick(v);
        });

        changePasswordButton.setOnClickListener(v -> {
            openChangePassword(v);
        });


        // Order matters: initBilling creates billingClient, which both async starts then use on
        // their executor threads to connect and later check owned subscriptions.
        initBilling();
        startMonthlyBillingAsync();
        startYearlyBillingAsync();

        // Creates the shared printer only if no earlier instance or initPrinter has already done
        // so.
        ensurePrinter();

        // User id "146" gets no premium buttons; every other id sees both.
        if (userId.equals("146")){
            monthlyPremiumButton.setVisibility(View.GONE);
            yearlyPremiumButton.setVisibility(View.GONE);
        }else{
            monthlyPremiumButton.setVisibility(View.VISIBLE);
            yearlyPremiumButton.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void openProfile(View view) {
        startActivity(new Intent(getContext(), ProfileActivity.class));
    }

    private void openToko(View view) {
        startActivity(new Intent(getContext(), TokoActivity.class));
    }

    private void openStaff(View view) {
        startActivity(new Intent(getContext(), ListUserActivity.class));
    }

    private void buyMonthly(View view) {
        startMonthlyPurchase();
    }

    private void buyYearly(View view) {
        startYearlyPurchase();
    }

    private void showResetDialog(View view) {
        // One listener serves both buttons. Only the positive one acts: it shows the progress
        // dialog before the request whose callbacks dismiss it. The negative button just closes
        // the dialog.
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    progressDialog.show();
                    requestDataReset();
                    break;
            }
        };
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        builder.setMessage(getActivity().getString(R.string.apakah_anda_yakin_ingin_menghapus_seluruh_data))
                .setPositiveButton(getActivity().getString(R.string.ya), dialogClickListener)
                .setNegativeButton(getActivity().getString(R.string.tidak), dialogClickListener)
                .show();
    }

    private void handlePrintClick(View view) {
        // From Android 10 (API 29, Q) the GPS, Bluetooth and connection checks run first. Older
        // versions go straight to the device picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkPrinterAndConnect();
        } else {
            startActivity(new Intent(getContext(), PickDeviceActivity.class));
        }
    }

    private boolean checkPrinterAndConnect() {
        // The shared printer reports to the instance that made it, maybe an earlier one of this
        // screen, so its state is read here.
        printerConnected = printer.getState() == PrinterHelper.STATE_CONNECTED;
        // The checks run in order and the first that fails decides. GPS off shows the settings
        // prompt, missing Bluetooth hardware shows a toast and returns false, and no connection
        // opens the picker or asks to turn Bluetooth on. For example, GPS on, Bluetooth on and not
        // connected opens PickDeviceActivity, while an existing connection does nothing. Every
        // path except missing Bluetooth returns true.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDialog();
        } else if (!printer.isBluetoothSupported()) {
            Toast.makeText(getContext(), "printText: perangkat tidak support bluetooth", Toast.LENGTH_LONG).show();
            return false;
        } else if (!printerConnected) {
            if (printer.isBluetoothEnabled()) {
                startActivity(new Intent(getContext(), PickDeviceActivity.class));
            } else {
                requestBluetoothEnable();
            }
        }
        return true;
    }

    private void openChangePassword(View view) {
        startActivity(new Intent(requireContext(), UbahPasswordActivity.class));
    }

    private void showGpsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("GPS is disabled. Do you want to enable it?")
                .setCancelable(true)
                .setPositiveButton("Yes", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                })
                .setNegativeButton("No", (dialog, which) -> dialog.cancel());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void requestBluetoothEnable() {
        // Asks only when the shared printer exists and reports Bluetooth off. Request code 2 comes
        // back to onActivityResult.
        if (printer != null && !printer.isBluetoothEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
        }
    }

    private void requestDataReset() {
        // Runs after showResetDialog has shown the progress dialog, and every callback path
        // dismisses it before its toast. The reset is scoped by tokoId, so it covers the whole
        // store.
        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<InsertResponse> resetCall = apiService.resetData(tokoId);

        resetCall.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                // Status code "1" counts as success; any other value, or an HTTP error (no body),
                // shows the failure toast.
                if(response.body() != null && response.body().getStatusCode().equals("1")){
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), getActivity().getString(R.string.reset_data_berhasil), Toast.LENGTH_SHORT).show();
                }else{
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), getActivity().getString(R.string.reset_data_gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                // Reached when no HTTP response arrives at all, as when there is no network, hence
                // the connection message rather than the reset failure one.
                progressDialog.dismiss();
                Toast.makeText(getContext(), getActivity().getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Blocks the calling thread for one second, then runs action even if the sleep was
     * interrupted. The billing starts call it on the UI thread to delay queryPurchases.
     */
    private void runPostPurchaseDelay(Runnable action) {
        try {
            Thread.sleep(1000);
        } catch (Exception ignore) {
        }
        action.run();
    }

    /**
     * Replaces any existing shared printer with one bound to the given context and bridge. Later
     * ensurePrinter calls keep it.
     */
    public static void initPrinter(Context ctx, PrinterBridge bridge) {
        printer = new PrinterHelper(ctx, bridge);
    }

    /**
     * Uses requireContext, so it must run while the fragment is attached.
     */
    public void ensurePrinter() {
        if (printer == null) {
            printer = new PrinterHelper(requireContext(), new PrinterBridge(this));
        }
    }

    /**
     * Connects the billing client and, once setup finishes, queries the monthly subscription
     * "premium_product". For each product returned it takes the first offer's token and launches
     * the purchase flow. The Activity comes from casting getContext, so the fragment must be
     * attached. Purchase results arrive at purchasesListener, not here.
     */
    public void startMonthlyPurchase() {
        BillingClientStateListener stateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                List productList = SubsProductList.toList(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("premium_product")
                                .setProductType("subs")
                                .build()
                );

                productParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
                billingClient.queryProductDetailsAsync(productParams, (billingResult1, productDetailsList) -> {
                    for (ProductDetails productDetails : productDetailsList) {
                        // Only the first offer is used, so a product with several offers is always
                        // bought through the first one listed.
                        String id = ((ProductDetails.SubscriptionOfferDetails) productDetails.getSubscriptionOfferDetails().get(0)).getOfferToken();


                        List purchaseList = PurchaseParamsList.toList(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(id)
                                        .build()
                        );

                        // Membuat parameter transaksi
                        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(purchaseList)
                                .build();

                        // Menjalankan transaksi
                        billingClient.launchBillingFlow((Activity) getContext(), purchaseParams);
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Tindakan ketika koneksi Google Play terputus
            }
        };

        billingClient.startConnection(stateListener);
    }

    // CEK PREMIUM----------------------------------------------------------------------

    public void queryPurchases() {
        // Asks Play for owned subscriptions and marks the button of each recognised product. For
        // example, a purchase whose first product is "premium_product_satu_tahun" sets the yearly
        // button to "Sudah Premium". Unknown ids are skipped, and only the first product of each
        // purchase is checked. Any error, including a null list, is printed and ends the loop.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, list) -> {
            try {
                for (Purchase purchase : list) {
                    String id = purchase.getProducts().get(0);
                    String shapeId;

                    // tentukan tombol mana yang harus ditandai
                    if (id.equals("premium_product")) {
                        shapeId = "monthly";
                    } else if (id.equals("premium_product_satu_tahun")) {
                        shapeId = "yearly";
                    } else {
                        continue; // bukan produk premium
                    }

                    TextView btn = shapeId.equals("monthly")
                            ? monthlyPremiumButton
                            : yearlyPremiumButton;
                    btn.setText("Sudah Premium");
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        });
    }

    public void startMonthlyBillingAsync() {
        // Connects from a new single-thread executor. On setup it stores a monthly query in
        // productParams, starts a details query, then posts queryPurchases to the UI thread behind
        // the one-second delay. The callback calls getActivity, so the fragment must still be
        // attached when setup finishes.
        Executors.newSingleThreadExecutor().execute(() -> {
            BillingClientStateListener stateListener = new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Membuat list dari QueryProductDetailsParams.Product
                    List productList = PremiumMonthlyProducts.toList(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId("premium_product")
                                    .setProductType("subs")
                                    .build()
                    );

                    productParams = QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

                    // Mengambil detail produk
                    billingClient.queryProductDetailsAsync(productParams, (billingResult1, productDetailsList) -> {
                    });

                    // Mengatur tunggu data ter update
                    getActivity().runOnUiThread(() -> runPostPurchaseDelay(() -> queryPurchases()));
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Tindakan ketika koneksi Google Play terputus
                }
            };

            billingClient.startConnection(stateListener);
        });
    }

    /**
     * Same flow as startMonthlyPurchase but for "premium_product_satu_tahun". The two differ only
     * in the product id and the wrapper class for the query list.
     */
    public void startYearlyPurchase() {
        BillingClientStateListener stateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Membuat list dari QueryProductDetailsParams.Product
                List productList = PremiumYearlyProducts.toList(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("premium_product_satu_tahun")
                                .setProductType("subs")
                                .build()
                );

                productParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
                billingClient.queryProductDetailsAsync(productParams, (billingResult1, productDetailsList) -> {
                    for (ProductDetails productDetails : productDetailsList) {
                        String id = ((ProductDetails.SubscriptionOfferDetails) productDetails.getSubscriptionOfferDetails().get(0)).getOfferToken();

                        List purchaseList = PurchaseParamsList.toList(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(id)
                                        .build()
                        );

                        // Membuat parameter transaksi
                        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(purchaseList)
                                .build();

                        // Menjalankan transaksi
                        billingClient.launchBillingFlow((Activity) getContext(), purchaseParams);
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Tindakan ketika koneksi Google Play terputus
            }
        };

        billingClient.startConnection(stateListener);
    }

    public void startYearlyBillingAsync() {
        // Yearly twin of startMonthlyBillingAsync. Both end in queryPurchases, which covers all
        // subscriptions, so the owned-status check can run twice each time the view is created.
        Executors.newSingleThreadExecutor().execute(() -> {
            BillingClientStateListener stateListener = new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Membuat list dari QueryProductDetailsParams.Product
                    List productList = PremiumYearlyProducts.toList(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId("premium_product_satu_tahun")
                                    .setProductType("subs")
                                    .build()
                    );

                    productParams = QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

                    // Mengambil detail produk
                    billingClient.queryProductDetailsAsync(productParams, (billingResult1, productDetailsList) -> {
                    });

                    // Mengatur 1 detik untuk menunggu data ter update
                    getActivity().runOnUiThread(() -> runPostPurchaseDelay(() -> queryPurchases()));
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Tindakan ketika koneksi Google Play terputus
                }
            };

            billingClient.startConnection(stateListener);
        });
    }

    public void initBilling() {
        // Receives the results of launchBillingFlow, split by response code: OK with a purchase
        // list, item already owned, or anything else.
        purchasesListener = (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                // Tindakan dengan data purchase
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // Tindakan ketika item sudah dimiliki
            } else {
                // Tindakan handle lainnya
                billingResult.getResponseCode();
            }
        };

        // Pending purchases are enabled because the billing library requires it before build.
        billingClient = BillingClient
                .newBuilder(getContext())
                .setListener(purchasesListener)
                .enablePendingPurchases()
                .build();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result of the Bluetooth enable request (code 2) lands here and goes to super
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // The printer is shared (static) and keeps reporting to this fragment after it has left the
    // screen, when there is no context to show a toast in: such reports show nothing.
    @Override
    public void onConnectionFailed() {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), "Tidak Konek Printer", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnecting() {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), "Sedang menghubungkan...", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnected() {
        // Follows the printer this instance made; checkPrinterAndConnect refreshes it from the state.
        printerConnected = true;
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), "Terhubung dengan perangkat", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDisconnected() {
        // Only the flag changes, so unlike the other callbacks this one needs no context check.
        printerConnected = false;
    }
}
