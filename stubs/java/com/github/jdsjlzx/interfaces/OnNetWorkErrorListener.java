// Stand-in for the LRecyclerView library's network-error retry listener.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
