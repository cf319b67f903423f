/*
 * Has no fields; only its class carries any meaning.
 */
package com.quavafen.stepaward.business.event;

public class SyncEvent {
}
