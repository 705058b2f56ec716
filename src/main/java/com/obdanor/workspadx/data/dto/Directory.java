/*
 * Marker type for directory entries; it declares no methods.
 */
package com.obdanor.workspadx.data.dto;

public interface Directory {
}
