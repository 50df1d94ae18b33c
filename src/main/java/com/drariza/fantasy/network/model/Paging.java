/*
 * Carries a page number and a total from JSON as boxed Integers. Either may be null when the
 * response omits it, so check before unboxing.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Paging {

    public Integer getPage() {
        return page;
    }

    @Expose
    @SerializedName(value = "page")
    private Integer page;

    public Integer getTotal() {
        return total;
    }

    @Expose
    @SerializedName(value = "total")
    private Integer total;
}
