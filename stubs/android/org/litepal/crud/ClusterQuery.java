// Stand-in for LitePal 1.x: only what this app calls.
package org.litepal.crud;

import java.util.List;

/** A query built by DataSupport.where/order, run by find(modelClass). */
public class ClusterQuery {

    private String[] mConditions;
    private String mOrderBy;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mConditions, mOrderBy);
    }
}
