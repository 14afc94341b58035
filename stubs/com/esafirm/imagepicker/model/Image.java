package com.esafirm.imagepicker.model;

/**
 * Stand-in for the image picker library's picked image (see ImagePicker): its file path and name.
 */
public class Image {
    private final String path;
    private final String name;

    public Image(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
