package com.obraren.tool.image.api

/**
 * 功能描述：图片库配置的标记接口
 */
interface ImageModule
