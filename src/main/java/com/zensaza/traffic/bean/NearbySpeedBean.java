/*
 * Immutable pair of distance and speed, with a factory that makes COUNT random entries ordered
 * from near to far.
 */
package com.zensaza.traffic.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 附近网速：距离（米）与网速（Mbps）
 */
public class NearbySpeedBean {

    private static final int COUNT = 10;

    private final int distance;
    private final float speed;

    public NearbySpeedBean(int distance, float speed) {
        this.distance = distance;
        this.speed = speed;
    }

    public int getDistance() {
        return distance;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * 由近及远的一组随机网速
     */
    public static List<NearbySpeedBean> getRandomSpeeds() {
        Random random = new Random();
        List<NearbySpeedBean> list = new ArrayList<>();
        int distance = 0;
        for (int i = 0; i < COUNT; i++) {
            // Each step adds 50 to 249 metres, so distances always grow and the tenth one lies
            // between 500 and 2490.
            distance += 50 + random.nextInt(200);
            // nextInt(2950)/10f gives 0.0 to 294.9 in steps of 0.1, so speeds run from 5.0 to
            // 299.9; a draw of 1234 gives 128.4.
            list.add(new NearbySpeedBean(distance, 5 + random.nextInt(2950) / 10f));
        }
        return list;
    }
}
