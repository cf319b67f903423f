package unnamed;

/**
 * 事件注册监听注册接口
 *
 */
public interface ListenerRegistry {

    /**
     * 添加广告监听器
     */
    void addListener(AdEvent adEvent);

    /**
     * 移除广告监听器
     */
    void removeListener(AdEvent adEvent);

}
