/*
 * Immutable value object pairing a permission name with whether it was granted and whether a
 * rationale should be shown. Equality and hash code cover all three fields, so two results for the
 * same name but a different grant or rationale state are not equal.
 */
package com.tbruyelle.rxpermissions2;

/**
 * 权限及其授权状态
 */
public class Permission {

    /**
     * 权限
     */
    public final String name;
        //是否授权
        public final boolean granted;
         //是否需要展示权限申请说明
         public final boolean shouldShowRequestPermissionRationale;

         public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
             this.name = name;
             this.granted = granted;
             this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
         }

         @Override public boolean equals(Object o) {
             if (this == o) return true;
             // Compares exact classes instead of using instanceof, so an instance of a subclass
             // never equals a Permission.
             if (o == null || Permission.class != o.getClass()) return false;

             Permission that = (Permission) o;

             if (granted != that.granted) return false;
             if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) {
                 return false;
             }
             // name is dereferenced without a check, so a Permission built with a null name throws
             // NullPointerException in equals and hashCode.
             return name.equals(that.name);
         }

         @Override public int hashCode() {
             int result = name.hashCode();
             // With h as the name's hash, a granted permission without rationale gives
             // 31*(31*h+1)+0, which is 961*h+31.
             result = 31 * result + (granted ? 1 : 0);
             result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
             return result;
         }

         @Override public String toString() {
             return "Permission{"
                 + "name='"
                 + name
                + '\''
                + ", granted="
                + granted
                + ", shouldShowRequestPermissionRationale="
                 + shouldShowRequestPermissionRationale
               + '}';
         }
}
