package app.model;

/**
 * Body of addPesanan.php and updatePesananPelanggan.php. No screen in the tree builds one yet, so
 * it carries no fields: the screen that sends orders adds the ones it fills.
 */
public class OrderRequest {
}
