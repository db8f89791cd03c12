/*
 * Lists the user's posts as job@org rows, marks the main post, and ticks the row whose job and org
 * names both equal those stored by SPUtils.
 */
package com.calbero.agency.ui.adapter;

import com.calbero.agency.R;
import com.calbero.agency.model.dto.JobInfoDTO;
import com.calbero.agency.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JobInfosAdapter extends BaseQuickAdapter<JobInfoDTO, BaseViewHolder> {
    public JobInfosAdapter() {
        super(R.layout.item_job_infos);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobInfoDTO item) {
        // Non-main posts get an empty suffix, so only the name pair shows.
        String isMain = "";
        if (item.isMain()) {
            isMain = "（主岗）";
        }
        helper.setText(R.id.tv_job, item.getJobName() + "@" + item.getOrgName() + isMain);
        helper.setVisible(R.id.iv_selected, SPUtils.getJobName().equals(item.getJobName()) && SPUtils.getDepName().equals(item.getOrgName()));
    }
}
