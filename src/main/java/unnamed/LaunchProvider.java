/*
 * Router-discovered service that starts the shared launch flow from a given context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The common launch flow service (found through ARouter). */
public interface LaunchProvider extends IProvider {

    void launch(Context context);
}
