/*
 * Path-string helpers and operations on local files. The name helpers split only on '/' and '.',
 * never touch the disk, and map null to "". copyFile, deleteFile and DeleteFolder work on the file
 * system and absorb failures into a boolean or into nothing. showFileSize formats byte counts with
 * binary thresholds.
 */
package com.bririrex.app.sdk.utils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {
    /**
     * Compared against the lower-cased extension, so "CLIP.MP4" counts as a video.
     */
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "mov", "ts", "avi", "3gp", "mkv", "h264", "h265"};

    /** Makes the directory (and its parents) when it is not there yet. */
    public static void createIfNoExists(String dirPath) {
        if (dirPath == null) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** The last part of a path: "/a/b/c.mp4" gives "c.mp4"; null gives "". */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int i = path.lastIndexOf('/');
        // With no slash the whole string is the name; a trailing slash gives "".
        return i < 0 ? path : path.substring(i + 1);
    }

    /** The last part of a path or URL without its query: "http://h/x/c.mp4?a=1" gives "c.mp4". */
    public static String getUrlFileName(String url) {
        if (url == null) {
            return "";
        }
        // The string is cut at the first '?' before the name is taken, so slashes inside the query
        // don't count.
        int q = url.indexOf('?');
        return getFileName(q < 0 ? url : url.substring(0, q));
    }

    /** The directory part of a path, without the trailing "/": "/a/b/c.mp4" gives "/a/b". */
    public static String getFileUrlNoName(String path) {
        if (path == null) {
            return "";
        }
        int i = path.lastIndexOf('/');
        // No slash gives "", and so does "/c.mp4", because its slash sits at index 0.
        return i < 0 ? "" : path.substring(0, i);
    }

    /** The extension without the dot: "/a/c.mp4" gives "mp4"; none gives "". */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        // Works on the name only, so a dot in a directory is ignored: "/a.b/c" gives "".
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1);
    }

    /** The path without the file's extension: "/a/c.mp4" gives "/a/c". */
    public static String getFileNameNoEx(String path) {
        if (path == null) {
            return "";
        }
        int i = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // The dot must come after the last slash. "/a.b/c" keeps its whole path, "/a/.x" gives
        // "/a/", and ".hidden" gives "".
        return i > slash ? path.substring(0, i) : path;
    }

    /** A file name cut from whatever path, URL query or fragment it came with. */
    public static String forceTrimFileName(String name) {
        if (name == null) {
            return "";
        }
        // Surrounding whitespace is trimmed first. The query is cut before the fragment, so
        // "a#b?c" ends as "a".
        String n = name.trim();
        int cut = n.indexOf('?');
        if (cut >= 0) {
            n = n.substring(0, cut);
        }
        cut = n.indexOf('#');
        if (cut >= 0) {
            n = n.substring(0, cut);
        }
        // Backslashes become slashes, so Windows-style paths also reduce to their last part:
        // C:\d\f.mp4?x gives "f.mp4".
        return getFileName(n.replace('\\', '/'));
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isVideo(String path) {
        // A null path becomes "" here and matches no extension.
        String ext = getFileExtension(path).toLowerCase(Locale.US);
        for (String v : VIDEO_EXTENSIONS) {
            if (v.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /** Copies a file, making the target's directory; false when it fails. */
    public static boolean copyFile(String src, String dest) {
        // Only regular files are copied. A directory or a missing source returns false without
        // touching dest.
        if (src == null || dest == null || !new File(src).isFile()) {
            return false;
        }
        File out = new File(dest);
        // getParent is null for a bare file name, and createIfNoExists then does nothing.
        createIfNoExists(out.getParent());
        InputStream in = null;
        OutputStream os = null;
        try {
            in = new FileInputStream(src);
            // Opening the output this way truncates an existing target rather than appending to
            // it.
            os = new FileOutputStream(out);
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            VLog.e("FileUtils", e);
            return false;
        } finally {
            IoUtils.closeSilently(in);
            IoUtils.closeSilently(os);
        }
    }

    /** Deletes a file, or a directory with all it holds. */
    public static void deleteFile(String path) {
        if (path != null) {
            // A null filter means everything under the path is deleted.
            DeleteFolder(path, null);
        }
    }

    /**
     * Deletes what the filter accepts under the path (all when the filter is null), and the
     * directories that are left empty.
     */
    public static void DeleteFolder(String path, FileFilter filter) {
        if (path != null) {
            delete(new File(path), filter);
        }
    }

    private static void delete(File f, FileFilter filter) {
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            // listFiles returns null when the directory can't be read; its children are then
            // skipped, and the emptiness check below decides.
            if (children != null) {
                for (File c : children) {
                    delete(c, filter);
                }
            }
            // Children are handled first, and the directory is removed only when nothing is left
            // in it. Files the filter refused therefore keep their directories alive.
            String[] left = f.list();
            if (left == null || left.length == 0) {
                f.delete();
            }
        } else if (filter == null || filter.accept(f)) {
            f.delete();
        }
    }

    /** A size in bytes for people: "512B", "1.50KB", "3.20MB", "29.72GB". */
    public static String showFileSize(long size) {
        // The thresholds are binary. 1023 gives "1023B", 1536 gives "1.50KB" and 3355443 gives
        // "3.20MB".
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
        }
        // Everything from 1 GiB up is shown in GB; there is no larger unit.
        return String.format(Locale.US, "%.2fGB", size / 1024f / 1024f / 1024f);
    }
}
