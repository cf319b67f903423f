/*
 * Plain data holder for the device activation reply, with public fields and no logic that callers
 * read directly. secondaryAttribution nests a re-call time, and applyCancelTime is a boxed Long,
 * so it can be null.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 设备激活接口的返回
 */
public class DeviceActivateBean {
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    public List<String> packageNameList;
    public List<String> customizeCodeList;
    public SecondaryAttributionBean secondaryAttribution;
    public boolean status;
    public String winningIdea;
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    public boolean isCancelAccount;
    public boolean isCanCancel;
    public Long applyCancelTime;
}
