/*
 * Plain bean for the pop-up test. It holds whether to show the pop-up and a count, which default
 * to false and 0.
 */
package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * "我的"页弹窗的 AB 配置
 */
public class ABTestMyViewPopUpsInfo {
    private boolean popUps;
    private int num;

    public boolean isPopUps() {
        return popUps;
    }

    public void setPopUps(boolean popUps) {
        this.popUps = popUps;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
