/*
 * A copy-on-write list lets the map screen iterate the pictures while other threads add or remove
 * them, with no ConcurrentModificationException.
 */
package com.bririrex.app.sdk.bz.album.map;

import com.bririrex.app.sdk.bz.album.model.ImageFile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The album's pictures that the map mode shows, in the order of its thumbnail strip.
 */
public class AlbumMapData {
    public final List<ImageFile> images = new CopyOnWriteArrayList<>();
}
