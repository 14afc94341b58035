package com.esafirm.imagepicker.features;

/**
 * Stand-in for the image picker library's return mode (see ImagePicker): the picked image is
 * always returned to the caller.
 */
public enum ReturnMode {
    ALL
}
