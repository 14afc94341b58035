<?php
// Stands in for the app's web API: deleteListTransaksi.php, takes a product's line out of a
// transaction, puts its stock back and sets the transaction's new totals (modal, jual, jumlah).
require __DIR__ . '/lib/db.php';

$t = row('SELECT id, tipe FROM transaksi WHERE id = ?', [field('id_transaksi')]);
$line = row('SELECT id, jumlah FROM list_transaksi WHERE id_transaksi = ? AND id_barang = ?',
    [field('id_transaksi'), field('id_barang')]);
if (!$t || !$line) done(false, ['data' => 'Barang tidak ditemukan']);
run('DELETE FROM list_transaksi WHERE id = ?', [$line['id']]);
move_stock(field('id_barang'), $t['tipe'], -(int) $line['jumlah']);
set_totals($t['id'], field('modal'), field('jual'), field('jumlah'));
done(true, ['data' => 'Barang dihapus dari transaksi']);
