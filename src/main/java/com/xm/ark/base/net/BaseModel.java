package com.xm.ark.base.net;

import java.io.Serializable;

/**
 * 网络数据模型基类
 */
public class BaseModel implements Serializable {
}
