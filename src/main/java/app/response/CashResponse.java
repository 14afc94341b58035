package app.response;

/**
 * Reply of showKas.php. No code in the tree reads it yet, so it has no fields.
 */
public class CashResponse {
}
