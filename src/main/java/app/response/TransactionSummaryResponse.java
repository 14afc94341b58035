package app.response;

/**
 * Reply of showPembelian.php and showPenjualan.php. No code in the tree reads it yet, so it has no fields.
 */
public class TransactionSummaryResponse {
}
