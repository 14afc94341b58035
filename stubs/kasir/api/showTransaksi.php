<?php
// Stands in for the app's web API: showTransaksi.php, the store's transactions, newest first
// (TransactionResponse: TransactionHistory rows). nama is a cash sale's payment method, and the
// customer or supplier of a sale on credit (paid off or not) or a purchase; hutang "2" a sale paid in cash, "0" a sale on credit, "1" a purchase
// (its amount is modal, jual is "0"); status "1" paid, "0" on credit, "2" credit paid off.
require __DIR__ . '/lib/db.php';

reply(['status' => '1', 'data' => rows("SELECT t.id AS id_transaksi, t.id_metode_pembayaran,
    CASE WHEN t.tipe = '1' AND t.status = '1' THEN COALESCE(m.nama, p.nama, '') ELSE COALESCE(p.nama, m.nama, '') END AS nama, t.tanggal, t.jumlah, t.modal, t.jual, t.asli, t.diskon, t.bayar,
    CASE WHEN t.tipe = '0' THEN '1' WHEN t.status = '1' THEN '2' ELSE '0' END AS hutang, t.status
    FROM transaksi t LEFT JOIN metode_pembayaran m ON m.id = t.id_metode_pembayaran
    LEFT JOIN pelsup p ON p.id = t.id_pelsup
    WHERE t.id_toko = ? ORDER BY t.id DESC", [field('id_toko')])]);
