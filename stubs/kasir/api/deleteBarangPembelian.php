<?php
// Stands in for the app's web API: deleteBarangPembelian.php, deletes one item of a daily expense
// report.
require __DIR__ . '/lib/db.php';

run('DELETE FROM barang_pembelian WHERE id = ?', [field('id')]);
done(true, ['data' => 'Barang dihapus']);
