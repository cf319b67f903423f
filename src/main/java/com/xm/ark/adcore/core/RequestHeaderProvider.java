/*
 * Declares one method that supplies request headers as a JSON object.
 */
package com.xm.ark.adcore.core;

import org.json.JSONObject;

public interface RequestHeaderProvider {
    
    /**
     * 获取请求Header
     */
    JSONObject getRequestHeader();
}
