/*
 * A contract for checking a PrejudgeNatureBean and reporting through a PrejudgeCallback.
 */
package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

/**
 * 预判定接口
 */
public interface PrejudgeNatureChecker {

    void checkPrejudgeNature(PrejudgeNatureBean model, PrejudgeCallback callback);

    interface PrejudgeCallback {
    }
}
