/*
 * Holds one license string, read and set through the public field or plain accessors.
 */
package com.jalvomex.videoeditor.videostatusapp.model.bean;

public class LicenseBean {

    public String license;

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
