package com.solladex.bus.entity;

/**
 * @description 新版本信息
 *
 * vname is the version name shown in the notice, content its text, downloadurl the page the
 * notice opens.
 */
public class ApkUpdate {
    private String vname;
    private String content;
    private String downloadurl;

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

}
