/*
 * Builds a request signature by joining the API path with every parameter name and its value, in
 * name order and with no separators, then hashing the whole string with EncryptUtils. A null value
 * counts as an empty string.
 */
package com.quarero.newRetail.sign;

import com.quarero.app.common.utils.EncryptUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The signature of the older API calls: MD5 (upper-case hex) of the path followed by each
 * parameter's name and value, in name order; values URL-encoded first when encode is true.
 */
public class SignUtil {

    public static String getSign(String apiPath, Map<String, String> params, boolean encode) {
        List<String> keys = new ArrayList<>(params.keySet());
        // The natural String order is case-sensitive, so "B" sorts before "a".
        Collections.sort(keys);
        StringBuilder text = new StringBuilder(apiPath);
        for (String key : keys) {
            String value = params.get(key) == null ? "" : params.get(key);
            try {
                // Example: with path "/a", params {b="x y", a="1"} and encode true, the text is
                // "/aa1bx+y", because URLEncoder turns a space into "+".
                text.append(key).append(encode ? URLEncoder.encode(value, "UTF-8") : value);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return EncryptUtils.encryptMD5ToString(text.toString());
    }
}
