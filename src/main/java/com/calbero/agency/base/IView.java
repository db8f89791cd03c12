package com.calbero.agency.base;

/**
 * View接口
 */
public interface IView {

    //总接口，先空着
}
