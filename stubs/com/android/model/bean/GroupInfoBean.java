/* Stand-in for the GroupInfoBean of com.android.model, a module that no registry serves. */
package com.android.model.bean;

/** One group of the server's group list. */
public class GroupInfoBean {
}
