/*
 * Constants only, with no fields or methods.
 */
package com.obraren.tool.statistics.internal.crashreport;

/** How the crash reporter tells the user of a crash. */
public enum ReportingInteractionMode {
    SILENT, NOTIFICATION, TOAST
}
