/*
 * A process-wide singleton wraps ChannelUtils: getChannel falls back to the caller's default when
 * the channel read back is empty, and checkReady tests the context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.base.utils.ChannelUtils;

/** The app's channel, with the default used when none can be read. */
public class AppChannelHelper {

    private static final AppChannelHelper INSTANCE = new AppChannelHelper();

    /**
     * Public and mutable, and neither method here reads it; a caller has to pass it to getChannel
     * explicitly.
     */
    public String defaultChannel = "";

    public static AppChannelHelper getInstance() {
        return INSTANCE;
    }

    public String getChannel(Context context, String def) {
        String channel = ChannelUtils.getChannel(context);
        // TextUtils.isEmpty treats both null and "" as empty, so either returns def.
        return TextUtils.isEmpty(channel) ? def : channel;
    }

    /** Whether the application is up: it has a context and a package. */
    public boolean checkReady(Context context, boolean strict) {
        // With strict false only the application context is checked; a null context throws
        // NullPointerException.
        return context.getApplicationContext() != null && (!strict || context.getPackageName() != null);
    }
}
