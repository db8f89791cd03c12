/*
 * Binds each AgencyInfoVO into an item_choose_people row. The row shows the person's name and,
 * inside full-width parentheses, their organization and job separated by a slash.
 */
package com.calbero.agency.ui.adapter;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.AgencyInfoVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 文件描述：选择人员的
 */
public class ChoosePeopleAdapter extends BaseQuickAdapter<AgencyInfoVO, BaseViewHolder> {
    public ChoosePeopleAdapter() {
        super(R.layout.item_choose_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgencyInfoVO item) {
        // For org "B" and job "C" the second line reads （B/C）. A null org or job is printed as the
        // text null, because Java string concatenation converts null that way.
        helper
                .setText(R.id.tv_choose_people_name, item.getName())
                .setText(R.id.tv_choose_people_org, "（"+item.getOrgName()+"/"+item.getJobName()+"）")
        ;
    }
}
