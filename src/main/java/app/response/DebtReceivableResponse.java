package app.response;

/**
 * Reply of showHutangPiutang.php. No code in the tree reads it yet, so it has no fields.
 */
public class DebtReceivableResponse {
}
