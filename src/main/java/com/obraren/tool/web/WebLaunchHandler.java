package com.obraren.tool.web;

import unnamed.SchemeJumpHandler2;

/**
 * 拉起网页页面
 */
public class WebLaunchHandler extends SchemeJumpHandler2 {
}
