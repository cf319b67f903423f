/*
 * Callback contract for privacy-agreement results: agreement, and numeric status updates.
 */
package com.xm.ark.privacyAgreement;

public interface PrivacyCallback {
    /**
     * 隐私已同意
     */
    void onAgree();


    void onStatus(int currentStatus);
}
