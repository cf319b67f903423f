package com.obraren.tool.base.live;

import androidx.lifecycle.MutableLiveData;

/** An observable value for the view models. */
public class Live<T> extends MutableLiveData<T> {
}
