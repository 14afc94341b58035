<?php
// Stands in for the app's web API: deletePengeluaran.php, deletes a daily expense report with its
// items.
require __DIR__ . '/lib/db.php';

run('DELETE FROM barang_pembelian WHERE id_pengeluaran = ?', [field('id')]);
run('DELETE FROM pengeluaran WHERE id = ?', [field('id')]);
done(true, ['data' => 'Laporan pengeluaran dihapus']);
