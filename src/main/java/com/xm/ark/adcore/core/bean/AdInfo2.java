/*
 * Holds one ad record (title, name, price, url, timestamp) with getters and setters, and gives it
 * value equality. equals, hashCode and toString all read the fields through the getters, so a
 * subclass that overrides a getter changes all three. equals and hashCode cover the same five
 * fields and treat price the same way, so objects that are equal always hash alike. canEqual lets
 * a subclass refuse equality with a plain instance, and the refusal holds in both directions.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

public class AdInfo2 {
    private String title;

    private String name;

    /**
     * Compared with Double.compare and hashed by its bit pattern, so two NaN prices count as equal
     * while 0.0 and -0.0 do not.
     */
    private double price;

    private String url;

    private long timestamp;

    /**
     * Cheap primitive checks run before the string checks. Each string is compared null-safely, so
     * two null titles match, but a null title never matches the empty string.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdInfo2)) return false;
        final AdInfo2 other = (AdInfo2) o;
        // Asking the other object, not this one, makes equality fail both ways when a subclass
        // overrides canEqual to reject plain instances.
        if (!other.canEqual(this)) return false;
        if (Double.compare(this.getPrice(), other.getPrice()) != 0) return false;
        if (this.getTimestamp() != other.getTimestamp()) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        return true;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 59 at each step. A null string
     * adds 43 instead of its hash, so a null field and an empty one usually give different
     * results.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $price = Double.doubleToLongBits(this.getPrice());
        result = result * PRIME + (int) ($price >>> 32 ^ $price);
        final long $timestamp = this.getTimestamp();
        // The 64-bit value is folded to 32 bits by XOR of its high and low halves: 0x100000002
        // shifted right by 32 gives 1, XOR with the value leaves low bits 3, so 3 is added.
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $url = this.getUrl();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        return result;
    }

    /**
     * Subclasses that add state can override this to return false for plain instances, keeping
     * equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        boolean result = other instanceof AdInfo2;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public long getTimestamp() {
        long timestamp = this.timestamp;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return timestamp;
    }

    public String getUrl() {
        String url = this.url;
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    public String getTitle() {
        String title = this.title;
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    public String getName() {
        String name = this.name;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return name;
    }

    /**
     * Lists title, name, price, url and timestamp in that order between fixed separators. Price is
     * printed through Double's own string form, and null strings appear as "null".
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + this.getTitle() + StringDecoder.decode("") + this.getName() + StringDecoder.decode("") + this.getPrice() + StringDecoder.decode("") + this.getUrl() + StringDecoder.decode("") + this.getTimestamp() + StringDecoder.decode("");
    }

    public double getPrice() {
        double price = this.price;
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setUrl(String url) {
        this.url = url;
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setName(String name) {
        this.name = name;
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
