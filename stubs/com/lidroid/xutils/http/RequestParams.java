// Stand-in for xUtils 2's RequestParams: the body fields of a form request. Text fields and file
// fields keep their order; a request with any file field is sent as multipart/form-data.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestParams {

    /** One body field: a text value or a file. */
    public static final class Param {
        public final String name;
        public final String value;
        public final File file;

        Param(String name, String value, File file) {
            this.name = name;
            this.value = value;
            this.file = file;
        }
    }

    private final List<Param> params = new ArrayList<>();

    public RequestParams() {
    }

    public void addBodyParameter(String name, String value) {
        params.add(new Param(name, value, null));
    }

    public void addBodyParameter(String name, File file) {
        params.add(new Param(name, null, file));
    }

    /** The fields in the order they were added (read by HttpUtils). */
    public List<Param> getBodyParams() {
        return Collections.unmodifiableList(params);
    }

    /** True when a file field was added, so the body must be multipart/form-data. */
    public boolean hasFile() {
        for (Param p : params) {
            if (p.file != null) {
                return true;
            }
        }
        return false;
    }
}
