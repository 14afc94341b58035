<?php
// Stands in for the app's web API: showTotalNonTunai.php, the amount of the day's sales paid by the
// other payment methods, in data.
require __DIR__ . '/lib/db.php';

$sum = paid_sales('COALESCE(SUM(CAST(l.jumlah AS INTEGER) * CAST(l.harga_jual AS INTEGER)), 0) AS total', false);
reply(['status' => '1', 'data' => $sum[0]['total']]);
