<?php
// Stands in for the app's web API: showHutangPiutang.php, the store's debts (jenis "1") and
// receivables (jenis "0"), newest first (DebtReceivableResponse: DebtRecord rows); nilai is what is
// still owed.
require __DIR__ . '/lib/db.php';

reply(['status' => '1', 'data' => rows('SELECT id AS id_hutpit, nama, sisa AS nilai, tanggal, jenis FROM hutpit
    WHERE id_toko = ? ORDER BY id DESC', [field('id_toko')])]);
