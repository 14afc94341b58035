<?php
// Stands in for the app's web API: showPembelian.php, every purchased line, newest first
// (TransactionSummaryResponse: PurchaseResultItem rows, harga_jual "").
require __DIR__ . '/lib/db.php';

report_lines('0');
