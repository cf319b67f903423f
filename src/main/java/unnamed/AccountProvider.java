package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The account service (found through ARouter). */
public interface AccountProvider extends IProvider {
}
