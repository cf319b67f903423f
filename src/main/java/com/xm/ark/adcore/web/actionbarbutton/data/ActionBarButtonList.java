/*
 * Data for the buttons placed on the right of the title bar, each holding a label and the name of
 * a JS function to call; Lombok @Data generates the accessors the controller reads.
 */
package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

import lombok.Data;

/**
 * 页面要放到标题栏右侧的按钮
 */
@Data
public class ActionBarButtonList {
    private List<ActionBarButton> buttonList;

    /**
     * 一个按钮：文字和点击时调用的 JS 函数
     */
    @Data
    public static class ActionBarButton {
        private String text;
        private String callback;
    }
}
