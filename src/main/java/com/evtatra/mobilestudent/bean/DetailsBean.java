/*
 * Holds one school's connection details: web, TCP and FTP hosts, each paired with a list of port
 * strings, plus TCP and FTP user names and passwords and an FTP type. Every field has a getter and
 * setter pair, so a setter-based parser can fill it.
 */
package com.evtatra.mobilestudent.bean;

import java.util.List;

/**
 * 学校的服务器地址（fastjson 通过 setter 填充）
 */
public class DetailsBean {
    private String remoteWebIp;
    /**
     * One host can list several ports, kept as strings rather than ints. The list may be empty or
     * null, and the bean does not choose an entry, so callers pick one and convert it.
     */
    private List<String> remoteWebPort;
    private String remoteTCPIp;
    private List<String> remoteTCPPort;
    private String remoteFTPIp;
    private List<String> remoteFTPPort;
    private String tcpUserName;
    /**
     * Stored exactly as received and returned unchanged by its getter.
     */
    private String tcpPassword;
    private String ftpUserName;
    private String ftpPassword;
    /**
     * Free text; no value is checked here.
     */
    private String ftpType;

    public String getRemoteWebIp() {
        return remoteWebIp;
    }

    public void setRemoteWebIp(String remoteWebIp) {
        this.remoteWebIp = remoteWebIp;
    }

    public List<String> getRemoteWebPort() {
        return remoteWebPort;
    }

    /**
     * The setter stores the list reference it is passed, so later changes to the caller's list
     * also show through getRemoteWebPort; the other port setters behave the same way.
     */
    public void setRemoteWebPort(List<String> remoteWebPort) {
        this.remoteWebPort = remoteWebPort;
    }

    public String getRemoteTCPIp() {
        return remoteTCPIp;
    }

    public void setRemoteTCPIp(String remoteTCPIp) {
        this.remoteTCPIp = remoteTCPIp;
    }

    public List<String> getRemoteTCPPort() {
        return remoteTCPPort;
    }

    public void setRemoteTCPPort(List<String> remoteTCPPort) {
        this.remoteTCPPort = remoteTCPPort;
    }

    public String getRemoteFTPIp() {
        return remoteFTPIp;
    }

    public void setRemoteFTPIp(String remoteFTPIp) {
        this.remoteFTPIp = remoteFTPIp;
    }

    public List<String> getRemoteFTPPort() {
        return remoteFTPPort;
    }

    public void setRemoteFTPPort(List<String> remoteFTPPort) {
        this.remoteFTPPort = remoteFTPPort;
    }

    public String getTcpUserName() {
        return tcpUserName;
    }

    public void setTcpUserName(String tcpUserName) {
        this.tcpUserName = tcpUserName;
    }

    public String getTcpPassword() {
        return tcpPassword;
    }

    public void setTcpPassword(String tcpPassword) {
        this.tcpPassword = tcpPassword;
    }

    public String getFtpUserName() {
        return ftpUserName;
    }

    public void setFtpUserName(String ftpUserName) {
        this.ftpUserName = ftpUserName;
    }

    public String getFtpPassword() {
        return ftpPassword;
    }

    public void setFtpPassword(String ftpPassword) {
        this.ftpPassword = ftpPassword;
    }

    public String getFtpType() {
        return ftpType;
    }

    public void setFtpType(String ftpType) {
        this.ftpType = ftpType;
    }
}
