// Stand-in (stubs/) for Fast Android Networking's ParsedRequestListener, which no registry here serves.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Stand-in for Fast Android Networking's listener: the parsed answer or the error. */
public interface ParsedRequestListener<T> {
    void onResponse(T response);

    void onError(ANError anError);
}
