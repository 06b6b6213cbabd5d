/*
 * Holds two insertion-ordered maps, so parameters keep the order they were added; the same name
 * may appear in both.
 */
package com.bririrex.app.sdk.bz.device.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Parameters to set on a camera: text values and numbers, sent together (see setParams). */
public class ParamMap {
    public Map<String, String> stringParams = new LinkedHashMap<>();
    public Map<String, Integer> intParams = new LinkedHashMap<>();
}
