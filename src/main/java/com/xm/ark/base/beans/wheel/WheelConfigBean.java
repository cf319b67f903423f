package com.xm.ark.base.beans.wheel;

import java.io.Serializable;

/**
 * 转盘页面的配置，随 intent 传给转盘页面
 */
public class WheelConfigBean implements Serializable {
}
