package app.response;

/**
 * Reply of showTransaksi.php. No code in the tree reads it yet, so it has no fields.
 */
public class TransactionResponse {
}
