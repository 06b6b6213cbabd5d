/*
 * Declares no fields; only the fixed serialVersionUID is set.
 */
package com.bririrex.app.sdk.bz.vod.model;

import java.io.Serializable;

/** The configuration of a cloud camera, part of its VodDevice. */
public class VodCamConfInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
