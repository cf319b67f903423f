/*
 * Records elapsed-realtime timestamps for the stages of an HTTP call, grouped by an id the caller
 * chooses. Each saveX method stores one named stage through save(). getTimes returns every stage
 * recorded for an id. All state is in one static map guarded by the class lock, so stage calls
 * from different threads for the same id do not race.
 */
package com.xm.ark.base.net.okhttp;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 记录 okhttp 请求各阶段的时间点，按请求标识分组
 */
public class NetWatchUtil {

    /**
     * The outer map keeps ids in insertion order, and each inner map keeps stages in the order
     * they were first saved. Saving a stage again overwrites its time but keeps its position.
     */
    private static final Map<String, Map<String, Long>> sTimes = new LinkedHashMap<>();

    private static synchronized void save(String id, String stage) {
        Map<String, Long> stages = sTimes.get(id);
        if (stages == null) {
            stages = new LinkedHashMap<>();
            sTimes.put(id, stages);
        }
        // elapsedRealtime is monotonic, so subtracting two stages gives a duration in ms even if
        // the wall clock changes. For example, dnsStart 1000 and dnsEnd 1035 mean 35 ms of DNS.
        stages.put(stage, SystemClock.elapsedRealtime());
    }

    /**
     * Returns the stored inner map itself rather than a copy, or null if nothing was saved for id.
     */
    public static synchronized Map<String, Long> getTimes(String id) {
        return sTimes.get(id);
    }

    public static void saveCallStart(String id) {
        save(id, "callStart");
    }

    public static void saveCallEnd(String id) {
        save(id, "callEnd");
    }

    public static void saveCallFail(String id) {
        save(id, "callFail");
    }

    public static void saveDnsStart(String id) {
        save(id, "dnsStart");
    }

    public static void saveDnsEnd(String id) {
        save(id, "dnsEnd");
    }

    public static void saveConnectStart(String id) {
        save(id, "connectStart");
    }

    public static void saveConnectEnd(String id) {
        save(id, "connectEnd");
    }

    public static void saveSecureConnectStart(String id) {
        save(id, "secureConnectStart");
    }

    public static void saveSecureConnectEnd(String id) {
        save(id, "secureConnectEnd");
    }

    public static void saveRequestHeadersStart(String id) {
        save(id, "requestHeadersStart");
    }

    public static void saveRequestHeadersEnd(String id) {
        save(id, "requestHeadersEnd");
    }

    public static void saveRequestBodyStart(String id) {
        save(id, "requestBodyStart");
    }

    public static void saveRequestBodyEnd(String id) {
        save(id, "requestBodyEnd");
    }

    public static void saveResponseHeadersStart(String id) {
        save(id, "responseHeadersStart");
    }

    public static void saveResponseHeadersEnd(String id) {
        save(id, "responseHeadersEnd");
    }

    public static void saveResponseBodyStart(String id) {
        save(id, "responseBodyStart");
    }

    public static void saveResponseBodyEnd(String id) {
        save(id, "responseBodyEnd");
    }
}
