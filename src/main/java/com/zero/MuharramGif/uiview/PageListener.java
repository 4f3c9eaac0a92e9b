/*
 * Declares an empty listener type, which Vidmanager stores and null-checks.
 */
package com.zero.MuharramGif.uiview;

public interface PageListener {

}
