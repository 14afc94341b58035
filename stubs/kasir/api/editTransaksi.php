<?php
// Stands in for the app's web API: editTransaksi.php, adds the quantity sent to a product's line in a
// transaction (a new line where it has none), moves the stock by that quantity and sets the
// transaction's totals and payment method.
require __DIR__ . '/lib/db.php';

$t = row('SELECT id, tipe FROM transaksi WHERE id = ? AND id_toko = ?', [field('id_transaksi'), field('id_toko')]);
if (!$t) done(false, ['data' => 'Transaksi tidak ditemukan']);
$line = row('SELECT id, jumlah FROM list_transaksi WHERE id_transaksi = ? AND id_barang = ?', [$t['id'], field('id_barang')]);
$jumlah = (int) field('jumlah_list_transaksi');
if ($line)
    run('UPDATE list_transaksi SET jumlah = ?, harga_jual = ?, harga_dasar = ? WHERE id = ?',
        [(int) $line['jumlah'] + $jumlah, field('harga_jual'), field('harga_dasar'), $line['id']]);
else
    run('INSERT INTO list_transaksi (id_transaksi, id_barang, nama_barang, jumlah, harga_jual, harga_asli, harga_dasar)
        VALUES (?, ?, (SELECT nama FROM barang WHERE id = ?), ?, ?, ?, ?)', [$t['id'], field('id_barang'), field('id_barang'),
        $jumlah, field('harga_jual'), field('harga_jual'), field('harga_dasar')]);
move_stock(field('id_barang'), $t['tipe'], $jumlah);
run('UPDATE transaksi SET id_metode_pembayaran = ? WHERE id = ?', [field('id_metode_pembayaran'), $t['id']]);
set_totals($t['id'], field('modal'), field('jual'), field('jumlah_transaksi'));
done(true, ['data' => 'Transaksi berhasil diubah']);
