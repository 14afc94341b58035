<?php
// Stands in for the app's web API: showBarangPembelian.php, the items bought in one daily expense
// report.
require __DIR__ . '/lib/db.php';

reply(['status' => '1', 'data' => rows('SELECT id, id_pengeluaran, nama, harga FROM barang_pembelian WHERE id_pengeluaran = ?
    ORDER BY id', [field('id_pengeluaran')])]);
