/*
 * Generic JSON envelope whose "data" field becomes type D and whose "meta" field becomes type M.
 * Subclasses fix both types.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<D, M> {
    @SerializedName("data")
    @Expose
    protected D data;

    @SerializedName("meta")
    @Expose
    private M meta;

    public D getData() {
        return data;
    }

    public M getMeta() {
        return meta;
    }
}
