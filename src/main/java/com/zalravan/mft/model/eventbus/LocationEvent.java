/*
 * Empty marker type: only its class carries meaning, and it has no fields to read.
 */
package com.zalravan.mft.model.eventbus;

public class LocationEvent {
}
