/*
 * Turns a status reply into a GetShikanVO. The permission flag and the message are always copied.
 * The picture status is filled in only when permission is granted. In that case the picture part's
 * code becomes a number through FormatUtils.str2int, and its text is split into a status message
 * and a notice when it contains a "<br/>" separator.
 */
package com.calbero.agency.model.dto;

import android.text.TextUtils;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.GetShikanVO;
import com.calbero.agency.utils.FormatUtils;

public class ShikanStatusDTO implements Mapper<GetShikanVO> {

    /**
     * hasoperExp : true
     * precCodeMsg : :
     * msg : :
     * code : 200
     * newExplPic : {"operMsg":"0000000000000100000000000000000000","code":"30001"}
     * newExplVideo : null
     */

    private boolean hasoperExp;
    private String msg;
    private ShikanStatus newExplPic;
    private ShikanStatus newExplVideo;

    @Override
    public GetShikanVO transform() {
        GetShikanVO vo = new GetShikanVO();
        vo.setHasPermission(hasoperExp);
        vo.setMessage(msg);
        if (hasoperExp) {
            // When hasoperExp is true, newExplPic must be present, because its fields are read
            // without a null check.
            vo.setPicStatus(FormatUtils.str2int(newExplPic.code));
            if (!TextUtils.isEmpty(newExplPic.operMsg)) {
                if (newExplPic.operMsg.contains("<br/>")) {
                    // Text before the first "<br/>" is the status message and the next part is the
                    // notice; a trailing "<br/>" leaves the notice empty.
                    String[] msg = newExplPic.operMsg.split("<br/>", -1);
                    vo.setPicStatusMsg(msg[0]);
                    vo.setPicNotice(msg[1]);
                } else {
                    // Without the separator the whole text becomes the notice, and the status
                    // message is left unset.
                    vo.setPicNotice(newExplPic.operMsg);
                }
            }
        }
        return vo;
    }

    public static class ShikanStatus {
        private String operMsg;
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getOperMsg() {
            return operMsg;
        }

        public void setOperMsg(String operMsg) {
            this.operMsg = operMsg;
        }
    }
}
