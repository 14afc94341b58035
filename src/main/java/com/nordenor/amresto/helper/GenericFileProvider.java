/*
 * Subclasses FileProvider without changes, so all its behaviour is inherited.
 */
package com.nordenor.amresto.helper;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
