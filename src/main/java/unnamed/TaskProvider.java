/*
 * Other modules reach it through ARouter and call addDrop with a Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 任务模块对外提供的服务
 */
public interface TaskProvider extends IProvider {
    void addDrop(Context context);
}
