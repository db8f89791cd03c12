package com.calbero.agency.model.dto;

/**
 * 联系人号码查重结果
 */
public class ContactsRepetition extends CommonResultDTO {
}
