/*
 * Holds the album's map-mode data; each manager gets its own AlbumMapData.
 */
package com.bririrex.app.sdk.bz.album.service;

import com.bririrex.app.sdk.bz.album.map.AlbumMapData;

/**
 * The local album: holds the map mode's data (SdkContext.albumManager).
 */
public class AlbumManager {
    public AlbumMapData mapData = new AlbumMapData();
}
