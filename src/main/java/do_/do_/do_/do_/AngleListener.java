package do_.do_.do_.do_;

/**
 * 陀螺仪角度变化回调（度）
 */
public interface AngleListener {
    void onAngleXChanged(int x, int y, int z);
}
