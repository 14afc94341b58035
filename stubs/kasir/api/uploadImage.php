<?php
// Stands in for the app's web API: uploadImage.php, keeps the multipart part "fileToUpload" under
// stubs/kasir/uploads/ and answers its URL.
require __DIR__ . '/lib/db.php';

$file = $_FILES['fileToUpload'] ?? null;
if (!$file || $file['error'] !== UPLOAD_ERR_OK)
    reply(['status' => '2', 'image_url' => '', 'pesan' => 'Gambar tidak terkirim']);
$dir = __DIR__ . '/../uploads';
if (!is_dir($dir)) mkdir($dir, 0777, true);
$name = uniqid() . '-' . preg_replace('/[^A-Za-z0-9._-]/', '_', basename($file['name']));
move_uploaded_file($file['tmp_name'], "$dir/$name");
reply(['status' => '1', 'image_url' => 'http://' . $_SERVER['HTTP_HOST'] . '/kasir/uploads/' . $name,
    'pesan' => 'Gambar tersimpan']);
