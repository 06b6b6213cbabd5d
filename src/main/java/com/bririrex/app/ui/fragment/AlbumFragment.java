package com.bririrex.app.ui.fragment;

/**
 * The album screen's fragment, the container of the album's handler views (its map mode).
 */
public class AlbumFragment extends AbsFragment {
}
