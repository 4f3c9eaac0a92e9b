/*
 * Callback interface through which a caller is told a page number.
 */
package com.zero.MuharramGif.callback;

public interface PageCallback {

    void onPage(int pageno);
}
