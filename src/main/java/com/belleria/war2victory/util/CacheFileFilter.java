/*
 * Chooses which directory entries the cache-clearing walk may visit, leaving out directories named
 * "ui" in any letter case and hidden plain files so they survive deletion.
 */
package com.belleria.war2victory.util;

import java.io.File;
import java.io.FileFilter;

final class CacheFileFilter implements FileFilter {
    final ClearTask owner;

    CacheFileFilter(ClearTask clearTask) {
        owner = clearTask;
    }

    @Override
    public final boolean accept(File file) {
        boolean result = true;
        if (file.isDirectory()) {
            if (file.getName().equalsIgnoreCase("ui")) {
                result = false;
            }
        } else if (file.isHidden()) {
            result = false;
        }
        return result;
    }
}
