<?php
// Stands in for the app's web API: showListHutPit.php, the payments of one debt or receivable
// (HutPitListResponse: DebtRecord rows, nilai the amount paid).
require __DIR__ . '/lib/db.php';

reply(['status' => '1', 'data' => rows('SELECT b.id_hutpit, h.nama, b.nilai, b.tanggal FROM hutpit_bayar b
    JOIN hutpit h ON h.id = b.id_hutpit WHERE b.id_hutpit = ? ORDER BY b.id', [field('id_hutpit')])]);
