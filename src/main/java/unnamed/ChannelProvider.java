package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The channel service (found through ARouter). */
public interface ChannelProvider extends IProvider {
}
