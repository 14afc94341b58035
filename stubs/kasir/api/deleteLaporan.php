<?php
// Stands in for the app's web API: deleteLaporan.php, deletes a transaction with its lines and its
// debt or receivable; the stock moves back.
require __DIR__ . '/lib/db.php';

$t = row('SELECT id, tipe FROM transaksi WHERE id = ?', [field('id')]);
if (!$t) done(false);
foreach (rows('SELECT id_barang, jumlah FROM list_transaksi WHERE id_transaksi = ?', [$t['id']]) as $line)
    move_stock($line['id_barang'], $t['tipe'], -(int) $line['jumlah']);
run('DELETE FROM list_transaksi WHERE id_transaksi = ?', [$t['id']]);
run('DELETE FROM hutpit_bayar WHERE id_hutpit IN (SELECT id FROM hutpit WHERE id_transaksi = ?)', [$t['id']]);
run('DELETE FROM hutpit WHERE id_transaksi = ?', [$t['id']]);
run('DELETE FROM transaksi WHERE id = ?', [$t['id']]);
done();
