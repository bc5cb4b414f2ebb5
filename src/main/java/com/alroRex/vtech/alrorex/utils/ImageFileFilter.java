/*
 * Accepts a file whose name ends in a dot plus one of six image extensions. Only the name is
 * checked, never the contents.
 */
package com.alroRex.vtech.alrorex.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

public class ImageFileFilter implements FileFilter {

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    @Override
    public boolean accept(File file) {
        // With Locale.US lower-casing, PHOTO.JPG matches and no locale-specific case rule can
        // change the letters.
        String name = file.getName().toLowerCase(Locale.US);
        for (String extension : IMAGE_EXTENSIONS) {
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
