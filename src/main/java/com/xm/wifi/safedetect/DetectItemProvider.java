/*
 * Builds the starting detection list: one DetectItem for each entry of the fixed title array, kept
 * in array order, each set to the adapter's waiting state; SafeDetectFragment loads this list into
 * its adapter.
 */
package com.xm.wifi.safedetect;

import com.obraren.step_obraren.StringDecoder;

import com.xm.wifi.safedetect.data.DetectItem;
import com.xm.wifi.safedetect.data.DetectListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetectItemProvider {

    private static final String[] itemTitles = new String[]{StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};

            /**
             * Makes a new list of six items on every call, so changing the returned list has no
             * effect on later builds.
             */
            public List<DetectItem> buildItems() {
        List<DetectItem> detectItems = new ArrayList<>();
        for (String title : itemTitles) {
            detectItems.add(new DetectItem(title, DetectListAdapter.STATE_WAITING));
        }
        return detectItems;
    }

}
