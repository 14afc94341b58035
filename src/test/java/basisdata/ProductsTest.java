/*
 * Covers the product list and the product editor. The list can be searched and switched between
 * list and grid views: opened plainly, a tap starts the editor for that product, and opened with
 * tipe "1" a tap returns the product as a result. The editor loads the store's categories into a
 * spinner, takes a barcode from a scanner intent, and uploads a photo from the gallery, camera or
 * photo picker before saving. It turns formatted prices such as "Rp 5.000" into plain numbers for
 * addBarang or updateBarang. Each failure, and each action taken offline, ends in a toast with no
 * progress dialog left showing.
 */
package basisdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.DBarangActivity;
import com.nordenor.amresto.activity.DBarangSelectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.RecordedRequest;
import testing.FileImageDecoder;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends BasisDataTest {
    /**
     * Two categories; the spinner built from them holds three items, so position 1 is Minuman and
     * position 2 is Makanan.
     */
    static final String CATEGORIES = "{\"status\":\"1\",\"data\":[{\"id_kategori\":\"1\",\"nama\":\"Minuman\"},"
            + "{\"id_kategori\":\"2\",\"nama\":\"Makanan\"}]}";

    /**
     * Opens the product list with the given intent, checks that the load names store 7, and waits
     * for the two products of PRODUCTS.
     */
    private DBarangActivity products(Intent intent) throws Exception {
        reply(PRODUCTS);
        DBarangActivity activity = Robolectric.buildActivity(DBarangActivity.class, intent).setup().get();
        assertEquals("7", form(request("showBarang.php")).get("id_toko"));
        RecyclerView list = activity.findViewById(R.id.recyclerDBarang);
        waitUntil(() -> count(list) == 2);
        return activity;
    }

    @Test
    public void productsAreSearchedAndOpenedInTheEditorFromTheListView() throws Exception {
        logIn();
        DBarangActivity activity = products(new Intent(context, DBarangActivity.class));
        RecyclerView list = activity.findViewById(R.id.recyclerDBarang);

        ((EditText) activity.findViewById(R.id.edt_searchdb)).setText("TE");
        // The search leaves only the one product matching "TE".
        activity.findViewById(R.id.btn_search_barang).performClick();
        assertEquals(1, count(list));

        // The list view once built the picker's adapter: a tap closed the screen.
        activity.findViewById(R.id.btn_list_barang).performClick();
        // In the list view a tap starts the editor with the product's id, and the list screen
        // stays open.
        row(list, 1).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(DBarangSelectedActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("12", editor.getStringExtra("id_barang"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thePickerReturnsTheTappedProductAlsoInGridView() throws Exception {
        logIn();
        DBarangActivity activity = products(new Intent(context, DBarangActivity.class).putExtra("tipe", "1"));
        RecyclerView list = activity.findViewById(R.id.recyclerDBarang);

        // The grid view once built the browsing adapter: a tap opened the editor.
        activity.findViewById(R.id.btn_grid_barang).performClick();
        // The tap starts nothing and instead sets RESULT_OK with the product's id, name and harga;
        // harga here is the sale price 4000, not the 2500 cost the editor sends as harga.
        row(list, 1).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertNull(shadow.getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("12", shadow.getResultIntent().getStringExtra("id_barang"));
        assertEquals("Teh", shadow.getResultIntent().getStringExtra("nama"));
        assertEquals("4000", shadow.getResultIntent().getStringExtra("harga"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aProductIsAddedWithAScannedCodeAndAnUploadedPhoto() throws Exception {
        logIn();
        reply(CATEGORIES);
        // With no extras the editor works as the add screen, and on creation it loads only the
        // categories.
        DBarangSelectedActivity activity = Robolectric.buildActivity(DBarangSelectedActivity.class).setup().get();
        assertEquals("7", form(request("showKategori.php")).get("id_toko"));
        Spinner categories = activity.findViewById(R.id.spin_kat_dbarangs);
        // The spinner holds the two categories plus one more item, hence a count of 3.
        waitUntil(() -> categories.getCount() == 3);

        ((TextInputLayout) activity.findViewById(R.id.barcode))
                .findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // The barcode field's end icon starts the scanner intent, and the SCAN_RESULT fed back
        // becomes the kode sent on save.
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "8991234"));

        // The photo tap shows a choice dialog whose album button starts the gallery.
        activity.findViewById(R.id.img_photo_barang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // The picked image is backed by a small file in the cache directory, and the multipart
        // upload takes its file name, kopi.jpg, from that path.
        File photo = new File(context.getCacheDir(), "kopi.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The upload reply's image_url is what the later save sends as image.
        reply("{\"status\":\"1\",\"image_url\":\"http://127.0.0.1/img/kopi.jpg\"}");
        Uri picked = Uri.parse("content://gallery/images/5");
        // A query on the picked URI returns one row whose DATA column holds the file's path, and
        // the registered stream serves the URI's contents.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(List.of(MediaStore.MediaColumns.DATA));
        row.setResults(new Object[][]{{photo.getPath()}});
        shadowOf(context.getContentResolver()).setCursor(picked, row);
        shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        RecordedRequest upload = request("uploadImage.php");
        // The file goes up in the multipart field named fileToUpload.
        assertTrue(upload.getBody().readUtf8().contains("name=\"fileToUpload\"; filename=\"kopi.jpg\""));
        waitUntil(() -> context.getString(R.string.perubahan_gambar_sukses).equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.edt_nama_dbarangs)).setText("Kopi");
        ((EditText) activity.findViewById(R.id.edt_hd_dbarangs)).setText("3.000");
        ((EditText) activity.findViewById(R.id.edt_hj_dbarangs)).setText("Rp 5.000");
        // Position 2 of the category spinner is Makanan, sent as id_kategori 2, and position 2 of
        // the status spinner is sent as status 0; settle() lets both selections take effect before
        // the save.
        categories.setSelection(2);
        ((Spinner) activity.findViewById(R.id.status)).setSelection(2);
        settle();
        reply(DONE);
        activity.findViewById(R.id.btn_simpan_dbarangs).performClick();
        Map<String, String> sent = form(request("addBarang.php"));
        assertEquals("7", sent.get("id_toko"));
        assertEquals("2", sent.get("id_kategori"));
        assertEquals("8991234", sent.get("kode"));
        // The prices were typed as "3.000" and "Rp 5.000" and go out as 3000 and 5000, while
        // diskon, left empty, goes out as 0.
        assertEquals("3000", sent.get("harga"));
        assertEquals("5000", sent.get("harga_jual"));
        assertEquals("0", sent.get("diskon"));
        assertEquals("0", sent.get("status"));
        assertEquals("http://127.0.0.1/img/kopi.jpg", sent.get("image"));
        // A successful add starts the product list.
        assertEquals(DBarangActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Runs with the FileImageDecoder shadow added to Robolectric's own.
     */
    @Test
    @Config(shadows = FileImageDecoder.class)
    public void aListedProductIsUpdatedWithItsPricesAndCategoryThenDeleted() throws Exception {
        logIn();
        DBarangActivity list = products(new Intent(context, DBarangActivity.class));
        // Row 1 is Teh, id 12, and the intent it starts is reused below to open the editor twice.
        row(list.findViewById(R.id.recyclerDBarang), 1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();

        reply(CATEGORIES);
        DBarangSelectedActivity activity = Robolectric.buildActivity(DBarangSelectedActivity.class, open).setup().get();
        request("showKategori.php");
        Spinner categories = activity.findViewById(R.id.spin_kat_dbarangs);
        waitUntil(() -> categories.getCount() == 3);
        // The product's category id of 2 selects Makanan once the categories arrive.
        assertEquals("Makanan", categories.getSelectedItem());

        // Before Android 13 a tap on the photo opens the image picker.
        Method openPhotoPicker = DBarangSelectedActivity.class.getDeclaredMethod("openPhotoPicker");
        // openPhotoPicker is private, so it is reached by reflection.
        openPhotoPicker.setAccessible(true);
        openPhotoPicker.invoke(activity);
        Uri picked = Uri.parse("content://gallery/images/teh.jpg");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 2×2 PNG is encoded so that the picked image can be decoded and shown, which the
        // wait for a drawable confirms.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        reply("{\"status\":\"1\",\"image_url\":\"http://127.0.0.1/img/teh.jpg\"}");
        // Answering the picker's started intent with the URI triggers the upload of teh.jpg.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(request("uploadImage.php").getBody().readUtf8().contains("filename=\"teh.jpg\""));
        ImageView photo = activity.findViewById(R.id.img_photo_barang);
        // Save is pressed only after the photo is shown, by which point the upload reply has
        // supplied the image URL sent with it.
        waitUntil(() -> photo.getDrawable() != null);
        reply(DONE);
        activity.findViewById(R.id.btn_simpan_dbarangs).performClick();
        Map<String, String> sent = form(request("updateBarang.php"));
        assertEquals("http://127.0.0.1/img/teh.jpg", sent.get("image"));
        assertEquals("12", sent.get("id"));
        assertEquals("2", sent.get("id_kategori"));
        // harga and harga_jual are Teh's cost and sale price, carried in from the opening intent.
        assertEquals("2500", sent.get("harga"));
        assertEquals("4000", sent.get("harga_jual"));
        assertEquals("0", sent.get("status"));
        waitUntil(activity::isFinishing);

        reply(CATEGORIES);
        // A fresh editor from the same intent deletes the product after confirmation, and success
        // finishes it.
        activity = Robolectric.buildActivity(DBarangSelectedActivity.class, open).setup().get();
        request("showKategori.php");
        activity.findViewById(R.id.btn_delete_dbarangs).performClick();
        reply(DONE);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("12", form(request("deleteBarang.php")).get("id_barang"));
        waitUntil(activity::isFinishing);
        assertToast(R.string.hapus_barang_berhasil);
    }

    @Test
    public void productFailuresAreReported() throws Exception {
        logIn();
        replyError(500);
        // A 500 on the first load must still stop the spinner.
        DBarangActivity list = Robolectric.buildActivity(DBarangActivity.class).setup().get();
        request("showBarang.php");
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeDBarang);
        waitUntil(() -> !swipe.isRefreshing());

        replyError(500);
        // An editor for product 12 opened from extras built by hand; its category load gets a 500,
        // and settle() lets that failure finish before the save.
        Intent open = new Intent(context, DBarangSelectedActivity.class).putExtra("tipe", "1").putExtra("id_barang", "12")
                .putExtra("nama", "Teh").putExtra("status", "Tersedia").putExtra("hd", "2500").putExtra("hj", "4000")
                .putExtra("kategori", "2");
        DBarangSelectedActivity edit = Robolectric.buildActivity(DBarangSelectedActivity.class, open).setup().get();
        request("showKategori.php");
        settle();
        replyError(500);
        edit.findViewById(R.id.btn_simpan_dbarangs).performClick();
        toast(R.string.update_barang_gagal);
        // The delete is pressed before its reply is queued, since the request goes out only at the
        // confirmation.
        edit.findViewById(R.id.btn_delete_dbarangs).performClick();
        replyError(500);
        answer(AlertDialog.BUTTON_POSITIVE);
        toast(R.string.hapus_barang_gagal);
        // The camera path returns a bitmap in the data extra; its upload gets a 500 and shows the
        // error toast.
        edit.findViewById(R.id.img_photo_barang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        replyError(500);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        toast(R.string.error);

        reply(CATEGORIES);
        // An add screen whose categories load this time, so its save reaches the server and fails
        // with tambah_barang_gagal.
        DBarangSelectedActivity add = Robolectric.buildActivity(DBarangSelectedActivity.class).setup().get();
        Spinner categories = add.findViewById(R.id.spin_kat_dbarangs);
        waitUntil(() -> categories.getCount() == 3);
        ((EditText) add.findViewById(R.id.edt_nama_dbarangs)).setText("Kopi");
        ((EditText) add.findViewById(R.id.edt_hd_dbarangs)).setText("3000");
        ((EditText) add.findViewById(R.id.edt_hj_dbarangs)).setText("5000");
        categories.setSelection(1);
        ((Spinner) add.findViewById(R.id.status)).setSelection(1);
        settle();
        replyError(500);
        add.findViewById(R.id.btn_simpan_dbarangs).performClick();
        toast(R.string.tambah_barang_gagal);

        // Offline, each save and each confirmed delete shows the connection toast with no reply
        // queued.
        goOffline();
        add.findViewById(R.id.btn_simpan_dbarangs).performClick();
        toast(R.string.harap_periksa_koneksi_internet);
        edit.findViewById(R.id.btn_simpan_dbarangs).performClick();
        toast(R.string.harap_periksa_koneksi_internet);
        edit.findViewById(R.id.btn_delete_dbarangs).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        toast(R.string.harap_periksa_koneksi_internet);
        // After all these failures, none of the shown progress dialogs may still be showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        // The spinner is turned on by hand so the last assertion shows that loadItems turns it off
        // when offline.
        swipe.setRefreshing(true);
        list.loadItems();
        toast(R.string.harap_periksa_koneksi_internet);
        assertFalse(swipe.isRefreshing());
    }
}
