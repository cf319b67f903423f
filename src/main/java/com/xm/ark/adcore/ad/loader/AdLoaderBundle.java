/*
 * Holds everything a loader needs for one ad request: the ad worker, the slot id, an optional
 * listener, the context, the worker params, a tag, a level, a priority and a name. Lombok's @Data
 * generates the accessors and equals/hashCode, and the explicit toString below replaces the
 * generated one for logging.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.obraren.step_obraren.StringDecoder;

import lombok.Data;

/**
 * 加载器所需数据集合
 *
 */
@Data
public class AdLoaderBundle {
    /**
     * 广告服务
     */
    private AdWorker adWorker;

    private int level;

    /**
     * 广告位ID
     */
    private String slotId;

    /**
     * 广告加载监听
     */
    @Nullable
    private IAdListener2 listener;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 参数
     */
    private AdWorkerParams params;

    /**
     * 标签
     */
    private String tag;

    /**
     * 优先级
     */
    private int priority;

    private String name;

    /**
     * Replaces the Lombok-generated toString so the log text has fixed separators between the
     * fields.
     */
    @Override
    public String toString() {
        StringBuilder logString = new StringBuilder();
        // Appends each field in declaration order, with a decoded separator before each one and a
        // final decoded suffix. Object fields such as listener, context and params print through
        // their own toString, and a null field prints as "null".
        logString.append(StringDecoder.decode("")).append(adWorker).
                append(StringDecoder.decode("")).append(level).
                append(StringDecoder.decode("")).append(slotId).
                append(StringDecoder.decode("")).append(listener).
                append(StringDecoder.decode("")).append(context).
                append(StringDecoder.decode("")).append(params).
                append(StringDecoder.decode("")).append(tag).
                append(StringDecoder.decode("")).append(priority).
                append(StringDecoder.decode("")).append(name).
                append(StringDecoder.decode(""));

        return logString.toString();
    }
}
