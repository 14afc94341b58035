<?php
// Stands in for the app's web API: deleteKategori.php, deletes a category; status_code "2" while
// products still use it.
require __DIR__ . '/lib/db.php';

if (row('SELECT id FROM barang WHERE id_kategori = ?', [field('id_kategori')])) reply(['status_code' => '2']);
run('DELETE FROM kategori WHERE id = ?', [field('id_kategori')]);
done();
