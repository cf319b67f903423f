/*
 * An ARouter service; launchWithCallback takes an Action of Unit, and checkInterval's callback
 * accepts a Boolean.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;

/**
 * 启动工具服务
 */
public interface ToolService extends IProvider {

    void launchWithCallback(Context context, Action<Unit> callback);

    void checkInterval(Callback3<? super Boolean, Unit> callback);
}
