<?php
// Stands in for the app's web API: showNota.php, the day's sales paid in cash (method
// "Cash"/"Tunai" or none) per category: data rows of nama_kategori and nota (the amount).
require __DIR__ . '/lib/db.php';

reply(['status' => '1', 'data' => paid_sales("COALESCE(k.nama, 'Lainnya') AS nama_kategori,
    SUM(CAST(l.jumlah AS INTEGER) * CAST(l.harga_jual AS INTEGER)) AS nota", true, 'GROUP BY k.id ORDER BY nama_kategori')]);
