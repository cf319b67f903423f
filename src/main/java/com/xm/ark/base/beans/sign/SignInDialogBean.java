/*
 * Serializable sign-in dialog data with Lombok-generated accessors.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

import lombok.Data;

/**
 * 签到弹窗的数据
 */
@Data
public class SignInDialogBean implements Serializable {
    private int reward;
    private String rewardUnit;
    private String rmb;
    private int signDay;
    private String sign3WithCount;
    private String redPackUrl;
    private String coinFrom;
    private String fromTitle;
    private String windowName;
    private boolean showDouble;

    /**
     * Adds showDouble() beside Lombok's isShowDouble(); both read the same field.
     */
    public boolean showDouble() {
        return showDouble;
    }
}
