/*
 * Serializable holder that pairs a HouseFramePicDto with a success flag; serializing it also
 * requires HouseFramePicDto to be Serializable.
 */
package com.calbero.agency.model.dto;

import java.io.Serializable;

public class HouseShiKanPermissionDto implements Serializable {

    private HouseFramePicDto estateFramePic;
    private boolean isSuccess;

    public HouseFramePicDto getEstateFramePic() {
        return estateFramePic;
    }

    public void setEstateFramePic(HouseFramePicDto estateFramePic) {
        this.estateFramePic = estateFramePic;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The setter is named setSuccess and writes the isSuccess field.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
