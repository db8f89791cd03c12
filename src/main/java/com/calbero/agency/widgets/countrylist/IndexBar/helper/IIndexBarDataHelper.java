/*
 * Contract for adding the suspension tags of a list of items into an index list; it returns the
 * helper so calls can be chained.
 */
package com.calbero.agency.widgets.countrylist.IndexBar.helper;

import com.calbero.agency.widgets.countrylist.suspension.ISuspensionInterface;

import java.util.List;

public interface IIndexBarDataHelper {
    IIndexBarDataHelper getSortedIndexDatas(List<? extends ISuspensionInterface> sourceDatas, List<String> indexDatas);
}
