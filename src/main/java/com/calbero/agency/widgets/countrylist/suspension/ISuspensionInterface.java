/*
 * Items that supply a suspension tag and report whether that tag is shown.
 */
package com.calbero.agency.widgets.countrylist.suspension;

public interface ISuspensionInterface {
    boolean  isShowSuspension();
    String  getSuspensionTag();
}
