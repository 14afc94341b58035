package app.util;

/**
 * Text alignment on the receipt printer; the ordinal is the ESC/POS alignment code.
 */
public enum PrinterAlignment {
    LEFT, CENTER, RIGHT
}
