/*
 * Parses a server page with Gson into CustomerGenjinDTO and checks, field by field, the list model
 * that transform() builds for the screen.
 */
package com.calbero.agency.model;

import static org.junit.Assert.assertEquals;

import com.calbero.agency.model.dto.CustomerGenjinDTO;
import com.calbero.agency.model.vo.CustomerGenjinItemVO;
import com.calbero.agency.model.vo.CustomerGenjinListVO;
import com.google.gson.Gson;

import org.junit.Test;

/** A page of customer follow-ups as the server sends it, turned into the list the screen shows. */
public class CustomerGenjinDTOTest {

    @Test
    public void trackCodesBecomeNamesAndRecordsTheCount() {
        CustomerGenjinDTO dto = new Gson().fromJson("{\"total\":3,\"records\":23,\"page\":1,\"rows\":[{"
                + "\"trackType\":\"20057003\",\"trackCategory\":\"置业顾问\",\"trackDate\":\"2026-12-01 10:00\","
                + "\"trackDescription\":\"新号码\",\"createBy\":\"张三\",\"groupName\":\"一组\"}]}", CustomerGenjinDTO.class);
        CustomerGenjinListVO list = dto.transform();
        // The count is the records value, 23, as a string, not total.
        assertEquals("23", list.getCount());
        CustomerGenjinItemVO vo = list.getVOS().get(0);
        // trackType arrives as a numeric code and becomes its display name.
        assertEquals("新增电话", vo.getType());
        assertEquals("置业顾问", vo.getCategory());
        // groupName becomes the organisation and createBy the agent, while category, time and
        // content pass through unchanged.
        assertEquals("一组", vo.getAgencyOrg());
        assertEquals("张三", vo.getAgency());
        assertEquals("2026-12-01 10:00", vo.getTime());
        assertEquals("新号码", vo.getContent());
    }
}
