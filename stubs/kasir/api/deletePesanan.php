<?php
// Stands in for the app's web API: deletePesanan.php, deletes an order and its lines.
require __DIR__ . '/lib/db.php';

run('DELETE FROM pesanan_barang WHERE id_pesanan = ?', [field('id_transaksi')]);
run('DELETE FROM pesanan WHERE id = ?', [field('id_transaksi')]);
done();
