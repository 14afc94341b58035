<?php
// Stands in for the app's web API: showPenjualan.php, every sold line, newest first
// (TransactionSummaryResponse: PurchaseResultItem rows).
require __DIR__ . '/lib/db.php';

report_lines('1');
