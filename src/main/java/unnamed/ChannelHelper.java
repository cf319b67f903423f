/*
 * Returns ChannelUtils.getChannel for the Application unchanged; unlike
 * AppChannelHelper.getChannel, no default is substituted.
 */
package unnamed;

import android.app.Application;

import com.quavafen.stepaward.base.utils.ChannelUtils;

/** The app's install channel, for the analytics. */
public class ChannelHelper {

    public static String getChannel(Application application) {
        return ChannelUtils.getChannel(application);
    }
}
