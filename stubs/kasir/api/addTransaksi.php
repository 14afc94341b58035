<?php
// Stands in for the app's web API: addTransaksi.php, stores a sale (tipe "1") or purchase (tipe
// "0") from a TransactionRequest body with its lines (barang: id, nama, stok = quantity, harga =
// unit cost, harga_jual = unit price of a sale, harga_asli = its list price). A sale lowers stock,
// a purchase raises it. On credit (status "0") it makes the receivable (jenis "0", from a sale) or
// debt (jenis "1", from a purchase) of what bayar leaves unpaid.
require __DIR__ . '/lib/db.php';

$t = body();
$tipe = value($t, 'tipe');
$lines = [];
$asli = 0;
foreach ($t['barang'] ?? [] as $b) {
    $p = row('SELECT nama, harga FROM barang WHERE id = ?', [value($b, 'id')]) ?? ['nama' => '', 'harga' => ''];
    $line = [value($b, 'id'), value($b, 'nama') ?: $p['nama'], (int) value($b, 'stok'), value($b, 'harga') ?: $p['harga'],
        $tipe === '1' ? value($b, 'harga_jual') : ''];
    $line[] = value($b, 'harga_asli') ?: $line[4];
    $asli += $line[2] * (int) $line[5];
    $lines[] = $line;
}
$id = run('INSERT INTO transaksi (id_toko, tipe, status, modal, jual, asli, jumlah, keterangan, id_pelsup, jatuh_tempo,
    petugas, id_metode_pembayaran, bayar, diskon, diskon_persen, pajak, tanggal)
    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)',
    [value($t, 'id_toko'), $tipe, value($t, 'status'), value($t, 'modal'), value($t, 'jual'),
     $tipe === '1' ? $asli : value($t, 'modal'), value($t, 'jumlah'), value($t, 'keterangan'), value($t, 'id_pelsup'),
     value($t, 'jatuh_tempo'), value($t, 'petugas'), value($t, 'id_metode_pembayaran'), value($t, 'bayar'),
     value($t, 'diskon'), value($t, 'diskon_persen'), value($t, 'pajak'), now()]);
foreach ($lines as $line) {
    run('INSERT INTO list_transaksi (id_transaksi, id_barang, nama_barang, jumlah, harga_dasar, harga_jual, harga_asli)
        VALUES (?, ?, ?, ?, ?, ?, ?)', [$id, ...$line]);
    move_stock($line[0], $tipe, $line[2]);
}
if (value($t, 'status') === '0') {
    $total = (int) value($t, $tipe === '1' ? 'jual' : 'modal');
    $sisa = $total - min((int) value($t, 'bayar'), $total);
    $nama = row('SELECT nama FROM pelsup WHERE id = ?', [value($t, 'id_pelsup')])['nama'] ?? value($t, 'keterangan');
    run("INSERT INTO hutpit (id_toko, id_transaksi, jenis, nama, total, sisa, keterangan, jatuh_tempo, tanggal, status)
        VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, '0')", [value($t, 'id_toko'), $id, $tipe === '1' ? '0' : '1', $nama, $total,
        $sisa, value($t, 'keterangan'), value($t, 'jatuh_tempo'), now()]);
}
done(true, ['id_transaksi' => (string) $id]);
