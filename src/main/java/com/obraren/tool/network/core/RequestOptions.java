package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;

import unnamed.AdExtras;
import unnamed.RequestCall;

/** The client a request is sent through. */
public interface RequestOptions {

    <T> RequestCall enqueue(AdExtras adExtras, IResponse<T> response);
}
