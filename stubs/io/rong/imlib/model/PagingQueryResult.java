// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

import java.util.List;

/** pageToken is null on the last page. */
public class PagingQueryResult<T> {
    private final List<T> data;
    private final int totalCount;
    private final String pageToken;

    public PagingQueryResult(List<T> data, int totalCount, String pageToken) {
        this.data = data;
        this.totalCount = totalCount;
        this.pageToken = pageToken;
    }

    public List<T> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getPageToken() {
        return pageToken;
    }
}
