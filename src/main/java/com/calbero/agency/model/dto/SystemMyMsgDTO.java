/*
 * Copies one system message into a SystemMyMsgVO field for field. msgTime stays a string and is
 * not converted to a date here.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.SystemMyMsgVO;

/**
 * 一条系统消息；msgTime 为毫秒数
 */
public class SystemMyMsgDTO implements Mapper<SystemMyMsgVO> {
    private String msgType;
    private String msgContent;
    private String msgTime;

    @Override
    public SystemMyMsgVO transform() {
        SystemMyMsgVO vo = new SystemMyMsgVO();
        vo.setMsgType(msgType);
        vo.setMsgContent(msgContent);
        vo.setMsgTime(msgTime);
        return vo;
    }
}
