/*
 * Both methods return ChannelUtils.getChannel unchanged. An activity is also a Context, so for the
 * same app the two give the same answer.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.base.utils.ChannelUtils;

/** The app's install channel. */
public class ChannelResolver {

    public static String getChannel(Context context) {
        return ChannelUtils.getChannel(context);
    }

    public static String resolveChannel(AppCompatActivity activity) {
        return ChannelUtils.getChannel(activity);
    }
}
