/*
 * Parcelable model of one app and its traffic limit in MB, plus list flags for selection and edit
 * mode. The app is known through a PackageInfo, an ApplicationInfo, or only the packageName and
 * uid that the setters copy from them, and getApplicationInfo chooses among these. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.zensaza.traffic.bean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个应用及为它设置的流量上限（MB）。存储时只留包名、uid 与设置，PackageInfo/ApplicationInfo 不参与序列化。
 */
public class ApplicationPackAgeBean implements Parcelable {

    /**
     * transient keeps these out of serializers that honour the modifier, such as Java
     * serialization, but writeToParcel still writes them.
     */
    private transient PackageInfo packageInfo;
    private transient ApplicationInfo applicationInfo;
    private String packageName;
    private int uid;
    /**
     * Boxed so that an unset limit stays null; getTraffic can return null.
     */
    private Float traffic;
    private boolean select;
    private boolean edit;

    public ApplicationPackAgeBean() {
    }

    protected ApplicationPackAgeBean(Parcel in) {
        packageInfo = in.readParcelable(PackageInfo.class.getClassLoader());
        applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        packageName = in.readString();
        uid = in.readInt();
        // readValue pairs with writeValue, so a null limit survives the round trip.
        traffic = (Float) in.readValue(Float.class.getClassLoader());
        select = in.readByte() != 0;
        edit = in.readByte() != 0;
    }

    public static final Creator<ApplicationPackAgeBean> CREATOR = new Creator<ApplicationPackAgeBean>() {
        @Override
        public ApplicationPackAgeBean createFromParcel(Parcel in) {
            return new ApplicationPackAgeBean(in);
        }

        @Override
        public ApplicationPackAgeBean[] newArray(int size) {
            return new ApplicationPackAgeBean[size];
        }
    };

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        // A null argument throws. When the package has no application info, the earlier uid is
        // kept.
        this.packageName = packageInfo.packageName;
        if (packageInfo.applicationInfo != null) {
            this.uid = packageInfo.applicationInfo.uid;
        }
    }

    public ApplicationInfo getApplicationInfo() {
        // The PackageInfo's application info is returned without caching; if it is null, null
        // comes back and no stub is built.
        if (applicationInfo == null && packageInfo != null) {
            return packageInfo.applicationInfo;
        }
        // With only a package name and uid, for example after a restore without the info objects,
        // a stub with those two values is built once and then cached.
        if (applicationInfo == null && packageName != null) {
            applicationInfo = new ApplicationInfo();
            applicationInfo.packageName = packageName;
            applicationInfo.uid = uid;
        }
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
        // Like setPackageInfo, this needs a non-null argument.
        this.packageName = applicationInfo.packageName;
        this.uid = applicationInfo.uid;
    }

    public Float getTraffic() {
        return traffic;
    }

    public void setTraffic(Float traffic) {
        this.traffic = traffic;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(packageInfo, flags);
        dest.writeParcelable(applicationInfo, flags);
        dest.writeString(packageName);
        dest.writeInt(uid);
        dest.writeValue(traffic);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (edit ? 1 : 0));
    }
}
