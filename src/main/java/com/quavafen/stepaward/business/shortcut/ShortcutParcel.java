/*
 * Carries a shortcut's type, title, text, data and id across a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order. The type travels as its enum name, which
 * ShortcutType.valueOf turns back into the constant.
 */
package com.quavafen.stepaward.business.shortcut;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快捷入口带给启动页的数据
 */
public class ShortcutParcel implements Parcelable {
    private final ShortcutType type;
    private final String title;
    private final String text;
    private final String data;
    /**
     * Not final, and set only by the Parcel constructor. An instance built with the public
     * constructor therefore has id 0.
     */
    private int id;

    public ShortcutParcel(ShortcutType type, String title, String text, String data) {
        this.type = type;
        this.title = title;
        this.text = text;
        this.data = data;
    }

    protected ShortcutParcel(Parcel in) {
        // An unknown name makes valueOf throw IllegalArgumentException, and a null string makes it
        // throw NullPointerException.
        type = ShortcutType.valueOf(in.readString());
        title = in.readString();
        text = in.readString();
        data = in.readString();
        id = in.readInt();
    }

    public static final Creator<ShortcutParcel> CREATOR = new Creator<ShortcutParcel>() {
        @Override
        public ShortcutParcel createFromParcel(Parcel in) {
            return new ShortcutParcel(in);
        }

        @Override
        public ShortcutParcel[] newArray(int size) {
            return new ShortcutParcel[size];
        }
    };

    public ShortcutType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type must be non-null here, since name() is called on it.
        dest.writeString(type.name());
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(data);
        dest.writeInt(id);
    }
}
