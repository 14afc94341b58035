<?php
// Stands in for the app's web API: bayarPiutang.php, takes a payment on a receivable (jenis "0").
require __DIR__ . '/lib/db.php';

pay('0');
