<?php
// Stands in for the app's web API: bayarHutang.php, pays part or all of a debt (jenis "1").
require __DIR__ . '/lib/db.php';

pay('1');
