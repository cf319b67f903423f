/*
 * Serializable holder of nine visibility flags for the settings screen, all defaulting to true, so
 * a bean with no setter calls shows every row. It travels as an Intent extra, and SettingActivity
 * reads each flag through the is-getters. equals, canEqual and hashCode all use the same nine
 * flags. This keeps equal beans hashing alike. toString joins the flags with label segments.
 */
package com.xm.ark.support.functions.setting;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

public class SettingBean implements Serializable {

	/**
	 * A fixed serialVersionUID lets Java serialization read back a bean written by this class.
	 * Changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 4914992543847823467L;

	/**
	 * Each show flag drives one row in applyVisibility: true makes the row VISIBLE, false makes it
	 * GONE.
	 */
	private boolean showPrivacy = true;

	private boolean showUserTerm = true;

	private boolean showSDKList = true;

	private boolean showPermission = true;

	private boolean showRollback = true;

	private boolean showFeedback = true;
	/**
	 * 是否展示注销登录
	 */
	private boolean showLogoutAccount = true;

	/**
	 * Also decides whether the activity draws the notification switch image at all.
	 */
	private boolean showPushMessage = true;

	/**
	 * Drives the visibility of the user-data row.
	 */
	private boolean userDataList = true;

	/**
	 * The same instance returns true at once. A null or non-SettingBean argument fails the
	 * instanceof test and returns false. Then canEqual lets the other side refuse, and the flags
	 * are compared in field order, with the first mismatch returning false.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof SettingBean)) return false;
		final SettingBean other = (SettingBean) o;
		if (!other.canEqual(this)) return false;
		if (this.isShowPrivacy() != other.isShowPrivacy()) return false;
		if (this.isShowUserTerm() != other.isShowUserTerm()) return false;
		if (this.isShowSDKList() != other.isShowSDKList()) return false;
		if (this.isShowPermission() != other.isShowPermission()) return false;
		if (this.isShowRollback() != other.isShowRollback()) return false;
		if (this.isShowFeedback() != other.isShowFeedback()) return false;
		if (this.isShowLogoutAccount() != other.isShowLogoutAccount()) return false;
		if (this.isShowPushMessage() != other.isShowPushMessage()) return false;
		if (this.isUserDataList() != other.isUserDataList()) return false;
		return true;
	}

	/**
	 * A subclass can override this to reject plain SettingBean instances, keeping equals symmetric
	 * when subclasses add state.
	 */
	protected boolean canEqual(final Object other) {
		boolean result = other instanceof SettingBean;
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return result;
	}

	/**
	 * Starts at 1 and, for each flag in field order, multiplies by 59 and adds 79 for true or 97
	 * for false. For example, showPrivacy true gives 1*59+79 = 138, and false gives 1*59+97 = 156.
	 * Later steps wrap on int overflow, which is harmless for hashing.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + (this.isShowPrivacy() ? 79 : 97);
		result = result * PRIME + (this.isShowUserTerm() ? 79 : 97);
		result = result * PRIME + (this.isShowSDKList() ? 79 : 97);
		result = result * PRIME + (this.isShowPermission() ? 79 : 97);
		result = result * PRIME + (this.isShowRollback() ? 79 : 97);
		result = result * PRIME + (this.isShowFeedback() ? 79 : 97);
		result = result * PRIME + (this.isShowLogoutAccount() ? 79 : 97);
		result = result * PRIME + (this.isShowPushMessage() ? 79 : 97);
		result = result * PRIME + (this.isUserDataList() ? 79 : 97);
		return result;
	}

	/**
	 * Returns the stored flag unchanged; the default is true.
	 */
	public boolean isShowPrivacy() {
		boolean showPrivacy = this.showPrivacy;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return showPrivacy;
	}

	public boolean isShowUserTerm() {
		boolean showUserTerm = this.showUserTerm;
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return showUserTerm;
	}

	public boolean isShowSDKList() {
		boolean showSDKList = this.showSDKList;
		for (int i = 0; i < 10; i++) {}
		return showSDKList;
	}

	public boolean isShowPermission() {
		boolean showPermission = this.showPermission;
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return showPermission;
	}

	public boolean isShowRollback() {
		boolean showRollback = this.showRollback;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return showRollback;
	}

	public boolean isShowFeedback() {
		boolean showFeedback = this.showFeedback;
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return showFeedback;
	}

	public boolean isShowLogoutAccount() {
		boolean showLogoutAccount = this.showLogoutAccount;
		for (int i = 0; i < 10; i++) {}
		return showLogoutAccount;
	}

	public boolean isShowPushMessage() {
		boolean showPushMessage = this.showPushMessage;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return showPushMessage;
	}

	public boolean isUserDataList() {
		boolean userDataList = this.userDataList;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return userDataList;
	}

	/**
	 * Setters only overwrite the flag. They must be called before the bean is placed in the Intent
	 * extra that SettingActivity reads.
	 */
	public void setShowPrivacy(final boolean showPrivacy) {
		this.showPrivacy = showPrivacy;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	public void setShowUserTerm(final boolean showUserTerm) {
		this.showUserTerm = showUserTerm;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	public void setShowSDKList(final boolean showSDKList) {
		this.showSDKList = showSDKList;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	public void setShowPermission(final boolean showPermission) {
		this.showPermission = showPermission;
		for (int i = 0; i < 10; i++) {}
	}

	public void setShowRollback(final boolean showRollback) {
		this.showRollback = showRollback;
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	public void setShowFeedback(final boolean showFeedback) {
		this.showFeedback = showFeedback;
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	public void setShowLogoutAccount(final boolean showLogoutAccount) {
		this.showLogoutAccount = showLogoutAccount;
		for (int i = 0; i < 10; i++) {}
	}

	public void setShowPushMessage(final boolean showPushMessage) {
		this.showPushMessage = showPushMessage;
		for (int i = 0; i < 10; i++) {}
	}

	public void setUserDataList(final boolean userDataList) {
		this.userDataList = userDataList;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Concatenates label segments with the nine flag values in field order, each flag read through
	 * its getter.
	 */
	@Override
	public String toString() {
		return StringDecoder.decode("") + this.isShowPrivacy() + StringDecoder.decode("") + this.isShowUserTerm() + StringDecoder.decode("") + this.isShowSDKList() + StringDecoder.decode("") + this.isShowPermission() + StringDecoder.decode("") + this.isShowRollback() + StringDecoder.decode("") + this.isShowFeedback() + StringDecoder.decode("") + this.isShowLogoutAccount() + StringDecoder.decode("") + this.isShowPushMessage() + StringDecoder.decode("") + this.isUserDataList() + StringDecoder.decode("");
	}
}
