/*
 * Checks each ad SDK listed in CheckAdType by reading its version code and name through
 * loadClassInfo. showWarning stops at the first SDK that is present but below its minimum code: it
 * shows a long toast repeatedly and schedules a ThrowingTask to crash the main thread ten seconds
 * later. check records a string item for each SDK, using addItem for absent ones, and ends with
 * one summary int item: 100 when all are present, or -1 with a comma-joined list of the missing
 * ones.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.ad.loader.AdSourceRegistry;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Arrays;
import java.util.List;

/**
 * 检查各广告sdk是否接入，以及版本是否满足最低要求
 */
class AdVersionChecker extends CheckerBase {

    private final List<CheckAdType> adTypes;

    AdVersionChecker(CheckerBase parent) {
        super(parent);
        // Covers every enum constant, in declaration order.
        adTypes = Arrays.asList(CheckAdType.values());
    }

    @Override
    public boolean showWarning(Context context) {
        String message;
        for(CheckAdType type: adTypes) {
            AdSourceRegistry.AdInfo2 info = loadClassInfo(type.getFileName());
            // An absent SDK (null info) does not trigger a warning here; check reports it instead.
            if (info != null && info.targetCode < type.getMinVersionCode()) {
                message = StringDecoder.decode("") + type.getName()
                        + StringDecoder.decode("") + type.getVersion();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                // 10秒后在主线程抛出错误
                ThreadUtils.runInUIThreadDelayed(new ThrowingTask(message), 10000L);
                // Returning true tells the caller a warning was shown; later types are not
                // examined.
                return true;
            }
        }

        return false;
    }

    @Override
    public void check(Context context) {

        StringBuilder builder = new StringBuilder();
        for (CheckAdType type : adTypes) {
            AdSourceRegistry.AdInfo2 info = loadClassInfo(type.getFileName());
            String adName = type.getName() + StringDecoder.decode("");
            if (info == null) {
                addItem(adName);
                builder.append(StringDecoder.decode(""));
                builder.append(adName);
                builder.append(',');
            } else {
                addStringItem(adName, info.getTargetName());
            }
        }

        // The builder stays empty only when every SDK's info loaded.
        if (TextUtils.isEmpty(builder)) {
            addIntItem(StringDecoder.decode(""), 100, StringDecoder.decode(""));
        } else {
            // Each missing name is followed by a comma, so the substring drops only the final one,
            // for example "A,B," becomes "A,B".
            addIntItem(StringDecoder.decode(""), -1, builder.substring(0, builder.length() - 1));
        }
    }

    @Override
    String getKey() {
        // This checker does not use a key of its own; it passes each SDK's name to the add methods
        // directly.
        return null;
    }
}
