/*
 * Keeps an in-memory list of files without duplicates, guarded by the object lock; getFiles hands
 * out a copy, and addFile notifies the observers outside the lock.
 */
package com.bririrex.app.sdk.bz.local.service;

import com.bririrex.app.sdk.msg.MsgManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The videos and pictures saved on the phone; a file saved there is added here. */
public class LocalResService extends MsgManager {
    public static final int MSG_FILE_ADDED = 393729;
    private final List<File> files = new ArrayList<>();

    public synchronized List<File> getFiles() {
        return new ArrayList<>(files);
    }

    /** notify tells the observers (MSG_FILE_ADDED with the file). */
    public void addFile(File file, boolean notify, Object tag) {
        synchronized (this) {
            if (!files.contains(file)) {
                files.add(file);
            }
        }
        // The message is sent even when the file was already listed.
        if (notify) {
            notifyMessage(MSG_FILE_ADDED, file);
        }
    }
}
