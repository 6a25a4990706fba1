package com.mellavo.manager.api.utils;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 请求参数 for the AQuery layer (APITask passes it to AQuery.ajax as the params map). Numbers are
 * stored as their text; a byte[] value is kept as it is, which makes AQuery send the request as
 * multipart with that value as a file part. A null String or byte[] is left out.
 */
public class ParamsHashMap extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public void putValue(String key, String value) {
        if (value != null) {
            put(key, value);
        }
    }

    public void putValue(String key, byte[] value) {
        if (value != null) {
            put(key, value);
        }
    }

    /**
     * Written out in full (10000000.0 as "10000000", not "1.0E7").
     */
    public void putValue(String key, double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            put(key, String.valueOf(value));
        } else {
            put(key, BigDecimal.valueOf(value).toPlainString());
        }
    }

    public void putValue(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void putValue(String key, long value) {
        put(key, String.valueOf(value));
    }
}
