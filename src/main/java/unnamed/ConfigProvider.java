/*
 * Declares an ARouter provider contract that adds no methods beyond IProvider.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ConfigProvider extends IProvider {
}
