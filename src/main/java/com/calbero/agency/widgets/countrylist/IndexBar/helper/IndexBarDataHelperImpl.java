/*
 * Fills an index list with the distinct suspension tags of the source items, in first-seen order.
 */
package com.calbero.agency.widgets.countrylist.IndexBar.helper;

import com.calbero.agency.widgets.countrylist.suspension.ISuspensionInterface;

import java.util.List;

/**
 * Des :索引Bar数据处理实现类
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {
    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends ISuspensionInterface> sourceDatas,
                                                   List<String> indexDatas) {
        // A null or empty source leaves indexDatas untouched; otherwise indexDatas must be
        // non-null.
        if(sourceDatas != null && !sourceDatas.isEmpty()){
            for(int i = 0, size = sourceDatas.size(); i < size; i++){
                String baseIndexTag = sourceDatas.get(i).getSuspensionTag();
                // The contains check keeps each tag once: tags A, A, B added to an empty list give
                // [A, B].
                if(!indexDatas.contains(baseIndexTag)){
                    indexDatas.add(baseIndexTag);
                }
            }
        }
        return this;
    }
}
