/*
 * Launch-screen steps that an implementation carries out: applying the privacy state and loading
 * an ad.
 */
package unnamed;

/**
 * 启动页的流程
 */
public interface LaunchPresenter {

    void applyPrivacyState(boolean isActivated);

    void loadAd();
}
