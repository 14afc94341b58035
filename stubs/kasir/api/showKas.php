<?php
// Stands in for the app's web API: showKas.php, the store's cash entries, newest first
// (CashResponse: FinanceEntry rows, nama the account's name).
require __DIR__ . '/lib/db.php';

reply(['status' => '1', 'data' => rows("SELECT k.id, COALESCE(a.nama, '') AS nama, k.nominal, k.keterangan, k.tanggal,
    k.jenis FROM kas k LEFT JOIN akun_kas a ON a.id = k.id_akun_kas WHERE k.id_toko = ?
    ORDER BY k.tanggal DESC, k.id DESC", [field('id_toko')])]);
