/*
 * Replaces ARouter's class listing in Robolectric runs with a scan of the class path. The package
 * name becomes a resource path, every directory the class loader finds under it is listed, and
 * each .class file in it is turned back into a fully qualified class name.
 */
package com.quarero.jac.superapp;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's side of ARouter's route lookup. On a device ARouter lists the classes of a package
 * from the APK's dex files; Robolectric has no dex, so this lists them from the class path.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils")
public class ShadowRouteClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws java.io.IOException {
        Set<String> names = new HashSet<>();
        // Dots become slashes so the class loader can find the package as a resource directory.
        // The same package may sit in several class-path roots, and all of them are visited.
        String path = packageName.replace('.', '/');
        Enumeration<URL> dirs = ShadowRouteClassUtils.class.getClassLoader().getResources(path);
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            // Only file: URLs are listed, so a package found inside a jar yields no names. A null
            // from list(), such as for something that is not a directory, is treated as empty.
            String[] files = "file".equals(url.getProtocol()) ? new File(url.getPath()).list() : null;
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith(".class")) {
                    // Strips the ".class" suffix and prefixes the package, e.g. "Root.class"
                    // becomes packageName + ".Root". Nested classes such as "A$B.class" stay as
                    // "A$B", and the set drops a name found in more than one root.
                    names.add(packageName + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        return names;
    }
}
