package com.obraren.toolmodularui.bean;

/** One module of the modular UI. */
public class ModularBean {
}
