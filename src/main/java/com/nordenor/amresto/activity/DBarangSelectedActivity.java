package com.nordenor.amresto.activity;

import app.model.InsertResponse;
import app.model.Product;
import app.model.ProductCategory;
import app.model.UploadResponse;
import app.model.User;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.nordenor.amresto.R;

import app.response.CategoryResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.network.ApiClient;
import app.network.ApiService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.bumptech.glide.request.RequestOptions;

import com.esafirm.imagepicker.model.Image;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.session.SessionManager;

public class DBarangSelectedActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private EditText nameField, codeField, purchasePriceField, sellPriceField, discountField, unitField;
    private Spinner categorySpinner, statusSpinner;
    private Button saveButton, deleteButton;
    private ImageView photoView;
    private TextInputLayout barcodeLayout;
    private final List<ProductCategory> categories = new ArrayList<>();
    private final List<Product> productItems = new ArrayList<>();
    private final List<String> categoryNames = new ArrayList<>();
    private final List<String> statusNames = new ArrayList<>();
    private ArrayAdapter<String> categoryAdapter, statusAdapter;
    private SessionManager sessionManager;
    private String categoryId, imageUrl = "", itemId, type;
    Toolbar toolbar;
    /**
     * Request codes 100 and 200 tell gallery and camera results apart in onActivityResult.
     */
    private int pickImageRequest = 100;
    private int cameraRequest = 200;
    private ProgressDialog progressDialog;
    private int timeout = 5000;
    String initialStatus = "";
    /**
     * Sent as the status field on add and update. It stays "1" until the user picks a status.
     */
    String statusValue = "1";
    AlertDialog photoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dbarang_selected);

        // Inisialisasi sesi manajer dan dialog progres
        sessionManager = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.harap_tunggu));

        // Mengatur toolbar dan tombol kembali
        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.barang));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Inisialisasi komponen UI
        nameField = findViewById(R.id.edt_nama_dbarangs);
        unitField = findViewById(R.id.edt_satuan_dbarangs);
        codeField = findViewById(R.id.edt_kode_dbarangs);
        purchasePriceField = findViewById(R.id.edt_hd_dbarangs);
        sellPriceField = findViewById(R.id.edt_hj_dbarangs);
        discountField = findViewById(R.id.edt_diskon_dbarangs);
        categorySpinner = findViewById(R.id.spin_kat_dbarangs);
        statusSpinner = findViewById(R.id.status);
        saveButton = findViewById(R.id.btn_simpan_dbarangs);
        deleteButton = findViewById(R.id.btn_delete_dbarangs);
        photoView = findViewById(R.id.img_photo_barang);
        barcodeLayout = findViewById(R.id.barcode);

        // Mengambil data dari intent
        if (getIntent().hasExtra("tipe")) {
            // Only "1" selects edit mode and fills the form from the extras. Without the extra the
            // screen is in add mode ("0").
            if (getIntent().getStringExtra("tipe").equals("1")) {
                type = "1";
                nameField.setText(getIntent().getStringExtra("nama"));
                initialStatus = getIntent().getStringExtra("status");
                codeField.setText(getIntent().getStringExtra("kode"));
                purchasePriceField.setText(getIntent().getStringExtra("hd"));
                sellPriceField.setText(getIntent().getStringExtra("hj"));
                discountField.setText(getIntent().getStringExtra("diskon"));
                categoryId = getIntent().getStringExtra("kategori");
                itemId = getIntent().getStringExtra("id_barang");
                unitField.setText(getIntent().getStringExtra("satuan"));
                imageUrl = getIntent().getStringExtra("image");
            }
            try {
                // The purchase price is hidden unless the logged-in user's type is "0". If the
                // lookup throws, the field stays visible. The save check still requires this field
                // to be filled, so a hidden field depends on the prefilled "hd" value.
                if (!sessionManager.get("user_login", User.class).getTipe().equals("0")) {
                    purchasePriceField.setVisibility(View.GONE);
                }
            } catch (Exception ex) {

            }
        } else {
            type = "0";
        }

        // Mengatur spinner untuk status
        setupStatusSpinner();
        categorySpinner.setOnItemSelectedListener(this);
        // The adapter wraps categoryNames directly. loadCategories fills that list later and calls
        // notifyDataSetChanged.
        categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categoryNames);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter); // Menetapkan adapter kategori ke spinner

        // Menetapkan listener untuk berbagai interaksi UI
        barcodeLayout.setEndIconOnClickListener(view -> onBarcodeIconClick(view));
        saveButton.setOnClickListener(view -> onSaveClick(view)); // Menetapkan listener klik pada tombol simpan
        deleteButton.setOnClickListener(view -> onDeleteClick(view)); // Menetapkan listener klik pada tombol hapus
        photoView.setOnClickListener(view -> onPhotoClick(view)); // Menetapkan listener klik pada tampilan foto

        // Menggunakan Glide untuk memuat gambar
        RequestOptions options = new RequestOptions()
                .centerCrop() // Memusatkan gambar
                .placeholder(R.drawable.logo_amresto_320) // Gambar placeholder sebelum gambar utama dimuat
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH); // Mengatur prioritas untuk memuat gambar

        Glide.with(this)
                .load(imageUrl) // URL gambar
                .apply(options) // Menerapkan konfigurasi
                .into(photoView); // Menampilkan gambar pada tampilan foto

        // Called last because its callback fills categoryAdapter and reads type, both set above.
        loadCategories(); // Memuat kategori dari sumber data
    }

    // Fungsi untuk membuka kamera
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // Membuat intent untuk mengambil gambar
        startActivityForResult(intent, cameraRequest); // Memulai activity untuk mengambil gambar
    }

    // Fungsi untuk membuka galeri
    private void openGallery() {
        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES); // Membuat intent untuk memilih gambar
        startActivityForResult(intent, pickImageRequest); // Memulai activity untuk memilih gambar
    }

    // Fungsi untuk mengonversi bitmap menjadi byte array
    private byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream(); // Membuat output stream
        // Quality 50 on the 0 to 100 scale trades image detail for a smaller upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream); // Mengompresi bitmap menjadi format JPEG
        return stream.toByteArray(); // Mengembalikan array byte dari bitmap yang dikompresi
    }

    // Fungsi untuk mendapatkan path dari URI
    private String getPathFromUri(Uri uri) {
        final String[] filePathColumn = { MediaStore.MediaColumns.DATA };

        // Melakukan query pada URI untuk mendapatkan path file
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);

        // Jika cursor null, kembalikan path dari URI
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            String path = cursor.getString(idx);
            cursor.close();
            return path; // Mengembalikan path file
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // Fungsi untuk memeriksa apakah EditText kosong
    private boolean isFieldEmpty(EditText editText) {
        // Whitespace-only input counts as empty.
        return editText.getText().toString().trim().length() == 0;
    }

    // Listener untuk klik ikon barcode
    private void onBarcodeIconClick(View v) {
        openBarcodeScanner();
    }

    // Listener untuk klik tombol simpan
    private void onSaveClick(View v) {
        int errorMessage;
        // Memeriksa semua field dan spinner
        if (!isFieldEmpty(nameField) && statusSpinner.getSelectedItemPosition() != 0 && !isFieldEmpty(purchasePriceField)
                && !isFieldEmpty(sellPriceField) && categorySpinner.getSelectedItemPosition() != 0) {
            if (statusSpinner.getSelectedItemPosition() != 0) {
                // Menambahkan atau memperbarui item berdasarkan tipe
                if (!type.equals("1")) {
                    // addItem only enqueues the request, so this activity finishes and the list
                    // screen opens before the server answers. The toast and the field reset in the
                    // callback run afterwards.
                    addItem();
                    finish();
                    startActivity(new Intent(DBarangSelectedActivity.this, DBarangActivity.class));
                } else {
                    updateItem();
                }
                return;
            } else {
                errorMessage = R.string.pilih_status;
            }
        } else {
            errorMessage = R.string.harap_isi_semua_kolom;
        }
        Toast.makeText(this, getString(errorMessage), Toast.LENGTH_SHORT).show();
    }

    // Listener untuk konfirmasi penghapusan
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            deleteItem();
        } else {
            progressDialog.dismiss();
        }
    }

    // Listener untuk klik tombol hapus
    private void onDeleteClick(View v) {
        // The progress dialog is shown before asking. The "no" answer dismisses it, while "yes"
        // leaves it up until the delete request answers.
        progressDialog.show();
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
        dialogBuilder.setMessage(getString(R.string.apakah_anda_yakin_ingin_menghapus))
                .setPositiveButton(getString(R.string.ya), this::onDeleteConfirmed)
                .setNegativeButton(getString(R.string.tidak), this::onDeleteConfirmed)
                .show();
    }

    // Listener untuk klik pada foto
    private void onPhotoClick(View v) {
        // ACTION_PICK_IMAGES exists from API 33 on, so the camera or gallery dialog is offered
        // only there. Older versions go straight to the image picker library, with its camera
        // disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showPhotoChoiceDialog();
        } else {
            openPhotoPicker();
        }
    }

    // Metode untuk menutup dialog
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // Listener untuk memilih kamera
    private void onCameraChosen(View v) {
        // The choice dialog is dismissed after the camera or gallery activity has been launched.
        openCamera();
        photoDialog.dismiss();
    }

    // Listener untuk memilih galeri
    private void onGalleryChosen(View v) {
        openGallery();
        photoDialog.dismiss();
    }

    // Menampilkan dialog untuk memilih sumber foto
    private void showPhotoChoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_pilih_cara_mengambil_gambar, null);
        builder.setView(dialogView);
        builder.setTitle(getResources().getString(R.string.pilih_cara_mengambil_poto));
        Button btnCamera = dialogView.findViewById(R.id.camera);
        Button btnAlbum = dialogView.findViewById(R.id.album);

        // Menetapkan tombol untuk batal
        builder.setNegativeButton(getResources().getString(R.string.batal), (dialog, which) -> dismissDialog(dialog, which));
        photoDialog = builder.create();

        // Menetapkan listener untuk tombol kamera dan galeri
        btnCamera.setOnClickListener(this::onCameraChosen);
        btnAlbum.setOnClickListener(this::onGalleryChosen);
        photoDialog.show();
    }

    // Membuka photo picker
    private void openPhotoPicker() {
        ImagePicker.create(this)
                .returnMode(ReturnMode.ALL) // Mode pengembalian hasil
                .toolbarArrowColor(Color.BLACK) // Warna panah toolbar
                .showCamera(false) // Tidak menampilkan kamera
                .single()
                .start(); // Memulai picker
    }

    // Menambahkan item baru ke layanan
    public void addItem() {
        String idToko = sessionManager.get("user_login", User.class).getIdToko();
        String nama = nameField.getText().toString();
        // Add sends "0" for a blank code, while update sends the code as typed.
        String kode = codeField.getText().toString().equals("") ? "0" : codeField.getText().toString();
        // Strips spaces, the letters R and p, dollar signs, dots and commas before sending. "Rp
        // 12.500" becomes "12500". A decimal comma is dropped as well, so "1.250,50" becomes
        // "125050".
        String hd = purchasePriceField.getText().toString().replaceAll("[ Rp$.,]", "");
        String hj = sellPriceField.getText().toString().replaceAll("[ Rp$.,]", "");
        // Only an exactly empty discount becomes "0"; text holding only spaces is sent unchanged.
        String diskon = discountField.getText().toString().equals("") ? "0" : discountField.getText().toString();
        String satuan = unitField.getText().toString();
        ApiService productService = ApiClient.createService(ApiService.class);
        productService.addBarang(idToko, categoryId, nama, kode, hd, "0", hj, diskon, satuan, imageUrl, statusValue)
                .enqueue(new Callback<InsertResponse>() {
                    @Override
                    public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                        // Both status codes "0" and "1" are treated as success, here and in the
                        // other callbacks.
                        if(response.body() != null && (response.body().getStatusCode().equals("0") || response.body().getStatusCode().equals("1"))) {
                            // Barang berhasil ditambahkan
                            Toast.makeText(DBarangSelectedActivity.this, getString(R.string.tambah_barang_berhasil), Toast.LENGTH_SHORT).show();
                            nameField.setText("");
                            discountField.setText("");
                            purchasePriceField.setText("");
                            sellPriceField.setText("");
                            codeField.setText("");
                            unitField.setText("");
                            // Only the text fields and category are reset; the status spinner and
                            // imageUrl keep their values for the next item.
                            categorySpinner.setSelection(0);
                        } else {
                            Toast.makeText(DBarangSelectedActivity.this, getString(R.string.tambah_barang_gagal), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<InsertResponse> call, Throwable t) {
                        // Gagal menambahkan barang
                        Toast.makeText(DBarangSelectedActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // Menghapus item dari layanan
    public void deleteItem() {
        ApiService productService = ApiClient.createService(ApiService.class);
        productService.deleteBarang(itemId)
                .enqueue(new Callback<InsertResponse>() {
                    @Override
                    public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                        if(response.body() != null && (response.body().getStatusCode().equals("0") || response.body().getStatusCode().equals("1"))) {
                            // Barang berhasil dihapus
                            Toast.makeText(DBarangSelectedActivity.this, getString(R.string.hapus_barang_berhasil), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            // The screen closes only after a successful delete.
                            finish(); // Menutup activity ini setelah penghapusan
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(DBarangSelectedActivity.this, getString(R.string.hapus_barang_gagal), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<InsertResponse> call, Throwable t) {
                        // Gagal menghapus barang
                        progressDialog.dismiss();
                        Toast.makeText(DBarangSelectedActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // Memuat kategori dari layanan
    public void loadCategories() {
        String idToko = sessionManager.get("user_login", User.class).getIdToko();

        // Memanggil API untuk mendapatkan daftar kategori berdasarkan ID toko
        ApiService productService = ApiClient.createService(ApiService.class);
        productService.showKategori(idToko)
                .enqueue(new Callback<CategoryResponse>() {
                    @Override
                    public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                        if(response.body() != null && (response.body().getStatus().equals("0") || response.body().getStatus().equals("1"))) { // Memeriksa status respons

                            // Rebuilt with the placeholder first, so the placeholder always stays
                            // at position 0 and the offsets used for selection hold.
                            categoryNames.clear(); // Mengosongkan daftar nama kategori sebelum menambahkan yang baru
                            categories.addAll(response.body().getCategories());

                            // With no categories the spinner holds only the placeholder, so the
                            // save check cannot pass until a category exists.
                            if (categories.isEmpty()) {
                                Toast.makeText(DBarangSelectedActivity.this, getString(R.string.tolong_buat_terlebih_dahulu_kategori), Toast.LENGTH_SHORT).show();
                            }
                            int i = 0; // Indeks kategori
                            int index = 0; // Indeks untuk memilih kategori
                            categoryNames.add(getString(R.string.pilih_kategori)); // Menambahkan opsi default
                            for (ProductCategory category : response.body().getCategories()) { // Iterasi melalui semua kategori
                                if (category.getCategoryId().equals(categoryId)) {
                                    index = i; // Menemukan indeks kategori yang cocok
                                }
                                categoryNames.add(category.getName()); // Menambahkan nama kategori ke daftar
                                i++; // Menambah indeks
                            }

                            categoryAdapter.notifyDataSetChanged(); // Memberi tahu adapter tentang perubahan data kategori
                            if (type.equals("1")) {
                                // Spinner position 0 is the placeholder, so the server list index
                                // is shifted by one. With categories A, B, C and categoryId
                                // matching B, index is 1 and position 2 shows B. When no id
                                // matches, index stays 0 and the first real category is selected.
                                categorySpinner.setSelection(index + 1); // Menetapkan pilihan ke kategori yang sesuai
                            } else {
                                categorySpinner.setSelection(0); // Menetapkan pilihan default
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryResponse> call, Throwable t) {
                        // Gagal memuat kategori
                        Toast.makeText(DBarangSelectedActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // Listener untuk hasil aktivitas dari intent
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result checks below are independent rather than else-if. The barcode parser sees
        // every result first, and only a non-null scan fills the code field.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            codeField.setText(result.getContents()); // Menetapkan nilai barcode ke field kode
        }
        if (requestCode == cameraRequest && data != null) {
            // Without EXTRA_OUTPUT the camera app returns only a small thumbnail bitmap in the
            // "data" extra, and that thumbnail is what gets uploaded.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            uploadImage(null, null, photo); // Mengupload gambar dari kamera
        }

        if (requestCode == pickImageRequest && data != null) {
            Uri imageUri = data.getData();
            uploadImage(null, imageUri, null); // Mengupload gambar dari galeri
        }

        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            Image image = ImagePicker.getFirstImageOrNull(data);
            uploadImage(image, null, null); // Mengupload gambar yang dipilih dari ImagePicker
        }

        super.onActivityResult(requestCode, resultCode, data); // Memanggil metode superclass
    }

    // Fungsi untuk membuka pemindai barcode
    public void openBarcodeScanner() {
        new IntentIntegrator(this).initiateScan(); // Memulai pemindaian barcode
    }

    // Fungsi untuk mengupload gambar ke layanan
    public void uploadImage(Image image, Uri uri, Bitmap bitmap) {
        Call<UploadResponse> uploadCall = null; // Inisialisasi panggilan upload

        if (image != null) { // Jika gambar tidak null
            progressDialog.show(); // Menampilkan dialog progres
            final File fileUpload = new File(image.getPath());

            // Mendapatkan URI dari file
            final Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Menggunakan FileProvider untuk API 24 ke atas
                fileUri = FileProvider.getUriForFile(DBarangSelectedActivity.this, getApplicationContext().getPackageName() + ".my.package.name.provider", fileUpload);
            } else {
                // Menggunakan Uri biasa untuk API yang lebih rendah
                fileUri = Uri.fromFile(fileUpload);
            }

            // Mempersiapkan request body untuk file
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileUpload);
            // "fileToUpload" is the form field name sent to the upload endpoint. All three
            // branches use it.
            MultipartBody.Part body = MultipartBody.Part.createFormData("fileToUpload", image.getName(), requestFile);

            ApiService productService = ApiClient.createService(ApiService.class);
            uploadCall = productService.uploadImage(body); // Menyiapkan panggilan upload gambar
            uploadCall.enqueue(new Callback<UploadResponse>() {
                @Override
                public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                    if(response.body() != null && (response.body().getStatus().equals("0") || response.body().getStatus().equals("1"))) { // Memeriksa status respons
                        DBarangSelectedActivity.this.photoView.setImageURI(fileUri); // Menampilkan gambar yang diupload
                        Toast.makeText(DBarangSelectedActivity.this, getString(R.string.perubahan_gambar_sukses), Toast.LENGTH_SHORT).show();
                        // The uploaded image becomes part of the product only when add or update
                        // later sends imageUrl.
                        imageUrl = response.body().getImageUrl();

                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(DBarangSelectedActivity.this, getString(R.string.error) + (response.body() != null ? response.body().getMessage() : ""), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<UploadResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });;
        } else if(uri != null) {
            progressDialog.show(); // Menampilkan dialog progres
            String filePath = getPathFromUri(uri); // Mendapatkan path dari URI
            File fileUpload = new File(filePath); // Membuat objek File dari path

            // Mempersiapkan request body untuk file
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileUpload);
            MultipartBody.Part body = MultipartBody.Part.createFormData("fileToUpload", fileUpload.getName(), requestFile);

            ApiService productService = ApiClient.createService(ApiService.class);
            productService.uploadImage(body)
                    .enqueue(new Callback<UploadResponse>() {
                        @Override
                        public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                            if(response.body() != null && (response.body().getStatus().equals("0") || response.body().getStatus().equals("1"))) { // Memeriksa status respons
                                DBarangSelectedActivity.this.photoView.setImageURI(uri); // Menampilkan gambar yang diupload
                                Toast.makeText(DBarangSelectedActivity.this, getString(R.string.perubahan_gambar_sukses), Toast.LENGTH_SHORT).show();
                                imageUrl = response.body().getImageUrl();

                                progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(DBarangSelectedActivity.this, getString(R.string.error) + (response.body() != null ? response.body().getMessage() : ""), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<UploadResponse> call, Throwable t) {
                            progressDialog.dismiss();
                        }
                    });
        } else if (bitmap != null) {
            // Jika bitmap tidak null
            progressDialog.show(); // Menampilkan dialog progres
            byte[] bitmapData = bitmapToBytes(bitmap); // Mengonversi bitmap menjadi byte array
            Random rand = new Random(); // Membuat angka acak untuk nama file
            // The file name is a number from 0 to 99, such as "37.jpg", so names can repeat across
            // uploads.
            int fileNumber = rand.nextInt(100);

            // Mempersiapkan request body untuk bitmap
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), bitmapData);
            MultipartBody.Part body = MultipartBody.Part.createFormData("fileToUpload", fileNumber + ".jpg", requestFile);

            ApiService productService = ApiClient.createService(ApiService.class);
            uploadCall = productService.uploadImage(body); // Menyiapkan panggilan upload gambar
            uploadCall.enqueue(new Callback<UploadResponse>() {
                @Override
                public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                    if(response.body() != null && (response.body().getStatus().equals("0") || response.body().getStatus().equals("1"))) { // Memeriksa status respons
                        DBarangSelectedActivity.this.photoView.setImageBitmap(bitmap); // Menampilkan gambar yang diupload
                        Toast.makeText(DBarangSelectedActivity.this, getString(R.string.perubahan_gambar_sukses), Toast.LENGTH_SHORT).show();
                        imageUrl = response.body().getImageUrl();

                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(DBarangSelectedActivity.this, getString(R.string.error) + (response.body() != null ? response.body().getMessage() : ""), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<UploadResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            // Reached when no source is given, such as when the image picker returns no image. The
            // picker is then opened again.
            openPhotoPicker();
        }
    }

    // Fungsi untuk mengatur spinner status
    public void setupStatusSpinner() {
        statusNames.add(getResources().getString(R.string.pilih_status)); // Menambahkan opsi default
        statusNames.add(getResources().getString(R.string.tersedia));
        statusNames.add(getResources().getString(R.string.tidak_tersedia));

        // Menetapkan listener untuk perubahan pilihan status
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = (Spinner) parent;
                if(spinner.getId() == R.id.status) { // Memeriksa ID spinner
                    if (spinner.getSelectedItemPosition() > 0) {
                        // Mengatur nilai status berdasarkan pilihan
                        if (spinner.getSelectedItem().equals(getResources().getString(R.string.tersedia))) {
                            statusValue = "1";
                        } else {
                            statusValue = "0";
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Tidak ada yang dipilih
            }
        });

        // Membuat adapter untuk spinner status
        statusAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, statusNames);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter); // Menetapkan adapter ke spinner

        // Menetapkan pilihan awal berdasarkan status
        if (initialStatus.equals(getResources().getString(R.string.tersedia))) {
            statusSpinner.setSelection(1);
        } else if(initialStatus.equals(getResources().getString(R.string.tidak_tersedia))) {
            statusSpinner.setSelection(2);
        } else {
            statusSpinner.setSelection(0);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if(spinner.getId() == R.id.spin_kat_dbarangs) { // Memeriksa ID spinner untuk kategori
            if (spinner.getSelectedItemPosition() > 0) {
                int i = spinner.getSelectedItemPosition(); // Mendapatkan posisi item yang dipilih
                // Position 0 is the placeholder added in loadCategories, so spinner position p
                // maps to categories entry p - 1. Position 1 gives the first category.
                categoryId = categories.get(i - 1).getCategoryId(); // Mengambil ID kategori berdasarkan pilihan
            }
        }
    }

    // Fungsi yang dipanggil saat tidak ada item yang dipilih di Spinner
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Tidak ada aksi yang diambil ketika tidak ada yang dipilih
    }

    // Fungsi untuk memperbarui item
    public void updateItem() {
        // Mengambil nilai dari input pengguna
        String nama = nameField.getText().toString();
        String kode = codeField.getText().toString();
        // Menghapus karakter khusus dari harga dasar dan harga jual
        String hd = purchasePriceField.getText().toString().replaceAll("[ Rp$.,]", "");
        String hj = sellPriceField.getText().toString().replaceAll("[ Rp$.,]", "");
        // Mengatur diskon ke 0 jika input kosong
        String diskon = discountField.getText().toString().equals("") ? "0" : discountField.getText().toString();
        String satuan = unitField.getText().toString();

        // Memanggil API untuk memperbarui barang
        ApiService productService = ApiClient.createService(ApiService.class);
        // itemId comes from the edit-mode extras.
        productService.updateBarang(itemId, categoryId, nama, kode, hd, "0", hj, diskon, satuan, imageUrl, statusValue)
                .enqueue(new Callback<InsertResponse>() {
                    @Override
                    public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                        // Memeriksa apakah kode status adalah 0 atau 1
                        if(response.body() != null && (response.body().getStatusCode().equals("0") || response.body().getStatusCode().equals("1"))) {
                            // Barang berhasil diperbarui
                            Toast.makeText(DBarangSelectedActivity.this, getString(R.string.update_barang_berhasil), Toast.LENGTH_SHORT).show();
                            finish(); // Menutup activity ini setelah pembaruan
                        } else {
                            Toast.makeText(DBarangSelectedActivity.this, getString(R.string.update_barang_gagal), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<InsertResponse> call, Throwable t) {
                        // Gagal memperbarui barang
                        Toast.makeText(DBarangSelectedActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
