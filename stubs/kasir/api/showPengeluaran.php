<?php
// Stands in for the app's web API: showPengeluaran.php, the store's daily expense reports, oldest
// first (the app takes the last one's pendapatan_bersih as the next morning's cash).
require __DIR__ . '/lib/db.php';

reply(['status' => '1', 'data' => rows('SELECT id, hari_tanggal, kas_pagi, total_pengeluaran, sisa_uang, uang_receh,
    total_non_tunai, total_uang, pendapatan_bersih, total_nota FROM pengeluaran WHERE id_toko = ? ORDER BY hari_tanggal, id',
    [field('id_toko')])]);
